package com.brivito.dsbframework.controller.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.brivito.dsbframework.DSBApplication;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * TableHelper is like an "object model" for DB tables. It Provides access to common operations of a table
 *
 */
public class TableHelper {
	/** Unique name for Long data type */
	public static final String LONG_DATATYPE_NAME = "LONG";
	/**Unique index for Long data type */
	public static final int LONG_DATATYPE_INDEX = 1;
	/** Unique name for Integer data type*/
	public static final String INT_DATATYPE_NAME = "INTEGER";
	/**Unique index for Integer data type */
	public static final int INT_DATATYPE_INDEX = 2;
	/** Unique name for VarChar data type*/
	public static final String VARCHAR_DATATYPE_NAME = "VARCHAR";
	/**Unique index for VarChar data type */
	public static final int VARCHAR_DATATYPE_INDEX = 3;
	/** Unique name for Char data type*/
	public static final String CHAR_DATATYPE_NAME = "CHAR";
	/**Unique index for Char data type */
	public static final int CHAR_DATATYPE_INDEX = 4;
	/** Unique name for Blob data type*/
	public static final String BLOB_DATATYPE_NAME = "BLOB";
	/**Unique index for Blob data type */
	public static final int BLOB_DATATYPE_INDEX = 5;
	
	private String tableName;	
	/**
	 * Keyed by column name, so adding a name twice replaces the earlier column. Hashtable
	 * iteration order is unspecified, so generated SQL does not follow the order columns were
	 * added.
	 */
	private Hashtable<String, TableColumn> columns;
 
	private EntityFactory factory; //creates the entities returned by getEntities method
	
	/**
	 * Creates a new TableHelper
	 * @param factory the Entity factory of the DB.
	 * 
	 * @see EntityFactory
	 */
	public TableHelper(EntityFactory factory) {
		this.factory = factory;
		columns = new Hashtable<String, TableColumn>();
	}
	
	/**
	 * Creates a new TableHelper
	 * @param table name of table in DB
	 * @param factory the Entity factory of the DB.
	 * 
	 * @see EntityFactory
	 */
	public TableHelper(String table, EntityFactory factory) {
		this.tableName = table;
		this.factory = factory;
		columns = new Hashtable<String, TableColumn>();
	}
	
	/**
	 * 
	 * @param table name of table in DB
	 * @param idColumnName name of the PK column (not used)
	 */
	public TableHelper(String table, String idColumnName) {
		this.tableName = table;
		columns = new Hashtable<String, TableColumn>();
	}
	
	/**
	 * Set name of the table in DB
	 * @param tableName
	 * @return same instance
	 */
	public TableHelper setTableName(String tableName) {
		this.tableName = tableName;
		return this;
	}
	
	
	/**
	 * Set the Entity factory used by getEntities
	 * @param factory
	 * @return same instance
	 */
	public TableHelper setFactory(EntityFactory factory) {
		this.factory = factory;
		return this;
	}
	
	/**
	 * Does nothing; the PK column name is not used
	 * @param idColumnName
	 * @return same instance
	 */
	public TableHelper setIdColumnName(String idColumnName) {
		return this;
	}
	
	/**
	 * Adds a new column to table 
	 * @param column
	 * @param columnType
	 * @param columnOrder the column order 
	 * @return same instance
	 * 
	 * @see Entity
	 */
	public TableHelper addColumn(String column, String columnType, Integer columnOrder) {
		// columnOrder is unboxed, so null throws NullPointerException. The order is the position
		// used with Entity get/setColumnValue.
		columns.put(column, new TableColumn(column, columnType, columnOrder));
		return this;
	}
	
	/**
	 * CREATE TABLE sentence based on columns.
	 * @return Create sentence
	 */
	public String getCreateSentence() {
		// tableName must be set first; it is concatenated unquoted.
		return "CREATE TABLE " + tableName + "(" + getColumnsWithCommas() + ");";
	}
	
