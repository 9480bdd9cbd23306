/*
 * Dialog listing one inflated action_item row per item, with its title and subtitle. Rows are
 * built once in the constructor, so later changes to the item list get no row. A tap passes the
 * dialog and the row's index to the callback.
 */
package com.telvetor.twitter.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.*;

import com.Dalrolor.JumpingElectron.R;

import java.util.List;
import java.util.function.BiConsumer;

public class PopupActionDialog extends Dialog
{
	public static class ActionItem
	{
		public String title;
		public String subtitle;
	}

	private List<? extends ActionItem> items;
	private LinearLayout list;

	public PopupActionDialog(Context context, List<? extends ActionItem> items, BiConsumer<PopupActionDialog, Integer> onClick)
	{
		super(context);
		this.items = items;
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for(ActionItem item : items)
		{
			View view = View.inflate(context, R.layout.action_item, null);
			((TextView) view.findViewById(R.id.tv_title)).setText(item.title);
			((TextView) view.findViewById(R.id.tv_subtitle)).setText(item.subtitle);
			// The index is looked up at tap time; it matches the item's position because rows are
			// added in list order and never removed.
			view.setOnClickListener(v -> onClick.accept(this, list.indexOfChild(v)));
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
