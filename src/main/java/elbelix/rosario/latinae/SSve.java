/*
 * Plays one bundled raw sound for the Sve screen from a started service, driving that screen's
 * play button, seek bar and time label. onCreate must build the static player before
 * onStartCommand binds the screen's views through weak references and registers this service as
 * their listener. A tap prepares the sound asynchronously and starts it once ready, or pauses and
 * resumes it. A static runnable reposts itself on a static handler every 100 ms to redraw label
 * and bar, and pause, completion, seek drags and onDestroy remove it.
 */
package elbelix.rosario.latinae;

import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Raw;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class SSve extends Service implements View.OnClickListener,
		MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * Static because the static runnable writes to them; the weak references let the views be
	 * collected, after which get() yields null.
	 */
	public static WeakReference<TextView> timeTextRef;
	public static WeakReference<SeekBar> seekBarRef;
	private WeakReference<ImageButton> playButtonRef;

	/**
	 * Needed because isPlaying reads false both when paused and when idle; only a pause tap sets
	 * it, and the following tap clears it.
	 */
	private boolean paused = false;
	public static MediaPlayer player;

	// Takes the views published by the Sve activity and wires up the listeners.
	private void bindViews() {
		// Sve must have published its views first; a null view makes the listener calls below
		// throw.
		playButtonRef = new WeakReference<ImageButton>(Sve.playButton);
		timeTextRef = new WeakReference<TextView>(Sve.titleView);
		seekBarRef = new WeakReference<SeekBar>(Sve.seekBar);

		seekBarRef.get().setOnSeekBarChangeListener(this);

		playButtonRef.get().setOnClickListener(this);
		player.setOnCompletionListener(this);
	}

	public void preparePlayer() {
		try {
			// reset brings the player back to idle whatever its state, so setDataSource is allowed
			// again; any exception is printed and the player stays unprepared.
			player.reset();
			Uri uri = Uri.parse("android.resource://" + getPackageName() + "/"
					+ Raw.sve);
			player.setDataSource(SSve.this, uri);
			player.prepareAsync();
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					try {
						mp.start();
						startProgressUpdates();
					} catch (Exception e) {
						Log.i("EXCEPTION", "" + e.getMessage());
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static Handler handler = new Handler();
	// Refreshes the time label and the seek bar every 100 ms.
	static Runnable progressUpdater = new Runnable() {

		@Override
		public void run() {
			try {
				// Example: 2500 ms into a 10000 ms sound shows "0:02/0:10" and progress 2500 * 100
				// / 10000 = 25.
				final long duration = player.getDuration();
				final long current = player.getCurrentPosition();
				timeTextRef
						.get()
						.setText(
								Time.formatTime(current) + "/"
										+ Time.formatTime(duration));
				int progress = Time.progressOf(current, duration);
				seekBarRef.get().setProgress(progress);
				// The repost comes last, so any exception above, such as a collected view, stops
				// the refresh loop.
				handler.postDelayed(this, 100);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	public void startProgressUpdates() {
		try {
			handler.postDelayed(progressUpdater, 100);
		} catch (Exception e) {

		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Ids.playButton) {
			// If the sound is playing, the tap pauses it; if it is paused, the tap resumes it;
			// otherwise (not yet started, finished or preparing) preparePlayer starts it over from
			// zero.
			if (player.isPlaying()) {
				player.pause();
				paused = true;
				handler.removeCallbacks(progressUpdater);
				playButtonRef.get().setBackgroundResource(Drawables.idleBackground);
			} else if (paused) {
				player.start();
				paused = false;
				startProgressUpdates();
			} else if (!player.isPlaying()) {
				preparePlayer();
			}
		}

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// paused is left false, so the next tap takes the fresh-start path; the time text is not
		// cleared.
		seekBarRef.get().setProgress(0);
		handler.removeCallbacks(progressUpdater);
		playButtonRef.get().setBackgroundResource(Drawables.idleBackground);
	}

	@Override
	public void onCreate() {
		player = new MediaPlayer();
		player.reset();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Removing the runnable first keeps it from touching the player after release sets it to
		// null.
		handler.removeCallbacks(progressUpdater);
		player.release();
		player = null;
		super.onDestroy();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Called on each start command, so a newly created Sve screen rebinds its own views.
		bindViews();
		super.onStart(intent, startId);
		return START_STICKY;

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		handler.removeCallbacks(progressUpdater);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		handler.removeCallbacks(progressUpdater);
		// Seeking is skipped when neither playing nor paused. Example: bar at 30 on a 10000 ms
		// sound gives seekTo(3000); a paused sound stays paused while updates resume.
		if (!player.isPlaying() && !paused) return; // no sound playing or paused to seek in
		final int totalDuration = player.getDuration();
		final int position = Time.positionOf(seekBar.getProgress(),
				totalDuration);
		player.seekTo(position);
		startProgressUpdates();
	}
}
