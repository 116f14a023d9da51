/*
 * Holds a time as hours, minutes, seconds and tenths and moves it one tenth at a time. While
 * running it counts down, with tickTenth borrowing through tickSecond and tickMinute. After
 * stop(), stepTenth counts up instead, and toString prefixes a minus sign. getTotalTenths flattens
 * the fields for comparisons. toStorageString and the String constructor round-trip the four
 * fields as text separated by '|'.
 */
package com.Quatero.ChessClock.Free;

public final class ClockTime implements Cloneable{
	
	private int hours = 0;
	private int minutes = 0;
	private int seconds = 0;
	private int tenths = 0;
	
	/**
	 * Cleared by stop(); nothing in this class sets it back to true.
	 */
	private boolean running = true; /* Whether or not the timer is still running */
	/**
	 * Set only through setExpired; the class never reads it itself.
	 */
	private boolean expired = false;
	
	public ClockTime(int mins, int secs) {
		/* Add the seconds with care for the overflow */
		addSecondsWithCarry(secs);
		addMinutesWithCarry(mins);
	}
	
	public ClockTime(int hrs, int mins, int secs) {
		this(mins, secs);
		// Hours are added as given, with no carry.
		hours += hrs;
	}
	
	public ClockTime(int hrs, int mins, int secs, byte mode) {
		// Stores 432000 tenths minus the given time, split into units. For example, (0, 5, 0)
		// gives 3000, which inverts to 429000 and becomes 11:55:00.0.
		int total = secs * 10 + mins * 600 + hrs * 36000;
		total = 432000 - total; // We invert the time to later substract it 
		
		if (total >= 36000) {
			int diff = total / 36000;
			hours += diff;
			total -= diff * 36000;
		}
		if (total >= 600) {
			int diff = total / 600;
			minutes += diff;
			total -= diff * 600;
		}
		if (total >= 10) {
			int diff = total / 10;
			seconds += diff;
			total -= diff * 10;
		}
		if (total < 10) {
			tenths += total;
		}
	}
	
	public ClockTime(String storedClock) {
		// Expects at least four '|'-separated integers. Fewer parts throw
		// ArrayIndexOutOfBoundsException, and non-numbers throw NumberFormatException. running
		// stays true.
		String[] splitted = storedClock.split("\\|");
		hours = Integer.parseInt(splitted[0]);
		minutes = Integer.parseInt(splitted[1]);
		seconds = Integer.parseInt(splitted[2]);
		tenths = Integer.parseInt(splitted[3]);
	}
	
	/* Adds a quantity of time given in tenths, carrying into the seconds */
	public final void addTenths(int th) {
		// Each pass moves ten tenths into a second. For example, 7 tenths plus 15 passes twice (th
		// goes 15 to 5 to -5), leaving 2 seconds added and tenths at 2.
		while (tenths + th >= 10) {
			addSeconds(1);
			th -= 10;
		}
		tenths += th;
	}
	
	public final void addSeconds(int s) {
		// Each pass converts 60 seconds into a minute and rolls minutes into hours at 60. For
		// example, 50 seconds plus 15 gives one minute and 5 seconds.
		while (seconds + s >= 60) {
			int min = 1;
			while (minutes + min >= 60) {
				hours++;
				min -= 60;
			}
			minutes += min;
			s -= 60;
		}
		seconds += s;
	}
	
	/* Decrease the time by one tenth, borrowing from the seconds when the tenths reach 0.
	 * Returns false when there is no time left */
	public final boolean tickTenth() {
		// 1:00.0 becomes 0:59.9 through the borrowing chain. At 0:00.0 nothing changes and the
		// method returns false.
		if (tenths > 0) {
			tenths--;
		} else if ((tickSecond()) == true) {
			tenths = 9;
		} else {
			return false;
		}
		return true;
	}
	
