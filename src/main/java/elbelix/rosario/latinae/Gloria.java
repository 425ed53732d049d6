/*
 * Presents the prayer layout backed by the SGloria service. onCreate loads a banner ad when no
 * purchase value is saved, stores the play button, seek bar and title in static fields, and starts
 * the service. The static SGloria.mediaPlayer field is the shared playback state. onResume reads
 * it to set the button's playing background, and onBackPressed stops it and the service. Menu
 * items open the store listing or a share chooser.
 */
package elbelix.rosario.latinae;

import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.Menus;
import app.resources.Strings;

import com.google.android.gms.ads.AdRequest;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class Gloria extends Activity {

	/**
	 * Becomes true only in loadAds, and no code here sets it back to false.
	 */
	private boolean purchased = false;	
	private Intent serviceIntent;
	/**
	 * These are public static, so they always point at the views of the latest instance; bindViews
	 * replaces them.
	 */
	public static ImageButton playButton;
	public static SeekBar seekBar;
	public static TextView titleView;

	private void loadAds(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String appState = prefs.getString("purchased", "");

		// No saved value means "", which fails the case-insensitive match, so ads appear.
		if (appState.equalsIgnoreCase("zakupene")) 
			purchased = true;

		if(!purchased){
			AdView mAdView = (AdView) findViewById(Ids.adView);
			@SuppressWarnings("deprecation")
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}
	}

	private void bindViews(){
		playButton = (ImageButton) findViewById(Ids.playButton);
		seekBar = (SeekBar) findViewById(Ids.seekBar);            
		titleView = (TextView) findViewById(Ids.titleView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Setting the layout first gives loadAds and bindViews views to find.
		setContentView(Layouts.prayer);
		loadAds();
		bindViews();
		serviceIntent = new Intent(this, SGloria.class);
		startService(serviceIntent);
	}

	public void rateApp(){
		Intent rateIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=elbelix.rosario.latinae"));
		startActivity(rateIntent);
	}

	public void shareApp(){
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, getString(Strings.shareText));
		share.setType("text/plain");
		Intent chooser = Intent.createChooser(share, getString(Strings.shareTitle));
		startActivity(chooser);
	}  

	@Override
	protected void onDestroy() {
		// This branch runs only for an existing player that is not playing. A playing player keeps
		// running and its service is not stopped here.
		if (SGloria.mediaPlayer != null && !SGloria.mediaPlayer.isPlaying()) {
			SGloria.mediaPlayer.stop();
			stopService(serviceIntent);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The activity finishes first, then playback and the service are stopped whatever their
		// state.
		super.onBackPressed();
		SGloria.mediaPlayer.stop();
		stopService(serviceIntent);        
	}

	@Override
	protected void onResume() {
		// If the player is absent or fails, the error is logged and super.onResume still runs.
		try {
			if (SGloria.mediaPlayer.isPlaying()) 
				playButton.setBackgroundResource(Drawables.playingBackground);

		} catch (Exception e) {
			Log.e("Exception", e.getMessage() + e.getStackTrace() + e.getCause());
		}
		super.onResume();
	}  

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(Menus.main, menu);
		return true;
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if(id == Ids.rateItem){
			rateApp();
		} else if(id == Ids.shareItem){
			shareApp();
		}
		// Returns true for every item, known or not.
		return true;
	}
	
}
