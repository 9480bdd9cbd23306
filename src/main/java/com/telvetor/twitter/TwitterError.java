/*
 * Exception that pairs an error message with a Bundle of extra values for the listener.
 */
package com.telvetor.twitter;

import android.os.Bundle;

public class TwitterError extends Exception
{
	public Bundle values;

	public TwitterError(String message, Bundle values)
	{
		super(message);
		this.values = values;
	}
}
