/*
 * Loads and stores the language strings table, mapping each text id to its value, through the
 * static db handle inherited from BeanDB; getIdioma reads every row into an Idioma map, and
 * saveIdioma inserts all map entries inside one transaction.
 */
package com.brivito.dsbframework.model.DB;

import android.content.ContentValues;
import android.database.Cursor;

import com.brivito.dsbframework.model.Idioma;

public class IdiomaDB extends BeanDB{
	
	/**
	 * Nombre de la tabla
	 */
	public static final String NOMBRE_TABLA = "AND_IDIOMA";
	/**
	 * Nombre del campo que guarda el id de la cadena
	 */
	public static final String NOMBRE_CAMPO_ID = "id";
	/**
	 * Nombre del campo que guarda el valor de la cadena
	 */
	public static final String NOMBRE_CAMPO_VALUE = "value";

	public IdiomaDB() {
		super();
	}

	/**
	 * Recuperar el objeto idioma desd ela base de datos
	 * @return
	 */
	public static Idioma getIdioma() {
		Idioma idioma = new Idioma();
		String query = "SELECT " + IdiomaDB.NOMBRE_CAMPO_ID + ", "
				+ IdiomaDB.NOMBRE_CAMPO_VALUE + " FROM " + IdiomaDB.NOMBRE_TABLA;
		Cursor cursor = db.rawQuery(query, null);
		int colIndexId = cursor
				.getColumnIndex(IdiomaDB.NOMBRE_CAMPO_ID);
		int colIndexValue = cursor
				.getColumnIndex(IdiomaDB.NOMBRE_CAMPO_VALUE);
		idioma.clear();
		// An empty table makes the method return null, not an empty Idioma, so callers must check
		// for null.
		if (cursor.moveToFirst()) {
			do {
				String id = cursor.getString(colIndexId);
				String value = cursor.getString(colIndexValue);
				// Hashtable.put throws NullPointerException for a null id or value, so every row
				// needs both columns set.
				idioma.put(id, value);
			} while (cursor.moveToNext());
		} else {
			idioma = null;
		}
		cursor.close();
		return idioma;
	}

	/**
	 * Guardar el objeto Idioma en la base de datos
	 * @param idioma
	 */
	public static void saveIdioma(Idioma idioma) {
		// prepare values for insert
		ContentValues cv = new ContentValues();
		// start transaction
		db.beginTransaction();
		// The same ContentValues is reused; each pass overwrites both keys before inserting, so no
		// value carries over between rows, and existing rows are not deleted first.
		for (String key : idioma.keySet()) {
			// put values on the ContentValues
			cv.put(IdiomaDB.NOMBRE_CAMPO_ID, key);
			cv.put(IdiomaDB.NOMBRE_CAMPO_VALUE, idioma.get(key));
			// insert on database
			db.insert(IdiomaDB.NOMBRE_TABLA, null, cv);
		}
		// finish transaction
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	
}
