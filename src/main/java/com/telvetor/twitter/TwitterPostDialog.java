/*
 * Dialog fragment with a text box, a Friends button and a Send button. Friends fetches the
 * followed accounts on a worker thread and shows them in a PopupActionDialog built on the UI
 * thread, where taps toggle each entry's tick. Send, when the client has authorization, runs the
 * checkFriends hook and then posts the text as a status on a worker thread. The listener gets an
 * empty Bundle or a TwitterError on that worker thread.
 */
package com.telvetor.twitter;

import android.app.*;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import com.telvetor.twitter.popup.PopupActionDialog;

import java.util.ArrayList;

import twitter4j.TwitterException;
import twitter4j.User;

public class TwitterPostDialog extends DialogFragment
{
	protected Twitter.DialogListener mListener;
	protected PopupActionDialog addUserMenu;
	protected ArrayList<FriendActionItem> friendsList = new ArrayList<FriendActionItem>();
	private EditText postText;

	public TwitterPostDialog(Twitter.DialogListener listener)
	{
		mListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(postText = new EditText(getActivity()));
		Button friends = new Button(getActivity());
		friends.setText("Friends");
		friends.setOnClickListener(v -> showFriends());
		layout.addView(friends);
		Button send = new Button(getActivity());
		send.setText("Send");
		send.setOnClickListener(this::sendTweet);
		layout.addView(send);
		return layout;
	}

	protected EditText getPostText()
	{
		return postText;
	}

	protected void showFriends()
	{
		Activity activity = getActivity();
		// The list is fetched only while no menu exists; later presses reuse the same menu, so
		// ticks persist between openings.
		if(addUserMenu == null)
			new Thread(() -> {
				try
				{
					// Cursor -1 asks for the first page only, and no further pages are requested.
					for(User u : Twitter.api.getFriendsList(Twitter.api.getId(), -1))
						friendsList.add(new FriendActionItem(u.getName(), u.getScreenName()));
					activity.runOnUiThread(() -> (addUserMenu = new PopupActionDialog(activity, friendsList, this::selectFriend)).show());
				}catch(TwitterException tE)
				{
					onError(tE.getMessage());
				}
			}).start();
		else
			addUserMenu.show();
	}

	protected void selectFriend(PopupActionDialog dialog, int pos)
	{
		FriendActionItem f = (FriendActionItem) dialog.getActionItem(pos);
		f.selected = !f.selected;
	}

	protected boolean checkTwitter()
	{
		return Twitter.api.getAuthorization().isEnabled();
	}

	/**
	 * Empty hook, called on the UI thread just before posting.
	 */
	protected void checkFriends() { }

	protected void sendTweet(View v)
	{
		if(checkTwitter())
		{
			checkFriends();
			// The request runs off the main thread because Android rejects network calls made on
			// it.
			new Thread(() -> postTweet(v, getActivity())).start();
		}
	}

	protected void postTweet(View view, Activity activity)
	{
		try
		{
			Twitter.api.updateStatus(getPostText().getText().toString());
			mListener.onComplete(new Bundle());
		}catch(TwitterException tE)
		{
			onError(tE.getMessage());
		}
	}

	private void onError(String message)
	{
		mListener.onTwitterError(new TwitterError(message, new Bundle()));
	}
}
