package com.telvetor.twitter;

import android.os.Bundle;

import java.util.List;

import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;

public class Twitter
{
	public interface DialogListener
	{
		void onComplete(Bundle values);
		void onTwitterError(TwitterError e);
	}

	private static Twitter instance = new Twitter();
	private twitter4j.Twitter twitter = TwitterFactory.getSingleton();

	public static Twitter getTwitterInstance()
	{
		return instance;
	}

	public boolean isAuthorized()
	{
		return twitter.getAuthorization().isEnabled();
	}

	public List<User> getFriends() throws TwitterException
	{
		return twitter.getFriendsList(twitter.getId(), -1);
	}

	public void updateStatus(String text) throws TwitterException
	{
		twitter.updateStatus(text);
	}

	public void sendDirectMessage(String user, String text) throws TwitterException
	{
		twitter.sendDirectMessage(user, text);
	}
}
