/*
 * Immutable pair of a result code and its text, where isFailure is always the inverse of
 * isSuccess.
 */
package com.Quatero.ChessClock.Free;

/**
 * The result of a billing call: code 0 is success, any other code a failure.
 */
final class ErrorInfo {
	final int code;
	final String message;

	ErrorInfo(int code, String message) {
		this.code = code;
		this.message = message;
	}

	boolean isSuccess() {
		return code == 0;
	}

	boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		// For code 3 and message "x" this gives "x (3)".
		return message + " (" + code + ")";
	}
}
