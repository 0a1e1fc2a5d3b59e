/*
 * getInstance is synchronized, so only the first caller builds the instance. The helper creates or
 * opens the file at version 1 and returns a writable connection, which is kept in database.
 */
package com.dravedex.base.greendao.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database "bdqqj.db" once and keeps it for the life of the process.
 */
public class DbManager {
    private static final String DB_NAME = "bdqqj.db";
    private static final int DB_VERSION = 1;

    private static DbManager instance;
    private final SQLiteDatabase database;

    private DbManager(Context context) {
        // onCreate and onUpgrade are empty, so the file is created with no tables and a version
        // change alters nothing.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        database = helper.getWritableDatabase();
    }

    public static synchronized DbManager getInstance(Context context) {
        if (instance == null) {
            instance = new DbManager(context);
        }
        return instance;
    }
}
