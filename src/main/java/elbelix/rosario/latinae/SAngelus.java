/*
 * Started service that plays one bundled audio track and drives the controls held in Angelus's
 * static fields. It keeps weak references to that play button, title view and seek bar, and
 * registers itself as their click and seek listener. The player is a public static field that
 * onCreate builds and onDestroy releases and sets to null. A static Handler reruns progressUpdater
 * every 100 ms to refresh the time text and seek bar, and the paused flag separates a paused track
 * from one that is unstarted or finished.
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

public class SAngelus extends Service implements View.OnClickListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
	public static WeakReference<TextView> timeTextRef;
	public static WeakReference<SeekBar> seekBarRef;
    public static MediaPlayer mediaPlayer; //variable for mediaPlayer
    static Handler handler = new Handler(); //for updating the ui elements simultaneously
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	public int onStartCommand(Intent intent, int flags, int startId) {

        //bind views
        bindViews();

        super.onStart(intent, startId);
	
	// START_STICKY asks the system to recreate the service if it is killed.
	return START_STICKY ;
	}

	/**
	 * Angelus's static views must already be set, because the seek bar and button are dereferenced
	 * at once; mediaPlayer exists because onCreate runs before onStartCommand.
	 */
	private void bindViews() {
        playButtonRef=	new WeakReference(Angelus.playButton);
        timeTextRef = new WeakReference(Angelus.titleView);
        seekBarRef = new WeakReference(Angelus.seekBar);
        seekBarRef.get().setOnSeekBarChangeListener(this);
        
        playButtonRef.get().setOnClickListener(this);
       
        mediaPlayer.setOnCompletionListener(this);
    }
	/**
	 * Weak, so the service does not keep the button alive after its screen is gone.
	 */
	private WeakReference<ImageButton> playButtonRef;
	
	@Override
	public void onCreate() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		super.onCreate();
	}
	@Override
	public void onDestroy() {
		// Removing the callback first keeps progressUpdater from touching the player after it is
		// released.
		handler.removeCallbacks(progressUpdater);
		mediaPlayer.release();
		mediaPlayer = null;
		super.onDestroy();
	}
	public void prepareAudio() 
    {
    	try			
    	{
	    	// Reset returns the player to the idle state that setDataSource needs, whether it was
	    	// stopped, finished or never used.
	    	mediaPlayer.reset();
	    		
	     	Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + Raw.angelus);
	            mediaPlayer.setDataSource(this, uri);
	     	// Preparation completes asynchronously; playback and progress updates begin in
	     	// onPrepared, not here.
	     	mediaPlayer.prepareAsync();
	 		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
					 try { 
						 mp.start();
						 startProgressUpdates(); 
					 }catch(Exception e){Log.i("EXCEPTION",""+e.getMessage()); }
				}
			});
	 		
	 	   }
         catch(Exception e)
         {
         	
         	e.printStackTrace();
         }
    	
    	
    } 
    public void startProgressUpdates() 
    {
        try {
           handler.postDelayed(progressUpdater, 100);
        } catch (Exception e) 
        {}
    }

    /**
     * Posts itself again every 100 ms. If any step throws, for instance because a weak reference
     * was cleared, the repost is skipped and updates stop until startProgressUpdates runs again.
     */
    static Runnable progressUpdater = new Runnable()
    {
        @Override
        public void run() {
            try 
            {
                long totalTime = mediaPlayer.getDuration();
                long playedTime = mediaPlayer.getCurrentPosition();
                
                timeTextRef.get().setText(Time.formatTime(playedTime) + "/" + 
                Time.formatTime(totalTime));
                
                int percentage =
                	Time.progressOf(playedTime, totalTime);
                seekBarRef.get().setProgress(percentage);
                handler.postDelayed(this, 100);
            } 
            catch (Exception e) 
            { 
                e.printStackTrace();
            }
        }
    };

	/**
	 * Set only by a pause from the button; completion leaves it false, so a finished track is
	 * prepared again from the start.
	 */
	private boolean paused = false;
	@Override
	public void onClick(View v) {
		if(v.getId()==Ids.playButton)
    	{
    		// If playing, it pauses; if paused, it resumes at the same position; otherwise the
    		// track is loaded and played from the beginning.
    		if(mediaPlayer.isPlaying())
    		{
    			
    			mediaPlayer.pause();
    			paused=true;
                handler.removeCallbacks(progressUpdater);
                playButtonRef.get().setBackgroundResource(Drawables.idleBackground);

    		}
    		else 
    		{
    			if(paused){
    				mediaPlayer.start();
    				paused= false;
    				startProgressUpdates(); 
    			}
    			else
    			{
    			
    			if (!mediaPlayer.isPlaying()) 
    			{
    				
    				 prepareAudio(); 
    				
    			  
    			}
    		} 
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
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops updates while dragging, so the timer does not move the thumb under the finger.
		handler.removeCallbacks(progressUpdater);
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

        //remove message Handler from updating progress bar
        handler.removeCallbacks(progressUpdater);
        if (!mediaPlayer.isPlaying() && !paused) return; // no sound playing or paused to seek in
        int totalDuration = mediaPlayer.getDuration();

        int currentPosition = Time.positionOf(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        mediaPlayer.seekTo(currentPosition);

        // update timer progress again
        startProgressUpdates();

		
	}
	
}
