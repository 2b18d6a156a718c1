/*
 * Drives the DrawingSurface activity. A helper draws one horizontal stroke on its SignatureView,
 * then the test clicks the accept, erase and cancel views and checks the activity's result and the
 * signature pixels. NATIVE graphics mode is needed so that the drawn strokes produce real pixel
 * colours.
 */
package com.brivito.dsbframework.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.brivito.dsbframework.DSBApplication;
import com.brivito.dsbframework.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingSurfaceTest {

	private DrawingSurface activity;
	private SignatureView signature;

	@Before
	public void open() {
		// setup takes the activity through create, start and resume, so its layout is in place
		// before the views are looked up.
		activity = Robolectric.buildActivity(DrawingSurface.class).setup().get();
		signature = activity.findViewById(R.id.signature_view);
	}

	/**
	 * Sends down, move and up events, so the path is one straight segment from fromX to toX at
	 * height y.
	 */
	private void stroke(float fromX, float toX, float y) {
		long now = SystemClock.uptimeMillis();
		signature.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
		signature.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, y, 0));
		signature.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, y, 0));
	}

	@Test
	public void acceptHandsBackTheSignatureWithResultOk() {
		// LoadTaskDialog and the database depend on DSBApplication, so the test first checks that
		// it is the running application.
		assertTrue(RuntimeEnvironment.getApplication() instanceof DSBApplication);
		stroke(10, 100, 20);
		activity.findViewById(R.id.imgAccept).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The signature is returned as a Bitmap extra named data, with the view's size.
		Bitmap image = shadowOf(activity).getResultIntent().getParcelableExtra("data");
		assertEquals(signature.getWidth(), image.getWidth());
		// x = 50 lies on the stroke from 10 to 100 at y = 20, so the pixel is black, while y = 60
		// is off the stroke and shows the white background.
		assertEquals(Color.BLACK, image.getPixel(50, 20));
		assertEquals(Color.WHITE, image.getPixel(50, 60));
	}

	@Test
	public void eraseClearsTheStrokesAndStaysOnScreen() {
		stroke(10, 100, 20);
		activity.findViewById(R.id.imgErase).performClick();

		assertFalse(activity.isFinishing());
		// After erase the same point is white, so the path was cleared, and the activity stays
		// open.
		assertEquals(Color.WHITE, signature.getImage().getPixel(50, 20));
	}

	@Test
	public void cancelAndBackGiveResultCanceled() {
		activity.findViewById(R.id.imgCancel).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

		// A second activity is needed because the first one has already finished after cancel.
		DrawingSurface other = Robolectric.buildActivity(DrawingSurface.class).setup().get();
		other.onBackPressed();
		assertTrue(other.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
	}
}
