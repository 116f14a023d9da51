/*
 * Tests the older TimeSettingsActivity, whose WheelView wheels write ints into the "TimeSettings"
 * shared preferences only when Save is pressed. turn() clicks a wheel until it shows the wanted
 * item, so each wheel's index is the value that gets stored. Other checks cover how the time-mode
 * wheel relabels and enables the bonus and period rows, the 12-hour lock on one player's wheels,
 * and the same-time box. The last test checks the help link.
 */
package com.Quatero.ChessClock.Free;

import static com.Quatero.ChessClock.Free.ClockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelSettingsTest {

	private static WheelView wheel(TimeSettingsActivity settings, int id) {
		return (WheelView) settings.findViewById(id);
	}

	/** Taps a wheel until it shows the wanted item, as a user turns it. */
	private static void turn(TimeSettingsActivity settings, int id, int index) {
		// Ends only when the wheel reaches the index, so the index must be one the wheel can show.
		while (wheel(settings, id).getCurrentItem() != index)
			wheel(settings, id).performClick();
	}

	@Test
	public void wheelsShowStoredTimesAndSaveStoresThem() {
		TimeSettingsActivity settings = open(TimeSettingsActivity.class);
		// With no stored settings both minute wheels show 5, hours show 0 and the mode is Sudden
		// Death.
		assertEquals("5", wheel(settings, R.id.sldMinsL).getText().toString());
		assertEquals("5", wheel(settings, R.id.sldMinsR).getText().toString());
		assertEquals("0", wheel(settings, R.id.sldHoursL).getText().toString());
		assertEquals("Sudden Death", wheel(settings, R.id.sldTimeMode).getText().toString());

		turn(settings, R.id.sldHoursL, 1);
		turn(settings, R.id.sldSecsR, 30);
		turn(settings, R.id.sldTimeMode, 6);
		turn(settings, R.id.sldMinsBC, 2);
		turn(settings, R.id.sldPeriodsMoves, 4);
		settings.findViewById(R.id.btnSave).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		assertTrue(settings.isFinishing());
		SharedPreferences stored = settings.getSharedPreferences("TimeSettings", 0);
		// Stored values equal the wheel indexes; minsLeft keeps its default 5 because Save writes
		// every wheel, not only those turned.
		assertEquals(1, stored.getInt("hoursLeft", -1));
		assertEquals(5, stored.getInt("minsLeft", -1));
		assertEquals(30, stored.getInt("secsRight", -1));
		assertEquals(6, stored.getInt("timeMode", -1));
		assertEquals(2, stored.getInt("minsBC", -1));
		assertEquals(4, stored.getInt("byoyomiPeriod", -1));

		// A new screen reads the stored values back, so mode 6 now shows Byo-yomi.
		TimeSettingsActivity again = open(TimeSettingsActivity.class);
		assertEquals("1", wheel(again, R.id.sldHoursL).getText().toString());
		assertEquals("Byo-yomi", wheel(again, R.id.sldTimeMode).getText().toString());
	}

	@Test
	public void cancelStoresNothing() {
		TimeSettingsActivity settings = open(TimeSettingsActivity.class);
		turn(settings, R.id.sldMinsL, 9);
		settings.findViewById(R.id.btnCancel).performClick();
		assertTrue(settings.isFinishing());
		// Cancel finishes without writing, so not even the key exists.
		assertFalse(settings.getSharedPreferences("TimeSettings", 0).contains("minsLeft"));
	}

	@Test
	public void modeWheelRelabelsBonusAndPeriodRows() {
		TimeSettingsActivity settings = open(TimeSettingsActivity.class);
		// In Sudden Death the bonus and period wheels start disabled.
		assertFalse(wheel(settings, R.id.sldBonusDelay).isEnabled());
		assertFalse(wheel(settings, R.id.sldPeriodsMoves).isEnabled());
		turn(settings, R.id.sldTimeMode, 2);
		// Mode 2 labels the extra time Bonus, mode 4 Penalty and mode 1 Delay, and modes with
		// extra time enable its wheel.
		assertEquals("Bonus", text(settings, R.id.lblBonus));
		assertTrue(wheel(settings, R.id.sldBonusDelay).isEnabled());
		turn(settings, R.id.sldTimeMode, 4);
		assertEquals("Penalty", text(settings, R.id.lblBonus));
		turn(settings, R.id.sldTimeMode, 6);
		// Mode 6 enables the periods row and names it for byo-yomi; mode 7 renames both labels for
		// Canadian time.
		assertEquals("Periods", text(settings, R.id.lblPeriodMoves));
		assertEquals("Byo-yomi time", text(settings, R.id.lblByoyomiCanadian));
		assertTrue(wheel(settings, R.id.sldPeriodsMoves).isEnabled());
		assertFalse(wheel(settings, R.id.sldBonusDelay).isEnabled());
		turn(settings, R.id.sldTimeMode, 7);
		assertEquals("Moves", text(settings, R.id.lblPeriodMoves));
		assertEquals("Canadian time", text(settings, R.id.lblByoyomiCanadian));
		turn(settings, R.id.sldTimeMode, 1);
		assertEquals("Delay", text(settings, R.id.lblBonus));
		// Mode 1 has no byo-yomi or Canadian time, so that minutes wheel is disabled.
		assertFalse(wheel(settings, R.id.sldMinsBC).isEnabled());
	}

	@Test
	public void twelveHoursLocksOnlyThatPlayersMinutesAndSeconds() {
		TimeSettingsActivity settings = open(TimeSettingsActivity.class);
		turn(settings, R.id.sldHoursL, 12);
		// 12 hours zeroes and disables only the left minute and second wheels; the right side
		// keeps 5 minutes and stays enabled.
		assertEquals(0, wheel(settings, R.id.sldMinsL).getCurrentItem());
		assertFalse(wheel(settings, R.id.sldMinsL).isEnabled() || wheel(settings, R.id.sldSecsL).isEnabled());
		assertEquals(5, wheel(settings, R.id.sldMinsR).getCurrentItem());
		assertTrue(wheel(settings, R.id.sldMinsR).isEnabled() && wheel(settings, R.id.sldSecsR).isEnabled());

		turn(settings, R.id.sldHoursR, 12);
		assertEquals(0, wheel(settings, R.id.sldMinsR).getCurrentItem());
		assertFalse(wheel(settings, R.id.sldMinsR).isEnabled() || wheel(settings, R.id.sldSecsR).isEnabled());
		turn(settings, R.id.sldHoursL, 0);
		assertTrue(wheel(settings, R.id.sldMinsL).isEnabled());
		// Dropping the left hours re-enables only the left wheels, while the right stays locked at
		// 12 hours.
		assertFalse(wheel(settings, R.id.sldMinsR).isEnabled());
	}

	@Test
	public void sameTimeDisablesPlayerTwoAndSavesPlayerOnesTime() {
		TimeSettingsActivity settings = open(TimeSettingsActivity.class);
		turn(settings, R.id.sldMinsL, 12);
		settings.findViewById(R.id.cbxSameTime).performClick();
		// Same time disables player two's wheels, and Save writes player one's 12 minutes as
		// player two's.
		assertFalse(wheel(settings, R.id.sldMinsR).isEnabled());
		settings.findViewById(R.id.btnSave).performClick();
		SharedPreferences stored = settings.getSharedPreferences("TimeSettings", 0);
		assertEquals(12, stored.getInt("minsRight", -1));
		assertTrue(stored.getBoolean("sameTime", false));
	}

	@Test
	public void clickHereOpensTheTimeModeHelp() {
		TimeSettingsActivity settings = open(TimeSettingsActivity.class);
		settings.findViewById(R.id.lblClickHere).performClick();
		Intent help = shadowOf(settings).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		// Robolectric records the started intent without launching it, so the help screen is
		// opened separately to read its text.
		HelpActivity screen = open(HelpActivity.class);
		assertTrue(text(screen, R.id.lblHelp).startsWith("Sudden Death:"));
	}
}
