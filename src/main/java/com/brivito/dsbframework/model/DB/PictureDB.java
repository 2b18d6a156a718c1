/*
 * Keeps images in a local table as PNG blobs until they are sent: saveImage encodes and inserts
 * one bitmap, getPendingImage returns one stored row, and deleteImage removes a row by its id.
 */
package com.brivito.dsbframework.model.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.brivito.dsbframework.model.PictureBean;

import java.io.ByteArrayOutputStream;

public class PictureDB extends BeanDB {

	private static final String TABLE_IMAGE = "TBL_OS_IMAGE";
	private static final String COLUMN_ID = "ID_IMAGE";
	private static final String COLUMN_IMAGE = "IMAGEN";

	protected static void saveImage(PictureBean pBean) {
		Bitmap bmp = pBean.getImageBitmap();
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect; only the image column is
		// set, leaving the row id to the table.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, bs);
		byte[] byteArray = bs.toByteArray();
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_IMAGE, byteArray);
		db.insert(TABLE_IMAGE, null, initialValues);
	}

	public static void deleteImage(long pId) {
		db.delete(TABLE_IMAGE, COLUMN_ID + " = " + pId, null);
	}

	/**
	 * get one image that has not been sent yet
	 */
	public static PictureBean getPendingImage() throws Exception {
		PictureBean image = null;
		// LIMIT 1 with no ORDER BY returns whichever row SQLite yields first, so the order in
		// which pending images come back is not fixed.
		String query = "SELECT " + COLUMN_ID + ", " + COLUMN_IMAGE + "  FROM "
				+ TABLE_IMAGE + " LIMIT 1";
		Cursor cursor = db.rawQuery(query, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				image = new PictureBean();
				image.setId(cursor.getLong(cursor
						.getColumnIndex(COLUMN_ID)));
				image.setImage(cursor.getBlob(cursor.getColumnIndex(COLUMN_IMAGE)));
			}
		}
		cursor.close();
		return image;
	}

}
