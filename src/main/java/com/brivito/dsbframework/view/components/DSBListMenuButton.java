/*
 * Holds the data for one list-menu row: string-resource ids for the title and subtitle, a drawable
 * id for the icon, and an optional click action. The constructor chosen picks the action: a
 * listener, an Intent, an activity class, or none. DSBListMenuAdapter reads these getters to fill
 * each row and treats -1 in any id as hidden.
 */
package com.brivito.dsbframework.view.components;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class DSBListMenuButton {
	Context context;
	private Class<?> _class;
	/**
	 * Only icon starts at -1, but every constructor assigns all three ids, so that default never
	 * survives construction.
	 */
	private int title,subtitle,icon=-1;
	private Intent intent;
	private View.OnClickListener onClickListener;

	public DSBListMenuButton(Context context,int title,int subtitle,int icono, View.OnClickListener onClickListener){
		this.context = context;
		this.title = title;
		this.subtitle = subtitle;
		this.icon = icono;
		this.onClickListener = onClickListener;
	}
	public void setSubtitle(int subtitle) {
		this.subtitle = subtitle;
	}

	public DSBListMenuButton(Context context,int title,int subtitle,int icon, Intent intent){
		this.context = context;
		this.title = title;
		this.subtitle = subtitle;
		this.icon = icon;
		this.intent = intent;
	}
	public DSBListMenuButton(Context context,int title,int subtitle,int icon, Class<?> _class){
		this.context = context;
		this.title = title;
		this.subtitle = subtitle;
		this.icon = icon;
		this._class = _class;
	}
	/**
	 * With no action set, the adapter removes the row's click handler unless setOnClickListener is
	 * called later.
	 */
	public DSBListMenuButton(Context context,int title,int subtitle,int icon){
		this.context = context;
		this.title = title;
		this.subtitle = subtitle;
		this.icon = icon;
	}

	public int getSubtitle() {
		return subtitle;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}
	public int getIcon() {
		return icon;
	}

	public void setTitle(int title) {
		this.title = title;
	}
	public int getTitle() {
		return title;
	}
	/**
	 * The adapter prefers a listener over an intent or class, so setting one here overrides
	 * whichever action the constructor stored.
	 */
	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}
	public Intent getIntent() {
		return intent;
	}
	public Class<?> get_Class() {
		return _class;
	}
}
