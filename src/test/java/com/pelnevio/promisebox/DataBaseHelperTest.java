/*
 * Checks that createDataBase installs the bundled verse table on first use and leaves an existing
 * database file alone afterwards.
 */
package com.pelnevio.promisebox;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

	@Test
	public void firstRunInstallsTheTableAndALaterRunKeepsIt() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		DataBaseHelper helper = new DataBaseHelper(context);
		helper.createDataBase();
		helper.openDataBase();
		// getWritableDatabase opens the same file named bible that openDataBase opened, so the
		// count sees the copied table of 31102 rows, with rows for _id 1 and 31102.
		SQLiteDatabase db = helper.getWritableDatabase();
		assertEquals(31102, DatabaseUtils.queryNumEntries(db, "bible"));
		assertEquals("01O 1 1", row(db, 1));
		assertEquals("66N 22 21", row(db, 31102));
		// Deleting a row marks this copy: if the second createDataBase copied the resource again,
		// the count would be back at 31102 instead of 31101.
		db.delete("bible", "_id = ?", new String[] {"31102"});
		helper.close();

		helper = new DataBaseHelper(context);
		helper.createDataBase();
		helper.openDataBase();
		assertEquals(31101, DatabaseUtils.queryNumEntries(helper.getWritableDatabase(), "bible"));
		helper.close();
	}

	/**
	 * Joins one row's book code, chapter and verse with spaces, e.g. 01O 1 1 for _id 1.
	 */
	private static String row(SQLiteDatabase db, int id) {
		Cursor c = db.query("bible", new String[] {"livro", "capitulo", "versiculo"}, "_id = ?", new String[] {String.valueOf(id)}, null, null, null);
		c.moveToFirst();
		return c.getString(0) + " " + c.getString(1) + " " + c.getString(2);
	}
}
