package elbelix.rosario.latinae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** MainActivity launched as a tap on the launcher icon would, and its menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Parallel with SCREENS: tapping HANDLERS[i] must start SCREENS[i], so both arrays need the
	 * same order and length.
	 */
	private static final String[] HANDLERS = { "sancte", "signum", "pater", "angele", "angelus",
			"ave", "gloria", "korunka", "svetla", "radostny", "bolestny", "slavnostny", "credo",
			"veni" };
	private static final Class<?>[] SCREENS = { Sancte.class, Signum.class, Pater.class,
			Angele.class, Angelus.class, Ave.class, Gloria.class, Kor.class, Sve.class, Rad.class,
			Bol.class, Sla.class, Credo.class, Veni.class };
	/**
	 * Seven of the fourteen handlers must show the interstitial before opening their screen; the
	 * rest open directly.
	 */
	private static final List<String> WITH_AD = List.of("sancte", "korunka", "svetla",
			"radostny", "bolestny", "slavnostny", "veni");

	private MainActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("elbelix.rosario.latinae");
		// Fails if the launcher entry stops resolving to MainActivity.
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	private static void tap(MainActivity activity, String handler) throws Exception {
		// Handlers are passed a null view, so a handler that reads its view argument would throw
		// here.
		MainActivity.class.getMethod(handler, View.class).invoke(activity, (View) null);
	}

	private static List<String> adLog() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void menuOpensEachScreenAndSendsTheLinks() throws Exception {
		MainActivity activity = launch();
		for (int i = 0; i < HANDLERS.length; i++) {
			tap(activity, HANDLERS[i]);
			// getNextStartedActivity consumes the intent, so each check sees only the start caused
			// by this tap.
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(HANDLERS[i], SCREENS[i].getName(), next.getComponent().getClassName());
		}
		tap(activity, "viacappiek");
		assertEquals("http://short.example/more-apps",
				shadowOf(activity).getNextStartedActivity().getDataString());
		tap(activity, "rateapp");
		assertEquals("http://short.example/rate-app",
				shadowOf(activity).getNextStartedActivity().getDataString());
		tap(activity, "shareapp");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(activity.getString(app.resources.Strings.shareText),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void interstitialIsLoadedAtStartAndShownBeforeTheSevenScreens() throws Exception {
		// A fresh launch per handler, because a loaded ad is shown only once.
		for (String handler : HANDLERS) {
			ShadowLog.clear();
			MainActivity activity = launch();
			assertEquals("onAdLoaded", ShadowLog.getLogsForTag("ContentValues").get(0).msg);
			ShadowLog.clear();
			tap(activity, handler);
			List<String> expected = WITH_AD.contains(handler)
					? List.of("The ad was shown.", "The ad was dismissed.") : List.of();
			assertEquals(handler, expected, adLog());
		}
		// Shown once: the next tap finds no ad ready.
		MainActivity activity = launch();
		// veni uses up the loaded ad, so the following sancte tap must find none.
		tap(activity, "veni");
		ShadowLog.clear();
		tap(activity, "sancte");
		assertEquals(List.of("The interstitial ad wasn't ready yet."), adLog());
	}

	@Test
	public void purchasedLoadsAndShowsNoInterstitial() throws Exception {
		// commit writes synchronously, so the preference is in place before launch reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("purchased", "Zakupene").commit();
		ShadowLog.clear();
		MainActivity activity = launch();
		for (String handler : WITH_AD) {
			tap(activity, handler);
		}
		assertTrue(adLog().isEmpty());
		assertTrue(ShadowLog.getLogsForTag("ContentValues").isEmpty());
	}
}
