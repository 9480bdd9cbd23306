/*
 * Popup row for one followed account, showing the name and the @handle, and keeping the bare
 * handle and a tick flag.
 */
package com.telvetor.twitter;

import com.telvetor.twitter.popup.PopupActionDialog;

public class FriendActionItem extends PopupActionDialog.ActionItem
{
	public String user;
	public boolean selected;

	public FriendActionItem(String name, String user)
	{
		title = name;
		subtitle = "@" + user;
		this.user = user;
	}
}