	private boolean tickSecond() {
		if (seconds > 0) {
			seconds--;
		} else if ((tickMinute()) == true) {
			seconds = 59;
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Subtract the tenths and borrow from the seconds if necessary
	 * @param th The number of tenths to be subtracted
	 */
	public final void subtractTenths(int th) {
		// Each pass borrows one second. For example, 1.3 minus 5 tenths borrows once (th becomes
		// -5), giving 0.8.
		while (tenths - th < 0) {
			tickSecond();
			th -= 10;
		}
		tenths -= th;
	}
	
	public final void subtractSeconds(int s) {
		// Each pass borrows one minute. For example, 10 seconds minus 25 borrows once (s becomes
		// -35), giving 45 seconds.
		while (seconds - s < 0) {
			tickMinute();
			s -= 60;
		}
		seconds -= s;
	}
	
	private boolean tickMinute() {
		// Borrows an hour when minutes are zero; returns false only when both minutes and hours
		// are zero.
		if (minutes > 0) {
			minutes--;
		} else {
			boolean tickHourResult = false;
			if (hours > 0) {
				hours--;
				tickHourResult = true;
			}
			if (tickHourResult == true) {
				minutes = 59;
			} else {
				return false;
			}
		}
		return true;
	}
	
	/* Steps the clock by one tenth: down while running, up otherwise.
	 * Returns false when a running clock has no time left */
	public final boolean stepTenth() {
		boolean result;
		// A stopped clock counts upward: 9 tenths wrap to 0 and a second is added, and the method
		// always returns true.
		if (running == true) {
			result = tickTenth();
		} else {
			if (tenths < 9) {
				tenths++;
				result = true;
			} else {
				tenths = 0;
				addSeconds(1);
				result = true;
			}
		}
		return result;
	}
	
	/* We need to add the seconds taking into account possible overflow, so we recursively add a minute*/
	private boolean addSecondsWithCarry(int sec) {
		//If the seconds reach 60, add a minute
		if (sec / 60 > 0) {
			minutes++;
			addSecondsWithCarry(sec - 60);
			return false;
		} else {
			seconds += sec;
			return true;
		}
	}
	
	/* Once again, we do the same with the minutes */
	private boolean addMinutesWithCarry(int min) {
		//If the minutes reach 60, add an hour
		if (min / 60 > 0) {
			hours++;
			addMinutesWithCarry(min - 60);
			return false;
		} else {
			minutes += min;
			return true;
		}
	}
	
	public final void stop() {
		running = false;
	}
	
	public final boolean isRunning() {
		return running;
	}
	
	public final int getHours() {
		return hours;
	}
	
	public final int getMinutes() {
		return minutes;
	}
	
	public final int getSeconds() {
		return seconds;
	}
	
	public final boolean isTenthsZero() {
		return tenths == 0;
	}
	
	@Override
	public final String toString() {
		// Hours appear only when nonzero, and only then are minutes padded to two digits; tenths
		// are never shown. For example, 1h 5m 3s gives "1:05:03", and 5m 3s stopped gives "-5:03".
		String h = "";
		String m = Integer.toString(minutes);
		String s = Integer.toString(seconds);
		String ns = running ? "" : "-";
		if (hours > 0) {
			h = Integer.toString(hours) + ":";
			if (m.length() == 1) {
				m = new StringBuffer(m).insert(0, "0").toString();
			}
		}
		if (s.length() == 1) {
			s = new StringBuffer(s).insert(0, "0").toString();
		}
		return ns+h+m+":"+s;
	}
	
	public final String toStorageString() {
		// Writes the format the String constructor parses; running and expired are not stored.
		String s = "";
		s += Integer.toString(hours);
		s += "|";
		s += Integer.toString(minutes);
		s += "|";
		s += Integer.toString(seconds);
		s += "|";
		s += Integer.toString(tenths);
		return s;
	}
	
	public final Object clone() throws CloneNotSupportedException{
		// All fields are primitives, so the copy changes independently of the original.
		return super.clone();
	}
	
	public final boolean isLowTime() {
		// 50 tenths is five seconds; a stopped clock never counts as low.
		return (this.getTotalTenths() <= 50L) && (running == true);
	}
	
	public final boolean isNearUpperLimit() {
		// True only within the last 50 tenths below 432000, the total the inverting constructor
		// counts from.
		return (this.getTotalTenths() > 431950L) && (this.getTotalTenths() < 432000L);
	}
	
	public final long getTotalTenths() {
		// Computed in int and then widened to long.
		return tenths + seconds * 10 + minutes * 600 + hours * 36000;
	}
	
	public final String getTenthsString() {
		return "." + Integer.toString(tenths);
	}
	
	public final void setExpired() {
		expired = true;
	}
	
	public final boolean isExpired() {
		return expired;
	}
	
}
