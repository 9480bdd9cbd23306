package com.telvetor.twitter.popup;

public class ActionItem
{
	public String title;
	public String subtitle;

	public ActionItem(String title, String subtitle)
	{
		this.title = title;
		this.subtitle = subtitle;
	}
}
