/*
 * Hosts a signature-drawing screen whose layout supplies a SignatureView and three image buttons
 * for accept, erase and cancel. Accepting returns the view's image to the caller with RESULT_OK.
 * Erasing clears the drawing and keeps the screen open. Cancelling or pressing back reports
 * RESULT_CANCELED.
 */
package com.brivito.dsbframework.signature;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brivito.dsbframework.R;

public class DrawingSurface extends Activity {

	/**
	 * Assigned in onCreate, which the accept and erase handlers depend on.
	 */
	private SignatureView view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dsb_signature_layout);

		// The cast requires the layout's signature_view element to be a SignatureView.
		view = (SignatureView) findViewById(R.id.signature_view);

		ImageView imgAccept = (ImageView) findViewById(R.id.imgAccept);
		imgAccept.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				accept();
			}
		});

		ImageView imgErase = (ImageView) findViewById(R.id.imgErase);
		imgErase.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				view.clearSignature();
			}
		});

		ImageView imgCancel = (ImageView) findViewById(R.id.imgCancel);
		imgCancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				cancel();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		cancel();
	}

	private void accept() {
		// Stores the image under the "data" extra of the intent that started this activity and
		// hands that intent back with the result, then finishes.
		getIntent().putExtra("data", view.getImage());
		setResult(RESULT_OK, getIntent());
		finish();
	}

	private void cancel() {
		setResult(RESULT_CANCELED);
		finish();
	}

}
