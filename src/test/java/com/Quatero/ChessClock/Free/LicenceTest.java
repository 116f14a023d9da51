/*
 * Drives the ad-removal licence flow through the clock, about and manual licence screens, and
 * checks what each step leaves in the "License" shared preferences. Each test opens a screen with
 * the support helpers, clicks views or menu items, then inspects the next started intent, the
 * latest toast and the stored flags. A purchase is simulated with IabHelper.recordPurchase, and it
 * must be recorded before the action that looks for it: before the payment click on the about
 * screen, or before the clock is built when the clock does the check.
 */
package com.Quatero.ChessClock.Free;

import static com.Quatero.ChessClock.Free.ClockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

	/**
	 * Reads the same file the screens write, with mode 0 (private), so assertions see exactly what
	 * the screen stored.
	 */
	private static SharedPreferences licence(Activity screen) {
		return screen.getSharedPreferences("License", 0);
	}

	/** The title of the menu's about item, as the clock sets it. */
	private static String aboutItemTitle(ChessClockActivity clock) {
		// A fresh RoboMenu is filled by the clock's own onCreateOptionsMenu, so the title is the
		// one the clock chose for the current licence state.
		RoboMenu menu = new RoboMenu(clock);
		clock.onCreateOptionsMenu(menu);
		// Index 5 is the about item's position in the inflated menu; reordering the menu items
		// changes which title this returns.
		return menu.getItem(5).getTitle().toString();
	}

	/** The address and text of the email that a chooser was opened for. */
	private static String chosenEmail(Activity screen) {
		// getNextStartedActivity takes the intent off the shadow's queue, so this helper can be
		// called only once per started chooser.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The real email intent is wrapped inside the chooser under EXTRA_INTENT; only its first
		// recipient is returned, joined to the body by one space.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		return email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0] + " " + email.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void removeAdsItemOpensAboutWhosePaymentFailsUnpaid() {
		ChessClockActivity clock = open(ChessClockActivity.class);
		assertEquals("Remove ads", aboutItemTitle(clock));
		shadowOf(clock).clickMenuItem(R.id.about);
		IntentForResult started = shadowOf(clock).getNextStartedActivityForResult();
		// Request code 2 marks the about screen; the stats test expects the same code when the
		// licence question reopens it.
		assertEquals(2, started.requestCode);
		// Building the screen from the exact intent the clock started passes along any extras the
		// clock put on it.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started.intent).setup().get();
		assertEquals("Chess Clock V 2.0", text(about, R.id.lblTitle));
		about.findViewById(R.id.lblEmail).performClick();
		assertTrue(chosenEmail(about).startsWith("chessclock@example.com"));

		// With no purchase recorded the payment fails, the flag stays false and the button stays
		// visible for another try.
		about.findViewById(R.id.btnPayment).performClick();
		assertEquals("Payment failed.", ShadowToast.getTextOfLatestToast());
		assertFalse(licence(about).getBoolean("isLicensed", false));
		assertTrue(shown(about, R.id.btnPayment));

		about.findViewById(R.id.btnManualLicense).performClick();
		IntentForResult manual = shadowOf(about).getNextStartedActivityForResult();
		assertEquals(ManualLicenseActivity.class.getName(), manual.intent.getComponent().getClassName());
	}

	@Test
	public void recordedPurchaseMakesThePaymentSucceedAndStoresTheLicence() {
		AboutActivity about = open(AboutActivity.class);
		// Recording the purchase first makes the payment find it, and its token is what ends up
		// under "Pay Key".
		IabHelper.recordPurchase("remove_ads", "pay-7");
		about.findViewById(R.id.btnPayment).performClick();
		assertEquals("Thank you! Ads removed.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, about.findViewById(R.id.btnPayment).getVisibility());
		assertTrue(licence(about).getBoolean("isLicensed", false));
		assertEquals("pay-7", licence(about).getString("Pay Key", null));
		assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
	}

	@Test
	public void manualLicenceShowsAKeptCodeAndSendsIt() {
		ManualLicenseActivity manual = open(ManualLicenseActivity.class);
		String code = text(manual, R.id.lblCode);
		// The shown code is the int stored as "PhoneID"; it must be non-zero because 0 is the
		// default when nothing is stored.
		assertEquals(Integer.parseInt(code), licence(manual).getInt("PhoneID", 0));
		assertNotEquals(0, Integer.parseInt(code));
		// A second screen shows the same code, so the code is generated once and then read back
		// from the preferences.
		assertEquals(code, text(open(ManualLicenseActivity.class), R.id.lblCode));
		manual.findViewById(R.id.lblGetCode).performClick();
		assertEquals("chessclock@example.com " + code, chosenEmail(manual));
	}

	@Test
	public void wrongOrEmptyUnlockCodeIsRefused() {
		ManualLicenseActivity manual = open(ManualLicenseActivity.class);
		// An empty field and a wrong number give the same toast and leave the screen open, and
		// neither sets the flag.
		for (String typed : new String[] { "", "12345" }) {
			((TextView) manual.findViewById(R.id.txtUnlockCode)).setText(typed);
			manual.findViewById(R.id.btnLicenseNow).performClick();
			assertEquals("Wrong unlock code.", ShadowToast.getTextOfLatestToast());
			assertFalse(manual.isFinishing());
		}
		assertFalse(licence(manual).getBoolean("isLicensed", false));
	}

	@Test
	public void aboutStoresTheLicenceWhenTheManualLicenceScreenReturnsOk() {
		AboutActivity about = open(AboutActivity.class);
		about.findViewById(R.id.btnManualLicense).performClick();
		IntentForResult manual = shadowOf(about).getNextStartedActivityForResult();
		// Returning RESULT_OK stands for a correct unlock code; isReminding is read with default
		// true so the false proves it was written.
		shadowOf(about).receiveResult(manual.intent, Activity.RESULT_OK, null);
		assertTrue(licence(about).getBoolean("isLicensed", false));
		assertFalse(licence(about).getBoolean("isReminding", true));
		assertEquals(View.INVISIBLE, about.findViewById(R.id.btnPayment).getVisibility());
		assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
	}

	@Test
	public void firstScreenFindsARecordedPurchaseAndRunsLicensed() {
		// freshApp clears earlier state, so the purchase recorded next is the only one the new
		// clock can find.
		freshApp();
		IabHelper.recordPurchase("remove_ads", "pay-9");
		ChessClockActivity clock = Robolectric.buildActivity(ChessClockActivity.class).setup().get();
		assertTrue(licence(clock).getBoolean("isLicensed", false));
		assertEquals("pay-9", licence(clock).getString("Pay Key", null));
		assertEquals("About", aboutItemTitle(clock));
		shadowOf(clock).clickMenuItem(R.id.restart);
		// A licensed clock hides the banner after restart, and the settings screen hides it as
		// well.
		assertFalse("no banner", shown(clock, R.id.adView));
		TimeSettingsActivity next = Robolectric.buildActivity(TimeSettingsActivity.class).setup().get();
		assertFalse(shown(next, R.id.adView));
	}

	@Test
	public void firstScreenWithoutPurchaseStaysUnlicensed() {
		ChessClockActivity clock = open(ChessClockActivity.class);
		assertFalse(licence(clock).getBoolean("isLicensed", false));
		shadowOf(clock).clickMenuItem(R.id.restart);
		assertTrue("the banner loads", shown(clock, R.id.adView));
		assertTrue(shown(open(TimeSettingsActivity.class), R.id.adView));
	}
}
