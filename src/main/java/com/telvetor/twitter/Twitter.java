/*
 * Shares one twitter4j client, taken from TwitterFactory's singleton, with the dialogs, and
 * defines the listener through which they report success or a TwitterError.
 */
package com.telvetor.twitter;

import android.os.Bundle;

import twitter4j.TwitterException;
import twitter4j.TwitterFactory;

public class Twitter
{
	public interface DialogListener
	{
		void onComplete(Bundle values);
		void onTwitterError(TwitterError e);
	}

	private static Twitter instance = new Twitter();
	public static twitter4j.Twitter api = TwitterFactory.getSingleton();

	public static Twitter getTwitterInstance()
	{
		return instance;
	}

	public void sendDirectMessage(String user, String text) throws TwitterException
	{
		api.sendDirectMessage(user, text);
	}
}
