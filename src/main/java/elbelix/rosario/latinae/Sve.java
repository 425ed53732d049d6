/*
 * Runs the screen for the SSve audio. It inflates sveLayout, loads a banner ad unless the stored
 * purchase marker is found, binds the play button, seek bar and title into static fields, and
 * starts the SSve service. SSve.player is stopped on Back and on destroy, and on resume the button
 * gets its playing background while that player runs. The options menu leads to the store listing
 * or a share chooser.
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

public class Sve extends Activity {

	private boolean purchased = false;
	/**
	 * Public static views, replaced by initViews on each creation, so other classes can reach the
	 * latest ones.
	 */
	public static ImageButton playButton;
	public static SeekBar seekBar;
	public static TextView titleView;
	private Intent serviceIntent;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// No null check here, so SSve.player must already exist when Back is pressed.
		SSve.player.stop();
		stopService(serviceIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede setupAds and initViews, whose findViewById calls search this layout.
		setContentView(Layouts.sveLayout);
		setupAds();
		initViews();
		// Stored so the later stopService calls name the same SSve service started here.
		serviceIntent = new Intent(this, SSve.class);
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
		// Stops playback if audio is playing, and the service either way.
		if (SSve.player != null && SSve.player.isPlaying()) {
			SSve.player.stop();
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
		// True is returned even for unmatched items, so the superclass is never consulted.
		return true;
	}

	@Override
	protected void onResume() {
		try {
			// Throws if SSve.player is still null; the catch logs and ignores it, and the idle
			// look stays unchanged.
			if (SSve.player.isPlaying()) {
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
		// A missing key reads as an empty string, so purchased stays false and the banner loads.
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
