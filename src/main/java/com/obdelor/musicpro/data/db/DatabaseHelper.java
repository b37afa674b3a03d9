/*
 * Keeps one SQLite file that is copied from the app's assets and then opened read-write by its
 * file path. Callers run createDatabase, then openDatabase, then rawQuery or getDatabase, and
 * finally close. The path is built from the package name and the database name passed to the
 * constructor.
 */
package com.obdelor.musicpro.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database;
    private Context context;
    private String databaseName;
    private String databasePath;

    public DatabaseHelper(Context context, String name) {
        super(context, name, null, 1);
        this.context = context;
        this.databaseName = name;
        this.databasePath = "data/data/" + this.context.getPackageName() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void copyDatabaseFromAssets() {
        try {
            InputStream myInput = context.getAssets().open(databaseName);
            String outFileName = databasePath + databaseName;
            OutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the asset, which stops the loop; each chunk of up to
            // 1024 bytes is written as it is read.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
            Log.i("DatabaseHelper", "New database created...");

        } catch (IOException e) {
            // Failures are only logged, so createDatabase returns normally and a later
            // openDatabase throws if no file was written.
            Log.e("DatabaseHelper", "Could not create new database...");
            e.printStackTrace();
        }
    }

    private boolean databaseExists() {
        SQLiteDatabase database = null;
        try {
            String databasePathName = databasePath + databaseName;
            // Opening read-only serves as the existence test: openDatabase throws SQLiteException
            // when the file can't be opened, leaving database null.
            database = SQLiteDatabase.openDatabase(databasePathName, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            Log.v("DatabaseHelper", "Database not exist");
            e.printStackTrace();
        }

        if (database != null) {
            database.close();
        }
        return database != null;
    }

    public void createDatabase() {
        // The asset is copied only when no openable file is present, so rows written to an
        // existing file survive later calls.
        if (!databaseExists()) {
            this.getReadableDatabase();
            copyDatabaseFromAssets();
        }
    }

    public void openDatabase() {
        String myPath = databasePath + databaseName;
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // Closes the connection made by openDatabase first, then lets SQLiteOpenHelper close any
        // database it opened itself.
        if (database != null) {
            database.close();
        }
        super.close();
    }

    /**
     * Runs on the connection from openDatabase, so openDatabase must have been called first; the
     * caller must close the returned Cursor.
     */
    public Cursor rawQuery(String sql) {
        return database.rawQuery(sql, null);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

}
