/*
 * A custom view that records finger strokes in a single Path and redraws the path on every touch.
 * clearSignature resets that path. getImage renders the view onto a white bitmap of the view's
 * current size, so it needs the view to have been laid out.
 */
package com.brivito.dsbframework.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The drawing area of DrawingSurface: draws the strokes a finger makes.
 */
public class SignatureView extends View {

	/**
	 * One path holds every stroke, so clearing it wipes the whole signature at once.
	 */
	private final Path path = new Path();
	private final Paint paint = new Paint();

	public SignatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Five pixels wide, with round joins and caps, so the strokes look smooth.
		paint.setStrokeWidth(5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A down event starts a new sub-path with moveTo, so separate strokes are not joined by a
		// line. Move and up events extend the current sub-path with lineTo.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			path.moveTo(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			path.lineTo(event.getX(), event.getY());
			break;
		default:
			// Returning false tells the framework that other actions, such as cancel, are not
			// consumed.
			return false;
		}
		// invalidate schedules onDraw, so each touch point is shown at once.
		invalidate();
		return true;
	}

	/**
	 * Wipes every stroke.
	 */
	public void clearSignature() {
		path.reset();
		invalidate();
	}

	/**
	 * The strokes drawn so far on a white image of the view's size.
	 */
	public Bitmap getImage() {
		// The bitmap has the view's current size, so it cannot be made before layout, while the
		// width and height are still zero.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The view itself draws no background, so the image is filled with white first to keep the
		// strokes on an opaque background.
		canvas.drawColor(Color.WHITE);
		// draw renders the whole view, including onDraw's path, into the bitmap.
		draw(canvas);
		return bitmap;
	}
}
