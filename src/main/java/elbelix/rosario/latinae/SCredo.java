/*
 * Plays one raw sound through a single static MediaPlayer and drives the play button, seek bar and
 * time label that the Credo class publishes in static fields. onCreate creates the player before
 * onStartCommand binds the views, and onDestroy releases it. A click starts, pauses or resumes
 * playback, which the paused flag tracks. While sound plays, a static runnable on a static handler
 * refreshes the label and bar every 100 ms.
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

public class SCredo extends Service implements View.OnClickListener,
		MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
	public static WeakReference<TextView> timeTextRef;
	public static WeakReference<SeekBar> seekBarRef;
	private WeakReference<ImageButton> playButtonRef;

	private boolean paused = false;
	/**
	 * Static so the static runnable can reach it; it is null before the first onCreate and after
	 * onDestroy.
	 */
	public static MediaPlayer mediaPlayer;

	// Takes the views published by the Credo activity and wires up the listeners.
	private void bindViews() {
		playButtonRef = new WeakReference<ImageButton>(Credo.playButton);
		timeTextRef = new WeakReference<TextView>(Credo.titleView);
		seekBarRef = new WeakReference<SeekBar>(Credo.seekBar);

		seekBarRef.get().setOnSeekBarChangeListener(this);

		playButtonRef.get().setOnClickListener(this);
		mediaPlayer.setOnCompletionListener(this);
	}

	public void preparePlayer() {
		try {
			// reset puts the player back in the idle state, the only state in which setDataSource
			// is allowed, whether it had completed, paused or never played.
			mediaPlayer.reset();
			Uri uri = Uri.parse("android.resource://" + getPackageName() + "/"
					+ Raw.credo);
			mediaPlayer.setDataSource(SCredo.this, uri);
			// Preparation is asynchronous, so playback starts in onPrepared rather than here; any
			// failure in these steps is printed and nothing plays.
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
				final long duration = mediaPlayer.getDuration();
				final long current = mediaPlayer.getCurrentPosition();
				timeTextRef
						.get()
						.setText(
								Time.formatTime(current) + "/"
										+ Time.formatTime(duration));
				int progress = Time.progressOf(current, duration);
				seekBarRef.get().setProgress(progress);
				// Reposting comes last inside the try, so an exception such as a null view
				// reference or a released player ends the refresh loop instead of repeating it.
				handler.postDelayed(this, 100);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	public void startProgressUpdates() {
		try {
			// Each call adds another tick chain, which is why the pause, completion and seek paths
			// remove pending ticks before playback goes on.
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
			// Playing pauses; paused resumes from the same position; otherwise the sound is
			// reloaded and played from the start.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				paused = true;
				handler.removeCallbacks(progressUpdater);
				playButtonRef.get().setBackgroundResource(Drawables.idleBackground);
			} else if (paused) {
				mediaPlayer.start();
				paused = false;
				startProgressUpdates();
			} else if (!mediaPlayer.isPlaying()) {
				preparePlayer();
			}
		}

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		seekBarRef.get().setProgress(0);
		handler.removeCallbacks(progressUpdater);
		playButtonRef.get().setBackgroundResource(Drawables.idleBackground);
	}

	@Override
	public void onCreate() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Ticks are removed before release so no pending tick reads a released or null player.
		handler.removeCallbacks(progressUpdater);
		mediaPlayer.release();
		mediaPlayer = null;
		super.onDestroy();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		bindViews();
		super.onStart(intent, startId);
		// START_STICKY has the system recreate the service after killing it; the intent may then
		// be null, and bindViews does not use it.
		return START_STICKY;

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		handler.removeCallbacks(progressUpdater);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		handler.removeCallbacks(progressUpdater);
		if (!mediaPlayer.isPlaying() && !paused) return; // no sound playing or paused to seek in
		final int totalDuration = mediaPlayer.getDuration();
		final int position = Time.positionOf(seekBar.getProgress(),
				totalDuration);
		mediaPlayer.seekTo(position);
		// Ticks restart even while paused, so the label shows the position just sought to.
		startProgressUpdates();
	}
}
