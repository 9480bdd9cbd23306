package com.telvetor.twitter;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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

	// The friends are loaded off the UI thread on first use
	protected void showFriends()
	{
		Activity activity = getActivity();
		if(addUserMenu != null)
			addUserMenu.show();
		else
			new Thread(() -> {
				try
				{
					for(User u : Twitter.getTwitterInstance().getFriends())
						friendsList.add(new FriendActionItem(u.getName(), u.getScreenName()));
					activity.runOnUiThread(() -> (addUserMenu = new PopupActionDialog(activity, friendsList, this::selectFriend)).show());
				}catch(TwitterException tE)
				{
					onError(tE);
				}
			}).start();
	}

	protected void selectFriend(PopupActionDialog dialog, int pos)
	{
		FriendActionItem f = (FriendActionItem) dialog.getActionItem(pos);
		f.selected = !f.selected;
	}

	protected boolean checkTwitter()
	{
		if(!Twitter.getTwitterInstance().isAuthorized())
			onError(new Exception("Twitter is not authorised"));
		return Twitter.getTwitterInstance().isAuthorized();
	}

	protected void checkFriends()
	{
		String names = "";
		for(FriendActionItem f : friendsList) {if(f.selected) names += "@" + f.user + " ";}
		getPostText().getText().insert(0, names);
	}

	protected void sendTweet(View v)
	{
		if(checkTwitter())
		{
			checkFriends();
			Activity activity = getActivity();
			new Thread(() -> postTweet(v, activity)).start();
		}
	}

	protected void postTweet(View view, Activity activity)
	{
		try
		{
			Twitter.getTwitterInstance().updateStatus(getPostText().getText().toString());
			if(mListener != null)
				mListener.onComplete(new Bundle());
		}catch(TwitterException tE)
		{
			onError(tE);
		}
	}

	private void onError(Exception e)
	{
		if(mListener != null)
			mListener.onTwitterError(new TwitterError(e.getMessage(), new Bundle()));
	}
}
