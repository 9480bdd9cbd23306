package com.telvetor.twitter;

import com.telvetor.twitter.popup.ActionItem;

public class FriendActionItem extends ActionItem
{
	public String user;
	public boolean selected;

	public FriendActionItem(String name, String user)
	{
		super(name, "@" + user);
		this.user = user;
	}
}
