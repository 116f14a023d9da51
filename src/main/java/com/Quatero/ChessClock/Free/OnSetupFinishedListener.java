/*
 * Callback that receives only the outcome of billing setup, as an ErrorInfo.
 */
package com.Quatero.ChessClock.Free;

interface OnSetupFinishedListener {
	void onSetupFinished(ErrorInfo result);
}
