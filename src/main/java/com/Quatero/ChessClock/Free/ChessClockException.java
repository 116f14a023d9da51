/*
 * Checked exception type for clock errors, with or without a message.
 */
package com.Quatero.ChessClock.Free;

public final class ChessClockException extends Exception {

	public ChessClockException() {};
	
	public ChessClockException(String msg) {
		super(msg);
	}
}
