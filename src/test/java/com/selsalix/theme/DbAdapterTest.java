/*
 * Exercises DbAdapter's insert, upDate, selectAll and delete on table theme in one open session:
 * insert takes a column list and a literal values string, and upDate and delete take a raw where
 * clause.
 */
package com.selsalix.theme;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbAdapterTest {

	@Test
	public void insertUpdateSelectAndDeleteThemeRows() {
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		db.insert("theme", "th_no,th_image_path", "'0',' '");
		db.insert("theme", "th_no,th_image_path", "'1',' '");
		ContentValues values = new ContentValues();
		values.put("th_image_path", "/sdcard/one.jpg");
		db.upDate("theme", values, "th_no = '1'");

		Cursor c = db.selectAll("theme");
		assertEquals(2, c.getCount());
		// The cursor is read without a move, so selectAll is expected to return it on the first
		// row; column 2 is th_image_path.
		assertEquals(" ", c.getString(2));
		c.moveToNext();
		assertEquals("/sdcard/one.jpg", c.getString(2));
		c.close();

		// Deleting th_no '0' leaves only the updated row.
		db.delete("theme", "th_no = '0'");
		c = db.selectAll("theme");
		assertEquals(1, c.getCount());
		assertEquals("/sdcard/one.jpg", c.getString(2));
		c.close();
		db.close();
	}
}
