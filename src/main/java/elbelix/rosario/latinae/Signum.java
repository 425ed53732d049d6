/*
 * Drives one playback screen. On creation it shows the main layout, loads a banner ad unless a
 * stored preference holds the purchase marker, binds three views into static fields, and starts
 * the SSignum service. SSignum.player is read on Back, destroy and resume to stop playback or show
 * the playing background. The options menu opens the store listing or a share chooser.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class Signum extends Activity {

	private boolean purchased = false;
	/**
	 * Public static so code outside this activity can reach the current views; initViews
	 * overwrites them each time an instance is created.
	 */
	public static SeekBar seekBar;
	public static ImageButton playButton;
	public static TextView titleView;
	private Intent serviceIntent;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Expects SSignum.player to be set, since no null check guards it here.
		SSignum.player.stop();
		stopService(serviceIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setupAds and initViews, because both look up views in this layout.
		setContentView(Layouts.mainLayout);
		setupAds();
		initViews();
		serviceIntent = new Intent(this, SSignum.class);
		startService(serviceIntent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(Menus.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {

		if (SSignum.player != null && !SSignum.player.isPlaying()) {
			SSignum.player.stop();
			stopService(serviceIntent);
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == Ids.rateItem) {
			openStore();
		} else if (id == Ids.shareItem) {
			shareApp();
		}
		// Returns true for every item, matched or not, so the superclass never handles a
		// selection.
		return true;
	}

	@Override
	protected void onResume() {

		// Failures here, such as SSignum.player still being null, are logged and swallowed so
		// resume goes on; the background changes only while audio is playing.
		try {
			if (SSignum.player.isPlaying()) {
				playButton.setBackgroundResource(Drawables.playingBackground);
			}
		} catch (Exception e) {
			Log.e("Exception", e.getMessage() + e.getStackTrace() + e.getCause());
		}
		super.onResume();
	}

	public void openStore() {
		Intent storeIntent = new Intent(Intent.ACTION_VIEW).setData(Uri
				.parse("https://play.google.com/store/apps/details?id=elbelix.rosario.latinae"));
		startActivity(storeIntent);
	}

	public void shareApp() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(Strings.shareText));
		sharingIntent.setType("text/plain");
		startActivity(Intent.createChooser(sharingIntent, getString(Strings.shareTitle)));
	}

	private void initViews() {
		playButton = (ImageButton) findViewById(Ids.playButton);
		seekBar = (SeekBar) findViewById(Ids.seekBar);
		titleView = (TextView) findViewById(Ids.titleView);
	}

	private void setupAds() {

		SharedPreferences dataStore = PreferenceManager.getDefaultSharedPreferences(this);
		// An absent key gives an empty string, which fails the marker comparison below, so the ad
		// loads.
		String purchasedAlbum = dataStore.getString("purchased", "");

		if (purchasedAlbum.equalsIgnoreCase("zakupene"))
			purchased = true;

		if (!purchased) {
			AdView adView = (AdView) this.findViewById(Ids.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

}
