/*
 * Turns stored settings strings into int arrays. A non-number throws NumberFormatException and a
 * missing part throws ArrayIndexOutOfBoundsException.
 */
package com.Quatero.ChessClock.Free;

/**
 * Reads the time settings strings that the preference screens store.
 */
final class TimeParser {

	/**
	 * "h:m:s", with or without leading zeros ("0:5:0", "00:05:00"), as {hours, minutes, seconds}.
	 * The byo-yomi/Canadian setting uses the same form for minutes, seconds and count.
	 */
	static int[] parseTimes(String times) {
		String[] parts = times.split(":");
		return new int[] { Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]) };
	}

	/**
	 * "mode|bonus", for example "2|5", as {mode, bonus}.
	 */
	static int[] parseTimeMode(String timeMode) {
		// The bar is a regex operator, so it is escaped; without the escape, split would cut after
		// every character.
		String[] parts = timeMode.split("\\|");
		return new int[] { Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) };
	}
}
