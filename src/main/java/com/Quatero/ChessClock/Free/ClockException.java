/*
 * Checked exception that carries an ErrorInfo built from a code and message; that message is also
 * the exception's own message, optionally with a chained cause.
 */
package com.Quatero.ChessClock.Free;

public final class ClockException extends Exception
{
       public ClockException(final int code, final String message)
{
this (new ErrorInfo (code, message));
}
        
private ClockException(final ErrorInfo info)
{
	this (info, null);
}
        
       private ClockException(final ErrorInfo info, final Exception cause)
{
	super(info.message, cause);
   	this.info = info;
}
        
	public ClockException(final int code, final String message, final Exception cause)
{
	this (new ErrorInfo (code, message), cause);
}

ErrorInfo info;
}
