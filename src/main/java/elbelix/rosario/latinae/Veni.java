/*
 * Drives the screen for the SVeni audio. On creation it inflates the main layout, loads a banner
 * ad unless the stored purchase marker matches, binds three views into static fields, and starts
 * the SVeni service. Back and destroy stop SVeni.player and that service, and resume shows the
 * playing background while the player runs. Menu choices open the store listing or a share
 * chooser.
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

public class Veni extends Activity {

	private boolean purchased = false;
	/**
	 * Static fields shared beyond this instance; each onCreate rebinds them through initViews.
	 */
	public static SeekBar seekBar;
	public static ImageButton playButton;
	public static TextView titleView;
	private Intent serviceIntent;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super finishes the activity; SVeni.player must be non-null, as nothing
		// checks it here.
		SVeni.player.stop();
		stopService(serviceIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.mainLayout);
		setupAds();
		// Follows setupAds, and both need the layout set just above for findViewById to find the
		// views.
		initViews();
		serviceIntent = new Intent(this, SVeni.class);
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

		// Stops playback while audio plays, and the service either way.
		if (SVeni.player != null && SVeni.player.isPlaying()) {
			SVeni.player.stop();
		}
		stopService(serviceIntent);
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
		// Every item, known or not, is reported as handled, so none falls through to the
		// superclass.
		return true;
	}

	@Override
	protected void onResume() {

		try {
			// A null SVeni.player or play button ends up in the catch, which logs it so
			// super.onResume still runs.
			if (SVeni.player.isPlaying()) {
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
		String purchasedAlbum = dataStore.getString("purchased", "");

		// Case-insensitive check against a fixed marker; a missing key gives an empty string,
		// which fails it, so the ad is requested.
		if (purchasedAlbum.equalsIgnoreCase("zakupene"))
			purchased = true;

		if (!purchased) {
			AdView adView = (AdView) this.findViewById(Ids.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}
}