	/**
	 * Creates a comma separated list of columns names with data types  
	 * @return
	 */
	public String getColumnsWithCommas() {
		String sentence = "";
		String key;
		
		// Needs at least one column: with none, objects[length-1] throws
		// ArrayIndexOutOfBoundsException. Example: id INTEGER and name VARCHAR(10) give "id
		// INTEGER, name VARCHAR(10)", in either order.
		Object[] objects = columns.keySet().toArray();
		int length = objects.length;
		for (int i=0; i<length-1;i++) {
			key = (String)objects[i];
			sentence += key + " " + columns.get(key).getTypeName() + ", ";
		}
		key = (String)objects[length-1];
		sentence += key + " " + columns.get(key).getTypeName();
		return sentence;
	}
	
	/**
	 * Generates DROP TABLE sentence
	 * @return Drop sentence
	 */
	public String getDropSentence() {
		return "DROP TABLE IF EXISTS " + tableName + ";";
	}
	
	/**
	 * Inserts a new row in DB of the entity.
	 * @param entity
	 * @return the ID of the inserted row
	 */
	public long insertEntity(Entity entity) {
		ContentValues values = new ContentValues();

		String key;
		TableColumn tc;

		Object[] objects = columns.keySet().toArray();
		int length = objects.length;
		for (int i=0; i<length;i++) {
			key = (String)objects[i];
			tc = columns.get(key);
			// Columns whose typeIndex is 0 are skipped and not written. Each cast must match the
			// entity's value type at that order, or ClassCastException is thrown.
			switch (tc.getTypeIndex()) {
			case LONG_DATATYPE_INDEX:
				values.put(tc.getName(), (Long)entity.getColumnValue(tc.getOrder()));
				break;
			case INT_DATATYPE_INDEX:
				values.put(tc.getName(), (Integer)entity.getColumnValue(tc.getOrder()));
				break;
			case VARCHAR_DATATYPE_INDEX:
				values.put(tc.getName(), (String)entity.getColumnValue(tc.getOrder()));
				break;
			case CHAR_DATATYPE_INDEX:
				values.put(tc.getName(), (String)entity.getColumnValue(tc.getOrder()));
				break;
			case BLOB_DATATYPE_INDEX:
				values.put(tc.getName(), (byte[])entity.getColumnValue(tc.getOrder()));
				break;

			}
		}

		return DSBApplication.getDB().insert(tableName, null, values);
	}
	
	/**
	 * Updates the rows in Data Base matching the where clause.
	 * @param entity
	 * @return number of rows affected
	 */
	public long updateEntity(Entity entity, String whereClause, String[] params) {
		ContentValues values = new ContentValues();

		String key;
		TableColumn tc;

		Object[] objects = columns.keySet().toArray();
		int length = objects.length;
		for (int i=0; i<length;i++) {
			key = (String)objects[i];
			tc = columns.get(key);
			// Every mapped column is written, so the update overwrites all of them for the
			// matching rows.
			switch (tc.getTypeIndex()) {
			case LONG_DATATYPE_INDEX:
				values.put(tc.getName(), (Long)entity.getColumnValue(tc.getOrder()));
				break;
			case INT_DATATYPE_INDEX:
				values.put(tc.getName(), (Integer)entity.getColumnValue(tc.getOrder()));
				break;
			case VARCHAR_DATATYPE_INDEX:
				values.put(tc.getName(), (String)entity.getColumnValue(tc.getOrder()));
				break;
			case CHAR_DATATYPE_INDEX:
				values.put(tc.getName(), (String)entity.getColumnValue(tc.getOrder()));
				break;
			case BLOB_DATATYPE_INDEX:
				values.put(tc.getName(), (byte[])entity.getColumnValue(tc.getOrder()));
				break;

			}
		}

		return DSBApplication.getDB().update(tableName, values, whereClause, params);
	}	
	
