/*
 * Holds the framework's shared database handle in one static field, which DSBApplication assigns
 * in its onCreate.
 */
package com.brivito.dsbframework.model.DB;

import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the framework's tables: db is DSBApplication's database, set when it is created.
 */
public class BeanDB {

	public static SQLiteDatabase db;

	public BeanDB() {
	}
}
