package com.brivito.dsbframework.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivito.dsbframework.R;

/**
 * 
 * @see LinearLayout
 * 
 *      A clickable button showing a "next" icon above its label.
 * 
 */
public class DSBNextButton extends LinearLayout {
	private ImageView nextImageView;
	private TextView nextTextView;

	/**
	 * Constructs a new DSBNextButton with the current context.
	 * 
	 * @param context
	 *            The current context.
	 */
	public DSBNextButton(Context context) {
		super(context);
		initialize();
	}

	/**
	 * Called when the DSBNextButton is created from XML file.
	 * 
	 * @param context
	 *            The Context the DSBNextButton is in.
	 * @param attrs
	 *            A set of attributes, may be null.
	 */
	public DSBNextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	/**
	 * Shared by both constructors, so buttons built in code and from XML look the same.
	 */
	private void initialize() {
		// Vertical orientation together with the order of the addView calls puts the icon above
		// the label.
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		this.setClickable(true);

		this.setBackgroundDrawable(this.getResources().getDrawable(
				android.R.drawable.btn_default));
		nextImageView = new ImageView(getContext());
		nextTextView = new TextView(getContext());
		// The label string doubles as the image's content description for accessibility.
		nextImageView.setContentDescription(getContext().getString(
				R.string.os_string_seguir));
		nextImageView.setImageDrawable(getContext().getResources().getDrawable(
				R.drawable.next));
		nextTextView.setText(getContext().getString(R.string.os_string_seguir));
		nextTextView
				.setTextColor(getContext().getResources().getColor(R.color.black));
		// Both children wrap their content and share this one params object.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		addView(nextImageView, params);
		addView(nextTextView, params);
	}
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		super.setOnClickListener(l);
	}
}