	/**
	 * Delete from DB the rows matching the where clause
	 * @see #deleteAllEntities()
	 */
	public int deleteEntity(String whereClause, String[] params) {
		return DSBApplication.getDB().delete(tableName, whereClause, params);
	}
	
	/**
	 * Remove all data in table.
	 * @return
	 * @see #deleteEntity(String, String[])
	 */
	public int deleteAllEntities() {
		return deleteEntity(null, null); //deletes all
	}
	
	/**
	 * Retrieves data from tables and converts to entity according to EntityFactory 
	 * 
	 * @return Entity list
	 */
	public ArrayList<Entity> getEntities(String whereClause, String[] params) {	
		ArrayList<Entity> entities = new ArrayList<Entity>();
		Cursor entitiesCursor = null;

		try {			
			// A null column list selects all columns.
			entitiesCursor = DSBApplication.getDB().query(tableName, null, whereClause, params, null, null, null);

			Object[] objects = columns.keySet().toArray();
			int length = objects.length;
			String key;
			TableColumn tc;
			Hashtable<String,Integer> indexes = new Hashtable<String, Integer>(); //cache of indexes (column name, index)

			for (int i=0; i<length;i++) {
				key = (String)objects[i];
				// getColumnIndex gives -1 for a name the cursor lacks; reading that index below
				// then fails.
				indexes.put(key, entitiesCursor.getColumnIndex(key));
			}

			Entity entity;
			entities.clear();
			if (entitiesCursor.moveToFirst()) {
				do {
					entity = factory.newEntity(tableName);
					for (int i=0; i<length;i++) {
						key = (String)objects[i];
						tc = columns.get(key);
						// typeIndex 0 columns stay unset on the entity.
						switch (tc.getTypeIndex()) {
						case LONG_DATATYPE_INDEX:
							entity.setColumnValue(tc.getOrder(), entitiesCursor.getLong(indexes.get(key)));
							break;
						case INT_DATATYPE_INDEX:
							entity.setColumnValue(tc.getOrder(), entitiesCursor.getInt(indexes.get(key)));
							break;
						case VARCHAR_DATATYPE_INDEX:
							entity.setColumnValue(tc.getOrder(), entitiesCursor.getString(indexes.get(key)));
							break;
						case CHAR_DATATYPE_INDEX:
							entity.setColumnValue(tc.getOrder(), entitiesCursor.getString(indexes.get(key)));
							break;
						case BLOB_DATATYPE_INDEX:
							entity.setColumnValue(tc.getOrder(), entitiesCursor.getBlob(indexes.get(key)));
							break;

						}
					}

					entities.add(entity);
				} while (entitiesCursor.moveToNext());
			}
		} catch (SQLException e) {
			// Only SQLException is caught; rows read before it are still returned, and other
			// exceptions propagate.
			Log.d(tableName, "Excepcion:"+e.getMessage());
		} finally {
			if (entitiesCursor != null) {
				entitiesCursor.close();
			}
		}

		return entities;
	}
	
	/**
	 * Counts the rows in table matching the where clause
	 * @param whereClause
	 * @param params
	 * @return number of records
	 */
	public long countRows(String whereClause, String[] params) {
		// whereClause is appended as raw SQL; its placeholders are filled from params.
		String sentence = "select count(*) from " + tableName;
		if (whereClause != null) {
		 sentence+= " WHERE "+whereClause;
		}
		
		sentence+=" ;";
		SQLiteStatement statement = DSBApplication.getDB().compileStatement(sentence);
		if (params != null) {
			for (int i=0; i < params.length; i++) {
				// SQLite bind positions start at 1, and every param is bound as text, so params
				// must match the placeholders in number and order.
				statement.bindString(i+1, params[i]);
			}
		}
		
		// The count is the single value from the first column of the first row.
		long result = statement.simpleQueryForLong();
		statement.close();

		return result;
	}
	
	/**
	 * Counts all records in table
	 * 
	 * @see #countRows(String, String[])
	 * @return
	 */
	public long countAllRows() {
		return countRows(null, null);
	}
	
}
