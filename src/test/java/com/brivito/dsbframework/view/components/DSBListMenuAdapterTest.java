/*
 * Tests the list menu adapter's rows. The row helper builds an adapter for a single item and
 * inflates its view with no view to recycle. The tests check which parts are shown and what a
 * click starts: a custom listener comes first, then the item's intent, then its activity class.
 */
package com.brivito.dsbframework.view.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivito.dsbframework.R;
import com.brivito.dsbframework.signature.DrawingSurface;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DSBListMenuAdapterTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);

	private View row(DSBListMenuButton item) {
		ArrayList<DSBListMenuButton> items = new ArrayList<DSBListMenuButton>();
		items.add(item);
		return new DSBListMenuAdapter(activity, items).getView(0, null, null);
	}

	private static View part(View row, int id) {
		return row.findViewById(id);
	}

	@Test
	public void rowShowsItsPartsAndStartsItsClass() {
		// Arguments after the context: title string, description string, icon drawable, and the
		// activity class to start.
		View row = row(new DSBListMenuButton(activity, R.string.os_string_seguir,
				android.R.string.ok, R.drawable.next, DrawingSurface.class));

		assertEquals("Seguir", ((TextView) part(row, R.id.nextel_list_menu_button_titulo)).getText().toString());
		assertEquals("OK", ((TextView) part(row, R.id.nextel_list_menu_button_descripcion)).getText().toString());
		assertNotNull(((ImageView) part(row, R.id.nextel_list_menu_button_icono)).getDrawable());

		row.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DrawingSurface.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void minusOneHidesEachPart() {
		// -1 as a resource id means the part has no content, so it is hidden with GONE rather than
		// left empty.
		View row = row(new DSBListMenuButton(activity, -1, -1, -1));

		assertEquals(View.GONE, part(row, R.id.nextel_list_menu_button_titulo).getVisibility());
		assertEquals(View.GONE, part(row, R.id.nextel_list_menu_button_descripcion).getVisibility());
		assertEquals(View.GONE, part(row, R.id.nextel_list_menu_button_icono).getVisibility());
	}

	@Test
	public void listenerWinsOverTheIntentWhichIsStartedOtherwise() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com"));
		DSBListMenuButton item = new DSBListMenuButton(activity, -1, -1, -1, intent);
		// Without a listener the row starts the item's intent unchanged.
		row(item).performClick();
		assertEquals(intent, shadowOf(activity).getNextStartedActivity());

		final boolean[] clicked = { false };
		// Once the item has its own listener, the click runs only that listener and starts
		// nothing.
		item.setOnClickListener(v -> clicked[0] = true);
		row(item).performClick();
		assertTrue(clicked[0]);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void recycledRowShowsTheNewItemAndDropsTheOldAction() {
		ArrayList<DSBListMenuButton> items = new ArrayList<DSBListMenuButton>();
		items.add(new DSBListMenuButton(activity, -1, -1, -1, DrawingSurface.class));
		items.add(new DSBListMenuButton(activity, R.string.os_string_seguir, android.R.string.ok,
				R.drawable.next));
		DSBListMenuAdapter adapter = new DSBListMenuAdapter(activity, items);
		// The view made for item 0, with everything hidden and an activity class set, is passed
		// back in as the view to recycle for item 1.
		View row = adapter.getView(1, adapter.getView(0, null, null), null);

		assertEquals(View.VISIBLE, part(row, R.id.nextel_list_menu_button_titulo).getVisibility());
		assertEquals(View.VISIBLE, part(row, R.id.nextel_list_menu_button_descripcion).getVisibility());
		assertEquals(View.VISIBLE, part(row, R.id.nextel_list_menu_button_icono).getVisibility());
		// Item 1 has no class, intent or listener, so the recycled row must not keep item 0's
		// action, and the click starts nothing.
		row.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
