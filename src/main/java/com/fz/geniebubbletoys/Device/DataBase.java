/*
 * Keeps the app's local SQLite store in two tables: a key/value table for settings and a video
 * table whose rows hold a numeric ID plus name, tag and path text. Every read and write method
 * opens the database through the helper, so the first call on a fresh install builds both tables
 * through onCreate. Missing rows come back as "." placeholders rather than null, and the write
 * methods turn exceptions into a false result.
 */
package com.fz.geniebubbletoys.Device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {
    /**
     * The file name is built from GeneralVariable.appID, so changing that id makes the helper open
     * a different database file.
     */
    public static final String DataBase_Name = GeneralVariable.appID + ".db";
    public static final String TableName_app = "appinfo";
    public static final String Key_Column_appinfo_table = "my_keys";
    public static final String Value_Column_appinfo_table = "my_values";

    public static final String videoTableName_app = "videoInfo";
    public static final String videoID_Column_videoTable_table = "ID";
    public static final String videoName_Column_videoTable_table = "Name";
    public static final String videoTag_Column_videoTable_table = "Tag";
    public static final String videoPath_Column_videoTable_table = "path";

    public DataBase(Context context) {
        // Version 1; raising this number makes the next open run onUpgrade, which discards every
        // stored row.
        super(context, DataBase_Name, null, 1);
        // Opening here makes onCreate or onUpgrade run during construction instead of on the first
        // query.
        this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Neither table declares a key or a uniqueness constraint, so inserting the same key or ID
        // again adds a duplicate row.
        String CREATE_APP_TABLE =
                "CREATE TABLE " + TableName_app +
                        "(" + Key_Column_appinfo_table + " TEXT," +
                        Value_Column_appinfo_table + " TEXT" + ")";

        db.execSQL(CREATE_APP_TABLE);

        String CREATE_Video_TABLE =
                "CREATE TABLE " + videoTableName_app +
                        "(" + videoID_Column_videoTable_table + " INTEGER," +
                        videoName_Column_videoTable_table + " TEXT," +
                        videoTag_Column_videoTable_table + " TEXT," +
                        videoPath_Column_videoTable_table + " TEXT" + ")";

        db.execSQL(CREATE_Video_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops both tables instead of migrating them, so settings and the video list are lost and
        // onCreate rebuilds them empty.
        db.execSQL("DROP TABLE IF EXISTS " + TableName_app);
        db.execSQL("DROP TABLE IF EXISTS " + videoTableName_app);
        onCreate(db);
    }

    /**
     * Returns the value of the first matching row, or "." when the key is absent.
     */
    public String getValueFromAppInfoTable(String key) {
        SQLiteDatabase myDataBase = this.getReadableDatabase();
        String[] col = {Value_Column_appinfo_table};
        String[] selectionArgs = {key};
        Cursor cursor =
                myDataBase.query(TableName_app, col, Key_Column_appinfo_table + "=?", selectionArgs, null, null, null, null);
        String _value;
        // On an empty cursor moveToFirst just returns false, and the count check below then takes
        // the "." branch.
        cursor.moveToFirst();
        // "." marks a missing key
        if (cursor.getCount() == 0) {
            _value = ".";
        } else {
            // Column 0 is the only projected column, my_values.
            _value = cursor.getString(0);
        }
        cursor.close();

        return _value;
    }

    public boolean insertRecordIntoAppInfoTable(String key, String _value) {
        boolean success = false;
        try {
            SQLiteDatabase myDataBase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_Column_appinfo_table, key);
            contentValues.put(Value_Column_appinfo_table, _value);
            myDataBase.insert(TableName_app, null, contentValues);
            // success only means that no exception was thrown; the row id returned by insert is
            // not checked.
            success = true;
        } catch (Exception e) {
        }

        return success;
    }

    public boolean updateDataInAppTable(String key, String _value) {
        boolean success = true;

        try {
            SQLiteDatabase myDataBase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Value_Column_appinfo_table, _value);
            String[] whereArgs =  {key};
            // Changes every row whose key matches; when no row matches, nothing is written and the
            // method still returns true.
            myDataBase.update(TableName_app,contentValues,Key_Column_appinfo_table + " =?",whereArgs);

        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    public videoInfo getValueFromVideoTable(int _position) {
        SQLiteDatabase myDataBase = this.getReadableDatabase();
        String[] col = {videoName_Column_videoTable_table, videoTag_Column_videoTable_table, videoPath_Column_videoTable_table};
        // Sorting by ID descending puts the largest ID at position 0; with the seeded IDs 50 down
        // to 1, position 0 is ID 50 and position 49 is ID 1.
        Cursor cursor =
                myDataBase.query(videoTableName_app, col, null, null, null, null, videoID_Column_videoTable_table + " DESC"
                        , null);
        videoInfo _videoInfo;
        cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            // An empty table yields a placeholder video built from "." strings instead of null.
            _videoInfo = new videoInfo(".", ".", ".");
        } else {
            // _position is expected to lie between 0 and the row count minus one, as
            // getVideoCountInDataBase reports it.
            cursor.moveToPosition(_position);
            _videoInfo = new videoInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        }
        cursor.close();
        return _videoInfo;
    }

    public boolean insertRecordIntoVideoTable(videoInfo _videoInfo) {
        boolean success = false;
        try {
            SQLiteDatabase myDataBase = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(videoID_Column_videoTable_table, _videoInfo.id);
            contentValues.put(videoName_Column_videoTable_table, _videoInfo.name);
            contentValues.put(videoTag_Column_videoTable_table, _videoInfo.tag);
            contentValues.put(videoPath_Column_videoTable_table, _videoInfo.path);
            myDataBase.insert(videoTableName_app, null, contentValues);
            success = true;
        } catch (Exception e) {
        }

        return success;
    }

    public int getVideoCountInDataBase() {
        SQLiteDatabase myDataBase = this.getReadableDatabase();
        String[] col = {videoName_Column_videoTable_table};
        Cursor cursor =
                myDataBase.query(videoTableName_app, col, null, null, null, null, null, null);
        // Counts rows by running a one-column query over the whole table.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

}
