/*
 * Turns the base post dialog into a direct-message sender. Each FriendActionItem's selected flag
 * is flipped by selectFriend, checked by sendTweet before it hands off to the base send, and read
 * by postTweet to choose the recipients.
 */
package com.telvetor.twitter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.Dalrolor.JumpingElectron.R;
import com.telvetor.twitter.popup.PopupActionDialog;

import java.util.ArrayList;

import twitter4j.TwitterException;

public class TwitterPostDirectDialog extends TwitterPostDialog 
{

	public TwitterPostDirectDialog(Twitter.DialogListener listener) 
	{
		super(listener);
	}
	
	
	@Override
	protected void checkFriends() { }
	
	@Override
	protected void selectFriend(PopupActionDialog dialog, int pos)
	{
		View view = dialog.getActionItemView(pos);
		FriendActionItem f = (FriendActionItem) dialog.getActionItem(pos);
		// Each tap toggles the flag, so a second tap deselects; both text colours are then set to
		// match the new state.
		f.selected = !f.selected;
		TextView tv = view.findViewById(R.id.tv_title);
		TextView stv = view.findViewById(R.id.tv_subtitle);
		if(f.selected)
		{
			tv.setTextColor(Color.rgb(0x8f, 0xaa, 0xfb));
			stv.setTextColor(Color.rgb(0x8f, 0xaa, 0xfb));
		}
		else
		{
			tv.setTextColor(Color.rgb(0x1f, 0x1f, 0x1f));
			stv.setTextColor(Color.rgb(0x41, 0x41, 0x41));
		}
	}
	
	@Override
	protected void sendTweet(View v)
	{
		if(checkTwitter())
		{
			// Sends only if the menu exists, the list is non-empty and at least one friend is
			// selected; three loaded friends with none selected gives the first toast.
			if(addUserMenu != null && friendsList.size() > 0)
			{
				int counter = 0;
				for(FriendActionItem f : friendsList) {if(f.selected) counter++;}
				if(counter > 0)
					super.sendTweet(v);
				else
					Toast.makeText(getActivity(), "Friends Loaded but no one selected", 2000).show();
			}else
				Toast.makeText(getActivity(), "No friends selected", 2000).show();
		}
	}

	@Override
	protected void postTweet(View view, Activity activity)
	{
		Twitter twitter = Twitter.getTwitterInstance();
		ArrayList<String> errors = new ArrayList<String>();
		for(FriendActionItem f : friendsList)
		{
			if(f.selected)
			{
				try
				{
					twitter.sendDirectMessage(f.user, getPostText().getText().toString());								
				}catch(TwitterException tE)
				{
					// A failed send is recorded by user name and the loop goes on, so the other
					// friends are still messaged.
					errors.add(f.user);
				}
			}
		}
		if(mListener != null)
		{
			Bundle values = new Bundle();
			// onComplete gets an empty Bundle only when every send succeeded; otherwise the failed
			// names go under USERS.
			if(errors.isEmpty()) 
			{
				mListener.onComplete(values);
			}
			else
			{
				values.putStringArrayList("USERS", errors);
				mListener.onTwitterError(new TwitterError("There was an error during the direct message to some user. Please check the exception values.", values));
			}
		}
	}
}
