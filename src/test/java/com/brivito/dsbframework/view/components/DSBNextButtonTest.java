/*
 * Checks that DSBNextButton builds the same content through its code constructor and its XML
 * constructor: a vertical, clickable layout with the next icon first, described as Seguir, and a
 * black Seguir label second.
 */
package com.brivito.dsbframework.view.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DSBNextButtonTest {

	@Test
	public void showsTheNextIconAboveSeguirFromCodeAndXml() {
		Context context = RuntimeEnvironment.getApplication();
		// An empty attribute set goes through the XML constructor without setting any attributes.
		DSBNextButton[] buttons = { new DSBNextButton(context),
				new DSBNextButton(context, Robolectric.buildAttributeSet().build()) };

		for (DSBNextButton button : buttons) {
			assertEquals(LinearLayout.VERTICAL, button.getOrientation());
			assertTrue(button.isClickable());
			ImageView icon = (ImageView) button.getChildAt(0);
			assertNotNull(icon.getDrawable());
			// The icon carries the same text as the label as its content description, for
			// accessibility.
			assertEquals("Seguir", icon.getContentDescription());
			TextView label = (TextView) button.getChildAt(1);
			assertEquals("Seguir", label.getText().toString());
			assertEquals(Color.BLACK, label.getCurrentTextColor());
		}
	}
}
