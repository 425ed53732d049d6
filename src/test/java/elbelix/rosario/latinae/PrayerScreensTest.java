/*
 * Robolectric tests over all 14 prayer screens, each row of SCREENS tying an activity to the
 * service it must start and the raw sound that service plays. The main test drives every screen
 * through start, pause, resume, seek, play to the end, restart, back press and destroy, checking
 * player state, time text, bar progress and the button background. The main looper is advanced by
 * hand, so the 100 ms updates and the simulated player clock move only inside idle. Each service's
 * static player, handler and runnable are found by type through reflection.
 */
package elbelix.rosario.latinae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.resources.Ids;
import app.resources.Raw;
import app.resources.Strings;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** Each of the 14 prayer screens with the service that it starts. */
@RunWith(RobolectricTestRunner.class)
public class PrayerScreensTest {

	/**
	 * Rows are activity, service, raw sound id; Sancte's sound is Raw.rosary.
	 */
	private static final Object[][] SCREENS = {
			{ Sancte.class, SSancte.class, Raw.rosary }, { Signum.class, SSignum.class, Raw.signum },
			{ Pater.class, SPater.class, Raw.pater }, { Angele.class, SAngele.class, Raw.angele },
			{ Angelus.class, SAngelus.class, Raw.angelus }, { Ave.class, SAve.class, Raw.ave },
			{ Gloria.class, SGloria.class, Raw.gloria }, { Kor.class, SKor.class, Raw.kor },
			{ Sve.class, SSve.class, Raw.sve }, { Rad.class, SRad.class, Raw.rad },
			{ Bol.class, SBol.class, Raw.bol }, { Sla.class, SSla.class, Raw.sla },
			{ Credo.class, SCredo.class, Raw.credo }, { Veni.class, SVeni.class, Raw.veni } };
	private static final String STORE =
			"https://play.google.com/store/apps/details?id=elbelix.rosario.latinae";

	@Before
	public void tenSecondSounds() {
		// MediaInfo(10000, 0): every source lasts 10000 ms with no preparation delay, so the
		// numbers asserted below follow from a 10-second sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(10000, 0));
	}

