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
		String query = "SELECT " + COLUMN_ID + ", " + COLUMN_IMAGE + "  FROM "
				+ TABLE_IMAGE + " LIMIT 1";
		Cursor cursorSincronizaciones = db.rawQuery(query, null);
		if (cursorSincronizaciones != null) {
			if (cursorSincronizaciones.moveToFirst()) {
				image = new PictureBean();
				image.setId(cursorSincronizaciones.getLong(cursorSincronizaciones
						.getColumnIndex(COLUMN_ID)));
				image.setImage(cursorSincronizaciones.getBlob(cursorSincronizaciones.getColumnIndex(COLUMN_IMAGE)));
			}
		}
		cursorSincronizaciones.close();
		return image;
	}

}
