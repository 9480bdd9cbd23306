package com.telvetor.twitter;

import android.os.Bundle;

public class TwitterError extends Exception
{
	private Bundle values;

	public TwitterError(String message, Bundle values)
	{
		super(message);
		this.values = values;
	}

	public Bundle getValues()
	{
		return values;
	}
}