	@SuppressWarnings("unchecked")
	private static ActivityController<? extends Activity> open(Object[] screen) {
		// setup takes the activity through create, start and resume, so its services and views
		// exist afterwards.
		return Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup();
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	// The service's static field of that type: its player (the one its screen reads), handler
	// or progress updater.
	private static <T> T staticOf(Class<?> service, Class<T> type) throws Exception {
		// Returns the first declared field of exactly that type, relying on each service having
		// one MediaPlayer, one Handler and one Runnable field.
		for (Field field : service.getDeclaredFields()) {
			if (field.getType() == type) {
				field.setAccessible(true);
				return type.cast(field.get(null));
			}
		}
		throw new AssertionError(service + " has no " + type.getSimpleName());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void eachScreenPlaysItsOwnSoundThroughItsService() throws Exception {
		for (Object[] screen : SCREENS) {
			ActivityController<? extends Activity> screenController = open(screen);
			Activity activity = screenController.get();
			// The screen must have asked for its service while being set up; that recorded intent
			// is used to build the service here.
			Intent serviceIntent = shadowOf(activity).getNextStartedService();
			Class<? extends android.app.Service> service =
					(Class<? extends android.app.Service>) screen[1];
			assertEquals(service.getName(), serviceIntent.getComponent().getClassName());
			ServiceController<? extends android.app.Service> serviceController =
					Robolectric.buildService(service, serviceIntent).create().startCommand(0, 1);
			MediaPlayer player = staticOf(service, MediaPlayer.class);
			ImageButton play = activity.findViewById(Ids.playButton);
			SeekBar bar = activity.findViewById(Ids.seekBar);
			TextView time = activity.findViewById(Ids.titleView);
			String name = service.getSimpleName();

			play.performClick();
			// Updates run every 100 ms; the one at 1000 ms shows "0:01/0:10" and progress 1000 *
			// 100 / 10000 = 10, and the next is not due until 1100 ms.
			idle(1050);
			assertTrue(name, player.isPlaying());
			assertEquals(name, DataSource.toDataSource("android.resource://elbelix.rosario.latinae/"
					+ screen[2]), shadowOf(player).getDataSource());
			assertEquals(name, "0:01/0:10", time.getText().toString());
			assertEquals(name, 10, bar.getProgress());

			play.performClick();
			// A further second passes, yet the position stays at 1050, showing that pause froze
			// playback.
			idle(1000);
			assertFalse(name, player.isPlaying());
			assertEquals(name, 1050, player.getCurrentPosition());
			assertEquals(name, R.drawable.idle_background,
					shadowOf(play.getBackground()).getCreatedFromResId());

			play.performClick();
			assertTrue(name, player.isPlaying());
			// Seeking to 50 maps to 5000 ms; 100 ms later the updater reads 5100, giving progress
			// 51.
			bar.setProgress(50);
			shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
			idle(100);
			assertEquals(name, 51, bar.getProgress());

			// 5000 ms more runs past the 10000 ms end, so completion resets the bar to 0 and stops
			// the updates.
			idle(5000);
			assertFalse(name, player.isPlaying());
			assertEquals(name, 0, bar.getProgress());

			// After completion the tap takes the fresh-start path and prepares the sound again.
			play.performClick();
			idle(100);
			assertTrue(name, player.isPlaying());
			// The screen's back handling must stop the player and ask for its service to be
			// stopped.
			activity.onBackPressed();
			assertEquals(name, State.STOPPED, shadowOf(player).getState());
			assertEquals(name, serviceIntent, shadowOf(activity).getNextStoppedService());
			// Android then destroys the stopped service, and the finished screen after it.
			serviceController.destroy();
			assertEquals(name, State.END, shadowOf(player).getState());
			assertFalse(name, staticOf(service, Handler.class)
					.hasCallbacks(staticOf(service, Runnable.class)));
			screenController.destroy();
			shadowOf(activity).getNextStoppedService(); // drops the screen's own stop, if any
		}
	}

	@Test
	public void eachScreenAsksForABannerAndItsMenuRatesAndShares() {
		for (Object[] screen : SCREENS) {
			Activity activity = open(screen).get();
			String name = activity.getClass().getSimpleName();
			// A non-null request means the banner's loadAd was called.
			assertNotNull(name, ((AdView) activity.findViewById(Ids.adView)).getAdRequest());
			ImageButton play = activity.findViewById(Ids.playButton);
			assertEquals(name, R.drawable.idle_background,
					shadowOf(play.getBackground()).getCreatedFromResId());

			Menu menu = new RoboMenu(activity);
			activity.onCreateOptionsMenu(menu);
			// The rate item must open the store page in STORE through a view intent.
			activity.onOptionsItemSelected(menu.findItem(Ids.rateItem));
			Intent rate = shadowOf(activity).getNextStartedActivity();
			assertEquals(name, Intent.ACTION_VIEW, rate.getAction());
			assertEquals(name, STORE, rate.getDataString());

			// Sharing goes through a chooser whose title and wrapped text come from string
			// resources.
			activity.onOptionsItemSelected(menu.findItem(Ids.shareItem));
			Intent chooser = shadowOf(activity).getNextStartedActivity();
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(name, Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals(name, activity.getString(Strings.shareTitle),
					chooser.getStringExtra(Intent.EXTRA_TITLE));
			assertEquals(name, activity.getString(Strings.shareText),
					share.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void purchasedScreensAskForNoBanner() {
		// Stored before any screen opens, so every screen sees it while being created.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("purchased", "zakupene").commit();
		for (Object[] screen : SCREENS) {
			Activity activity = open(screen).get();
			assertNull(activity.getClass().getSimpleName(),
					((AdView) activity.findViewById(Ids.adView)).getAdRequest());
		}
	}
}
