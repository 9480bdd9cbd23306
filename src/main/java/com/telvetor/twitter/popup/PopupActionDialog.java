package com.telvetor.twitter.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dalrolor.JumpingElectron.R;

import java.util.List;

public class PopupActionDialog extends Dialog
{
	public interface OnActionItemClickListener
	{
		void onItemClick(PopupActionDialog dialog, int pos);
	}

	private List<? extends ActionItem> items;
	private LinearLayout list;

	public PopupActionDialog(Context context, List<? extends ActionItem> items, OnActionItemClickListener listener)
	{
		super(context);
		this.items = items;
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for(int i = 0; i < items.size(); i++)
		{
			View view = View.inflate(context, R.layout.action_item, null);
			((TextView) view.findViewById(R.id.tv_title)).setText(items.get(i).title);
			((TextView) view.findViewById(R.id.tv_subtitle)).setText(items.get(i).subtitle);
			int pos = i;
			view.setOnClickListener(v -> listener.onItemClick(this, pos));
			list.addView(view);
		}
		setContentView(list);
	}

	public ActionItem getActionItem(int pos)
	{
		return items.get(pos);
	}

	public View getActionItemView(int pos)
	{
		return list.getChildAt(pos);
	}
}
