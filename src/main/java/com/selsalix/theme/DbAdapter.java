/*
 * Wraps a SQLite database named "THEME", reached through DbHelper, with thin insert, update,
 * delete and query calls that take table names and where clauses as raw strings. open() must run
 * first, since it creates the helper and the writable database that every other method uses.
 */
package com.selsalix.theme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DbAdapter {
    private Context context;
    private DbHelper dbHelper;
    private SQLiteDatabase db;
    private Cursor c;

    public DbAdapter(Context c) {
        this.context = c;

    }

    public DbAdapter open() {
        // Version 1 is passed to the helper.
        dbHelper = new DbHelper(context, "THEME", null, 1);
        db = dbHelper.getWritableDatabase();
        return this;
    }

    // 关闭
    public void close() {
        dbHelper.close();
    }

    // 添加
    public void insert(String tableName, String fieldName, String value) {
        // The value is spliced into the SQL text as given, so text values must carry their own
        // quotes, e.g. "'dark'".
        db.execSQL("insert into " + tableName + "(" + fieldName + ")" + "values("
                + value + ")");

    }

    // 更新
    public void upDate(String tableName, ContentValues values, String where) {
        db.update(tableName, values, where, null);
    }

    // 删除
    public void delete(String tableName, String where) {
        db.delete(tableName, where, null);
    }

    // 全部查找
    public Cursor selectAll(String tableName) {
        c = db.query(tableName, null, null, null, null, null, null);
        // Positions the cursor on the first row for the caller; on an empty table it stays before
        // the first row.
        c.moveToFirst();
        return c;
    }

    // 指定查找
    public Cursor selectPer(String tableName, String where) {
        // Unlike selectAll, the cursor is returned unmoved, so the caller must move it before
        // reading.
        c = db.query(tableName, null, where, null, null, null, null);
        return c;
    }

}
