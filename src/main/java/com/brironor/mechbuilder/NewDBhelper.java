/*
 * Opens or creates the app's private SQLite file and ensures a builds table with an integer id and
 * a name exists; call open before close, because close uses the handle that open sets and a null
 * handle would throw.
 */
package com.brironor.mechbuilder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class NewDBhelper {
    private final Context context;
    private SQLiteDatabase db;

    public NewDBhelper(Context context) {
        this.context = context;
    }

    public void open() {
        db = context.openOrCreateDatabase("mechbuilder.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS builds (_id INTEGER PRIMARY KEY, name TEXT)");
    }

    public void close() {
        db.close();
    }
}
