/*
 * Wraps one read-only SQLite connection to a file path; callers run queries through it, close it,
 * or reopen it with reconnect.
 */
package com.dorsatec.core.mbtile;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

class DatabaseSqlHelper {

    protected SQLiteDatabase db;
    protected String mDatabasePath;

    /**
     * Opens the connection at once, so a bad path fails here rather than at the first query.
     */
    public DatabaseSqlHelper(String databasePath) {
        this.mDatabasePath = databasePath;
        db = SQLiteDatabase.openDatabase(mDatabasePath, null, SQLiteDatabase.OPEN_READONLY);
    }

    public void reconnect() {
        if (db.isOpen()) {
            db.close();
        }
        db = SQLiteDatabase.openDatabase(mDatabasePath, null, SQLiteDatabase.OPEN_READONLY);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    private void open() {
        if (db != null) {
            if (!db.isOpen()) {
                db = SQLiteDatabase.openOrCreateDatabase(mDatabasePath, null);
            }
        }
    }

    /**
     * The returned cursor belongs to the caller, who must close it.
     */
    public Cursor query(String sql) {
        return db.rawQuery(sql, null);
    }

    public void close() {
        if (db != null) {
            if (db.isOpen()) {
                db.close();
            }
        }
    }

}
