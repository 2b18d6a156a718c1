/*
 * Tests the framework's own tables, all in the database that DSBApplication opens: language
 * strings in AND_IDIOMA, queued images in TBL_OS_IMAGE, and synchronization, which drops the TBL_
 * tables and then runs a list of SQL sentences inside one transaction. count reads the integer in
 * the first column of the first row of a query. NATIVE graphics mode is needed so that the Bitmap
 * encoding and decoding produce real pixels.
 */
package com.brivito.dsbframework.model.DB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.brivito.dsbframework.DSBApplication;
import com.brivito.dsbframework.model.Idioma;
import com.brivito.dsbframework.model.PictureBean;
import com.brivito.dsbframework.model.Sincronizacion;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameworkTablesTest {

	/** An app's image queue: saveImage is for subclasses. */
	static class Outbox extends PictureDB {
		/**
		 * saveImage is protected in PictureDB, so only a subclass can call it.
		 */
		static void keep(PictureBean picture) {
			saveImage(picture);
		}
	}

	private static int count(String sql, String... args) {
		Cursor cursor = DSBApplication.getDB().rawQuery(sql, args);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	@Test
	public void languageStringsAreKept() {
		// The language table starts empty in each test, and an empty table gives null rather than
		// an empty Idioma.
		assertNull(IdiomaDB.getIdioma());

		Idioma idioma = new Idioma();
		idioma.put("lbl_seguir", "Seguir");
		idioma.put("lbl_salir", "Salir");
		IdiomaDB.saveIdioma(idioma);

		// Clearing the static Idioma first proves that the values seen afterwards come from the
		// database and not from memory.
		Idioma.setIdioma(null);
		assertTrue(Idioma.isNull());
		Idioma.setIdioma(IdiomaDB.getIdioma());
		assertFalse(Idioma.isNull());
		assertEquals(idioma, Idioma.idioma);
	}

	@Test
	public void imagesAreKeptUntilSent() throws Exception {
		// A 3 by 2 all-red PNG, so the width and one pixel are enough to show that the decoded
		// image matches.
		Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		PictureBean picture = new PictureBean();
		picture.setImage(png.toByteArray());
		Outbox.keep(picture);

		PictureBean pending = PictureDB.getPendingImage();
		assertEquals(3, pending.getImageBitmap().getWidth());
		assertEquals(Color.RED, pending.getImageBitmap().getPixel(1, 1));
		// After the only queued image is deleted by its row id, no image is pending.
		PictureDB.deleteImage(pending.getId());
		assertNull(PictureDB.getPendingImage());
	}

	@Test
	public void synchronizationDropsOnlyTblTablesThenRunsItsSentences() {
		DSBApplication.getDB().execSQL("CREATE TABLE TBL_CLIENTE (ID INTEGER, NOMBRE TEXT)");
		DSBApplication.getDB().execSQL("CREATE TABLE CONFIG (CLAVE TEXT)");

		// Every table whose name starts with TBL_ is dropped, including the framework's
		// TBL_OS_IMAGE, while CONFIG and AND_IDIOMA survive.
		SincronizacionDB.eraseCurrentData();
		assertEquals(0, count("SELECT count(*) FROM sqlite_master WHERE name LIKE ?", "TBL_%"));
		assertEquals(2, count("SELECT count(*) FROM sqlite_master WHERE name IN (?, ?)", "CONFIG",
				"AND_IDIOMA"));

		Sincronizacion sincronizacion = new Sincronizacion();
		sincronizacion.add("CREATE TABLE TBL_CLIENTE (ID INTEGER, NOMBRE TEXT)");
		sincronizacion.add("INSERT INTO TBL_CLIENTE VALUES (1, 'Ana')");
		// The sentences run in list order, so the table is created before the row is inserted.
		SincronizacionDB.executeSincronizacion(sincronizacion);
		assertEquals(1, count("SELECT count(*) FROM TBL_CLIENTE WHERE NOMBRE = ?", "Ana"));
	}

	@Test
	public void failedSynchronizationRollsBackAndClosesItsTransaction() {
		Sincronizacion sincronizacion = new Sincronizacion();
		sincronizacion.add("CREATE TABLE TBL_CLIENTE (ID INTEGER, NOMBRE TEXT)");
		// The second sentence fails because TBL_NADA does not exist. The SQLException must reach
		// the caller, the transaction must be closed, and the table made by the first sentence
		// must be rolled back.
		sincronizacion.add("INSERT INTO TBL_NADA VALUES (1)");
		try {
			SincronizacionDB.executeSincronizacion(sincronizacion);
			fail();
		} catch (SQLException expected) {
		}
		assertFalse(DSBApplication.getDB().inTransaction());
		assertEquals(0, count("SELECT count(*) FROM sqlite_master WHERE name = ?", "TBL_CLIENTE"));
	}
}
