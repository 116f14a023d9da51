/*
 * Robolectric tests of the banner, the interstitial, the billing prompts and reminders counted by
 * restarts, the what's-new dialog, and the crash reporting and licence backup setup. They drive
 * the clock through menu restarts, panel taps and dialog buttons, then read the results from
 * views, the License preferences and started intents.
 */
package com.Quatero.ChessClock.Free;

import static com.Quatero.ChessClock.Free.ClockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.backup.BackupAgentHelper;
import android.content.DialogInterface;

import com.google.android.gms.ads.AdListener;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Each call clicks the restart menu item, which is the action these tests count toward ad and
	 * billing prompts.
	 */
	private static void restart(ChessClockActivity clock, int times) {
		for (int i = 0; i < times; i++)
			shadowOf(clock).clickMenuItem(R.id.restart);
	}

	private static String latestMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null both when no dialog exists yet and when the latest one was dismissed, so a test can
		// assert that nothing new appeared.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void restartsAndTimeOutsLoadTheBannerAndLongGamesHideIt() {
		timeSettings("0:0:1", "0:0:1", "0|0", "0:0:0");
		ChessClockActivity clock = open(ChessClockActivity.class);
		assertFalse(shown(clock, R.id.adView));
		tap(clock, R.id.rlLeft);
		// Twelve 100 ms ticks exceed the one-second clock, so the right side times out.
		tick(clock, 12);
		assertFalse(clock.gameStarted);
		assertTrue("a time-out loads the banner", shown(clock, R.id.adView));
		restart(clock, 1);
		// Ten full move pairs keep the banner shown, and the left tap after them is move 11.
		for (int move = 0; move < 10; move++) {
			tap(clock, R.id.rlLeft);
			tap(clock, R.id.rlRight);
		}
		assertTrue(shown(clock, R.id.adView));
		tap(clock, R.id.rlLeft);
		assertFalse("move 11 hides it", shown(clock, R.id.adView));
	}

	@Test
	public void everySixthAdShowsTheInterstitial() {
		ChessClockActivity clock = open(ChessClockActivity.class);
		final ChessClockActivity app = clock;
		final int[] shown = { 0 };
		clock.interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				shown[0]++;
				// Counts each close, then forwards to the app's own handler so that its follow-up,
				// such as loading the next ad, still happens.
				new AdClosedHandler(app).onAdClosed();
			}
		});
		// Five restarts show nothing, the sixth shows one, and twelve in all show the second.
		restart(clock, 5);
		assertEquals(0, shown[0]);
		restart(clock, 1);
		assertEquals(1, shown[0]);
		assertTrue("the next one loads", clock.interstitialAd.isLoaded());
		restart(clock, 6);
		assertEquals(2, shown[0]);
	}

	@Test
	public void tenthRestartAsksForBillingThenForRemovingAds() {
		ChessClockActivity clock = open(ChessClockActivity.class);
		restart(clock, 9);
		assertNull(latestMessage());
		restart(clock, 1);
		assertEquals("Ads can now be removed with an in-app purchase from the About screen.", latestMessage());
		// Declining the first offer clears its one-time flag, after which each further tenth
		// restart brings the reminder instead.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(clock.getSharedPreferences("License", 0).getBoolean("inAppBillingOneTime", true));
		restart(clock, 10);
		assertEquals("Enjoying the clock? Remove the ads to support it.", latestMessage());
		press(DialogInterface.BUTTON_NEUTRAL);
		assertNull(latestMessage());
		restart(clock, 10);
		// The positive button opens the about screen for a result and asks it to go straight to
		// the licence.
		press(DialogInterface.BUTTON_POSITIVE);
		IntentForResult about = shadowOf(clock).getNextStartedActivityForResult();
		assertEquals(AboutActivity.class.getName(), about.intent.getComponent().getClassName());
		assertTrue(about.intent.getBooleanExtra("OpenLicense", false));
		restart(clock, 10);
		// Declining a reminder turns isReminding off, which stops all later reminders.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(clock.getSharedPreferences("License", 0).getBoolean("isReminding", true));
		restart(clock, 10);
		assertNull("no more reminders", latestMessage());
	}

	@Test
	public void billingDialogYesOpensTheLicenceAndCountersSurviveARestart() {
		// The activities are built directly rather than through open, so static state is cleared
		// here once for both instances.
		freshApp();
		ActivityController<ChessClockActivity> first = Robolectric.buildActivity(ChessClockActivity.class).setup();
		restart(first.get(), 7);
		// Seven restarts in a destroyed instance plus three in a new one reach ten, so the count
		// is kept outside the activity.
		first.pause().stop().destroy();
		ChessClockActivity clock = Robolectric.buildActivity(ChessClockActivity.class).setup().get();
		restart(clock, 2);
		assertNull(latestMessage());
		restart(clock, 1);
		press(DialogInterface.BUTTON_POSITIVE);
		IntentForResult about = shadowOf(clock).getNextStartedActivityForResult();
		assertEquals(2, about.requestCode);
		assertTrue(about.intent.getBooleanExtra("OpenLicense", false));
	}

	@Test
	public void whatsNewShowsOnceAfterAnUpdate() {
		RuntimeEnvironment.getApplication().getSharedPreferences("FirstRun", 0).edit()
				.putBoolean("isFirstRun", false).putInt("versionCode", 1).commit();
		open(ChessClockActivity.class);
		assertEquals("What's new", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		press(DialogInterface.BUTTON_NEUTRAL);
		open(ChessClockActivity.class);
		// The latest dialog is still the dismissed one, so the second start showed no new dialog.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void applicationReportsCrashesAndBacksUpTheLicence() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof AcraBaseApplication);
		assertNotNull(ACRA.getErrorReporter());
		assertEquals(MyPrefsBackupAgent.class.getName(),
				RuntimeEnvironment.getApplication().getApplicationInfo().backupAgentName);
		BackupAgentHelper agent = new MyPrefsBackupAgent();
		agent.onCreate();
		// The helper map is private to the framework's dispatcher, so it is read by reflection.
		java.lang.reflect.Field helpers = agent.getDispatcher().getClass().getDeclaredField("mHelpers");
		helpers.setAccessible(true);
		assertTrue(((java.util.Map<?, ?>) helpers.get(agent.getDispatcher())).containsKey("license"));
	}
}
