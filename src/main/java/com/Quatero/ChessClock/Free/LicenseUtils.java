package com.Quatero.ChessClock.Free;

import java.util.Random;

/**
 * Manual licensing: each phone gets a random id, and the unlock code for that id is asked for by
 * email.
 */
final class LicenseUtils {
	private int phoneId;

	void setPhoneId(int phoneId) {
		this.phoneId = phoneId;
	}

	/**
	 * A new id from 1 to 99999999; the seed text only varies the random start.
	 */
	static int generatePhoneId(String seed) {
		return 1 + new Random(System.nanoTime() ^ seed.hashCode()).nextInt(99999999);
	}

	/**
	 * The unlock code for an id: nine digits of the id's square root, spread by a prime.
	 */
	static String encodePhoneId(double phoneId) {
		return String.valueOf((long) (Math.sqrt(phoneId) * 7919000.0) % 1000000000L);
	}

	/**
	 * True only for the unlock code of this phone's id.
	 */
	boolean isUnlockCode(String code) {
		return encodePhoneId(phoneId).equals(code.trim());
	}
}
