/*
 * Main screen: it shows the layout, loads an ad unless a stored purchase flag matches, and
 * publishes its play button, seek bar and time label through static fields for SSancte. It then
 * starts SSancte, which reads those fields. The menu opens the store page or a share chooser. Back
 * and destroy stop the shared player and the service, and onResume restores the playing background
 * when sound is already playing.
 */
package elbelix.rosario.latinae;

import app.resources.Drawables;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.Menus;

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

public class Sancte extends Activity {

	/**
	 * Static so SSancte.bindViews can read them; they are reassigned on every onCreate.
	 */
	public static ImageButton playButton;
	public static TextView timeLabel;
	public static SeekBar seekBar;
	private Intent serviceIntent;
	private boolean purchased = false;

	private void bindViews() {
		playButton = (ImageButton) findViewById(app.resources.Ids.playButton);
		seekBar = (SeekBar) findViewById(app.resources.Ids.seekBar);
		timeLabel = (TextView) findViewById(app.resources.Ids.titleView);

	}

	// Ads are only loaded when the purchase flag is not set.
	private void setupAds() {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The empty default used when the key is missing never matches, so ads load.
		String purch = preferences.getString("purchased", "");
		if (purch.equalsIgnoreCase("zakupene")) {
			purchased = true;
		}
		if (!purchased) {
			AdView mAdView = (AdView) findViewById(app.resources.Ids.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}
	}

	public void openStorePage() {
		startActivity(new Intent(Intent.ACTION_VIEW)
				.setData(Uri
						.parse("https://play.google.com/store/apps/details?id=elbelix.rosario.latinae")));
	}

	public void shareApp() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setAction(android.content.Intent.ACTION_SEND);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				getString(app.resources.Strings.shareText));
		sharingIntent.setType("text/plain");
		startActivity(Intent.createChooser(sharingIntent, getString(app.resources.Strings.shareTitle)));
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Stopped here before stopService, because the service's onDestroy releases the player and
		// sets it to null.
		SSancte.player.stop();
		stopService(serviceIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.main);
		setupAds();
		// The view fields are set before startService, so the service finds them when it binds.
		bindViews();
		serviceIntent = new Intent(this, SSancte.class);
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
		// The null check covers the service having already destroyed and cleared the player.
		if (SSancte.player != null && SSancte.player.isPlaying()) {
			SSancte.player.stop();
		}
		stopService(serviceIntent);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == Ids.rateItem) {
			openStorePage();
		} else if (id == Ids.shareItem) {
			shareApp();
		}
		// Returns true for every item, handled or not.
		return true;
	}

	@Override
	protected void onResume() {
		try {
			// Only the playing background is set here; an exception, such as one from a null
			// player, is logged and onResume continues.
			if (SSancte.player.isPlaying()) {
				playButton.setBackgroundResource(Drawables.playingBackground);
			}
		} catch (Exception e) {
			Log.e("Exception", e.getMessage() + e.getStackTrace()
					+ e.getCause());
		}
		super.onResume();
	}
}
