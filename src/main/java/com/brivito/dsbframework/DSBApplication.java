/*
 * On creation, the application context is stored in a static field and the framework's SQLite
 * database is opened through an anonymous helper, and the open database is published in BeanDB.db.
 * getContext and getDB only read those statics, so both return null until onCreate has run.
 */
package com.brivito.dsbframework;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivito.dsbframework.model.DB.BeanDB;

/**
 * The library's start: declared as the application in the manifest, it keeps the application
 * Context and opens the framework's database when created.
 */
public class DSBApplication extends Application {

	private static final String DATABASE_NAME = "dsbframework.db";
	/**
	 * The helper compares this number with the version stored in the file, so a higher value makes
	 * it call onUpgrade instead of onCreate on an existing database.
	 */
	private static final int DATABASE_VERSION = 1;

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context, not an activity, is kept because it lives as long as the
		// process.
		context = getApplicationContext();
		// getWritableDatabase at the end of the chain creates or opens the file at once, and the
		// connection stays open for the life of the process.
		BeanDB.db = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

			@Override
			public void onCreate(SQLiteDatabase database) {
				// Runs only when the database file does not exist yet; key and value pairs, used
				// for the language strings.
				database.execSQL("CREATE TABLE AND_IDIOMA (id TEXT, value TEXT)");
				database.execSQL("CREATE TABLE TBL_OS_IMAGE (ID_IMAGE INTEGER PRIMARY KEY AUTOINCREMENT, IMAGEN BLOB)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	public static Context getContext() {
		return context;
	}

	public static SQLiteDatabase getDB() {
		return BeanDB.db;
	}
}
