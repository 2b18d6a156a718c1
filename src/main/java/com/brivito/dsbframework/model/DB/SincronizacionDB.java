/*
 * Applies a server synchronization to the local database: eraseCurrentData drops the TBL_ tables,
 * and executeSincronizacion runs a list of SQL statements as one all-or-nothing transaction.
 */
package com.brivito.dsbframework.model.DB;

import android.database.Cursor;

import com.brivito.dsbframework.model.Sincronizacion;

import java.util.ArrayList;

public class SincronizacionDB extends BeanDB {
	/**
	 * Borra todas las tablas cuyo nombre empieza con la cadena “TBL_”
	 */
	public static void eraseCurrentData() {
		ArrayList<String> tablesToDelete = new ArrayList<String>();
		Cursor cursorSchemaTbl = db
				.rawQuery(
						"SELECT name FROM sqlite_master WHERE type='table' AND name LIKE 'TBL_%' ",
						null);
		cursorSchemaTbl.moveToFirst();
		if (!cursorSchemaTbl.isAfterLast()) {
			do {
				String drop = "DROP TABLE IF EXISTS "
						+ cursorSchemaTbl.getString(0) + ";";
				tablesToDelete.add(drop);
			} while (cursorSchemaTbl.moveToNext());
		}
		cursorSchemaTbl.close();
		db.beginTransaction();
		for (String drop : tablesToDelete) {
			db.execSQL(drop);
		}
		try
		{
		// sqlite_sequence exists only when some table uses AUTOINCREMENT, so an error here is
		// ignored; setting seq to 0 restarts those counters.
		db.execSQL("UPDATE sqlite_sequence SET seq=0;");
		}
		catch (Exception e) {
		}
		
		db.setTransactionSuccessful();
		db.endTransaction();

	}
	
	/**
	 * Ejecuta las sentecias si no hay errores
	 * @param sincronizacion
	 */
	public static void executeSincronizacion(Sincronizacion sincronizacion) {
		db.beginTransaction();
		try {
			// If any statement throws, setTransactionSuccessful is skipped, endTransaction rolls
			// back all earlier statements, and the exception propagates.
			for (String sentencia : sincronizacion) {
				db.execSQL(sentencia);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

}
