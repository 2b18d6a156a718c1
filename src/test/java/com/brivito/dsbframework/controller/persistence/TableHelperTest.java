/*
 * Tests TableHelper. It builds CREATE and DROP sentences from the columns added to it, then
 * stores, reads, updates, deletes and counts entities in the database that DSBApplication opened.
 * Client stands for an app's entity: it keeps values in an array indexed by column order, and the
 * factory always hands back an empty Client for TableHelper to fill.
 */
package com.brivito.dsbframework.controller.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.brivito.dsbframework.DSBApplication;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableHelperTest {

	/** An app's entity: its values by column order. */
	static class Client implements Entity {
		/**
		 * Five slots, because the tests use orders 0 to 4. Slot 4 is filled only by the price
		 * test.
		 */
		final Object[] values = new Object[5];

		Client(Integer id, String name, Long since, byte[] photo) {
			values[0] = id;
			values[1] = name;
			values[2] = since;
			values[3] = photo;
		}

		public Object getColumnValue(int order) {
			return values[order];
		}

		public void setColumnValue(int order, Object value) {
			values[order] = value;
		}
	}

	/**
	 * The table name is ignored, because every table in these tests maps to Client.
	 */
	private final EntityFactory factory = tableName -> new Client(null, null, null, null);

	@Test
	public void createAndDropSentencesFollowTheColumns() {
		TableHelper helper = new TableHelper("TBL_CLIENT", factory)
				.addColumn("id", "INTEGER", 0).addColumn("name", "varchar(10)", 1);

		// Either column order is accepted, so the sentence may list the columns in any order. The
		// type name comes out upper-cased, so varchar(10) becomes VARCHAR(10).
		String create = helper.getCreateSentence();
		assertTrue(create, create.equals("CREATE TABLE TBL_CLIENT(id INTEGER, name VARCHAR(10));")
				|| create.equals("CREATE TABLE TBL_CLIENT(name VARCHAR(10), id INTEGER);"));
		assertEquals("DROP TABLE IF EXISTS TBL_CLIENT;", helper.getDropSentence());
	}

	@Test
	public void storesReadsUpdatesDeletesAndCountsEntities() {
		TableHelper helper = new TableHelper("TBL_CLIENT", factory).addColumn("id", "INTEGER", 0)
				.addColumn("name", "VARCHAR(20)", 1).addColumn("since", "LONG", 2)
				.addColumn("photo", "BLOB", 3);
		// The helper's CREATE sentence is run directly, so the table exists before any insert.
		DSBApplication.getDB().execSQL(helper.getCreateSentence());

		helper.insertEntity(new Client(1, "Ana", 1700000000000L, new byte[] { 1, 2 }));
		helper.insertEntity(new Client(2, "Luis", 1600000000000L, new byte[] { 3 }));
		assertEquals(2, helper.countAllRows());

		// The selection and its arguments work like a SQLite WHERE clause with ? placeholders.
		ArrayList<Entity> found = helper.getEntities("name = ?", new String[] { "Ana" });
		assertEquals(1, found.size());
		Client ana = (Client) found.get(0);
		// Values read back have Java types chosen by each column's type: INTEGER gives an Integer,
		// LONG gives a Long, and BLOB gives a byte array.
		assertEquals(1, ana.values[0]);
		assertEquals(1700000000000L, ana.values[2]);
		assertArrayEquals(new byte[] { 1, 2 }, (byte[]) ana.values[3]);

		// updateEntity returns the number of rows changed, which is 1 here because the id is
		// unique.
		assertEquals(1, helper.updateEntity(new Client(2, "Luisa", 1600000000000L, null), "id = ?",
				new String[] { "2" }));
		assertEquals(1, helper.countRows("name = ?", new String[] { "Luisa" }));
		// A helper built from the table name and the id column, with only one column added, still
		// reads both rows.
		assertEquals(2, new TableHelper("TBL_CLIENT", "id").setFactory(factory)
				.addColumn("name", "VARCHAR(20)", 1).getEntities(null, null).size());

		// The delete leaves one row, and deleteAllEntities then reports that single row as
		// deleted.
		assertEquals(1, helper.deleteEntity("id = ?", new String[] { "1" }));
		assertEquals(1, helper.countAllRows());
		assertEquals(1, helper.deleteAllEntities());
		assertEquals(0, helper.countAllRows());
	}

	@Test
	public void baseTypeDecidesWhatIsStored() {
		// varchar(10) is stored upper-cased and recognised as VARCHAR through its base type.
		TableColumn varchar = new TableColumn("name", "varchar(10)", 1);
		assertEquals("VARCHAR(10)", varchar.getTypeName());
		assertEquals(TableHelper.VARCHAR_DATATYPE_INDEX, varchar.getTypeIndex());
		// A type the helper does not know gets type index 0.
		assertEquals(0, new TableColumn("price", "DOUBLE PRECISION", 4).getTypeIndex());

		// A column of an unknown type is created but left out of insertEntity.
		TableHelper helper = new TableHelper("TBL_PRICE", factory).addColumn("id", "INTEGER", 0)
				.addColumn("price", "DOUBLE PRECISION", 4);
		DSBApplication.getDB().execSQL(helper.getCreateSentence());
		Client client = new Client(7, null, null, null);
		client.values[4] = 9.5;
		helper.insertEntity(client);

		Cursor cursor = DSBApplication.getDB().rawQuery("SELECT id, price FROM TBL_PRICE", null);
		cursor.moveToFirst();
		assertEquals(7, cursor.getInt(0));
		assertTrue(cursor.isNull(1));
		cursor.close();
		assertNull(((Client) helper.getEntities(null, null).get(0)).values[4]);
	}
}
