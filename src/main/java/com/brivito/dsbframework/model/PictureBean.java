/*
 * Holds an image's row id and its encoded bytes, and decodes them into a Bitmap on request.
 */
package com.brivito.dsbframework.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * An image kept until it is sent: its row id and its encoded bytes.
 */
public class PictureBean {

	private long id;
	private byte[] image;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public Bitmap getImageBitmap() {
		// Decodes the bytes again on every call, and setImage must have been called first.
		return BitmapFactory.decodeByteArray(image, 0, image.length);
	}
}
