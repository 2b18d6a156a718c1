/*
 * The default click action of a menu row: it starts the item's own intent if there is one,
 * otherwise an explicit intent for the item's activity class.
 */
package com.brivito.dsbframework.view.components;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Click of a menu row without a listener of its own: starts the item's intent, else an activity
 * of its class.
 */
public class DSBListMenuButtonListener implements View.OnClickListener {
	private final Context context;
	private final DSBListMenuButton item;

	public DSBListMenuButtonListener(Context context, DSBListMenuButton item) {
		this.context = context;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// An intent set on the item takes priority over its class.
		if (item.getIntent() != null) {
			context.startActivity(item.getIntent());
		} else {
			context.startActivity(new Intent(context, item.get_Class()));
		}
	}
}
