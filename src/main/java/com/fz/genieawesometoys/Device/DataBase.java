/*
 * Holds app data in one SQLite file named after appID. One table holds key/value strings for app
 * settings and the other holds videos with ID, name, tag and path. Reads return the marker "."
 * when nothing is found, which callers use to detect a first run or an empty list. Writes catch
 * every exception and report the outcome as a boolean. The schema is version 1, and onUpgrade
 * drops both tables, so any version bump wipes stored data.
 */
package com.fz.genieawesometoys.Device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {

    /**
     * Computed once when this class loads, so appID must hold its final value before DataBase is
     * first used.
     */
    public final static String DataBase_Name = GeneralVariable.appID + ".db";

    public final static String TableName_app = "appinfo";
    public final static String Key_Column_appinfo_table = "my_keys";
    public final static String Value_Column_appinfo_table = "my_values";

    public final static String videoTableName_app = "videoInfo";
    public final static String videoID_Column_videoTable_table = "ID";
    public final static String videoName_Column_videoTable_table = "Name";
    public final static String videoTag_Column_videoTable_table = "Tag";
    public final static String videoPath_Column_videoTable_table = "path";

    public DataBase(Context _context) {
        super(_context, DataBase_Name, null, 1);
        // Opening the database here makes onCreate run on the first construction, so the tables
        // exist before any query.
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //Create table app
        String CREATE_APP_TABLE = "CREATE TABLE " + TableName_app + "(" + Key_Column_appinfo_table + " TEXT," + Value_Column_appinfo_table + " TEXT" + ")";
        db.execSQL(CREATE_APP_TABLE);

        //Create table videoInfo
        String CREATE_Video_TABLE = "CREATE TABLE " + videoTableName_app + "(" + videoID_Column_videoTable_table + " INTEGER," + videoName_Column_videoTable_table + " TEXT," + videoTag_Column_videoTable_table + " TEXT," + videoPath_Column_videoTable_table + " TEXT" + ")";
        db.execSQL(CREATE_Video_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TableName_app);
        db.execSQL("DROP TABLE IF EXISTS " + videoTableName_app);
        // Recreates both tables, empty, after the drops above.
        onCreate(db);
    }

    //get Value From App Info Table
    public String getValueFromAppInfoTable(String _key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] col = new String[]{Value_Column_appinfo_table};
        String[] selectionArgs = new String[]{_key};
        // Keys have no unique constraint, so a key inserted twice has two rows, and this lookup
        // reads whichever row the cursor returns first.
        Cursor cursor = db.query(TableName_app, col, Key_Column_appinfo_table + "=?", selectionArgs, null, null, null, null);
        cursor.moveToFirst();
        // An empty cursor means the key has no row, and "." is returned instead of null.
        if (cursor.getCount() == 0) {
            cursor.close();
            return ".";
        } else {
            String value = cursor.getString(0);
            cursor.close();
            return value;
        }
    }

    //insert to App Info Table
    public boolean insertRecordIntoAppInfoTable(String _key, String _value) {
        // Returns true when the block finishes without an exception, false otherwise.
        boolean success = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues value = new ContentValues();
            value.put(Key_Column_appinfo_table, _key);
            value.put(Value_Column_appinfo_table, _value);
            db.insert(TableName_app, null, value);
            success = true;

        } catch (Exception ex) {
        }

        return success;
    }

    //update to App Info Table
    public boolean updateDataInAppTable(String _key, String _value) {
        boolean success = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues value = new ContentValues();
            value.put(Value_Column_appinfo_table, _value);
            String[] whereArgs = new String[]{_key};
            // Changes the value in every row with this key. A key with no row is not added, so a
            // key must be inserted before it can be updated.
            db.update(TableName_app, value, Key_Column_appinfo_table + " =?", whereArgs);
            success = true;

        } catch (Exception ex) {
        }

        return success;
    }

    //get value from video Table
    public videoInfo getValueFromVideoTable(int _position) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] col = new String[]{videoName_Column_videoTable_table,videoTag_Column_videoTable_table,videoPath_Column_videoTable_table};
        // Rows are sorted by ID descending, so position 0 is the row with the largest ID, whatever
        // the insertion order.
        Cursor cursor = db.query(videoTableName_app, col, null, null, null, null, videoID_Column_videoTable_table + " DESC", null);
        cursor.moveToFirst();

        videoInfo _videoInfo;
        if (cursor.getCount() == 0) {
            // An empty table yields a videoInfo filled with "." rather than null.
            _videoInfo = new videoInfo(".", ".", ".");
            cursor.close();
            return _videoInfo;
        } else {
            // position must lie in 0..count-1 of this sorted cursor.
            cursor.moveToPosition(_position);
            _videoInfo = new videoInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            cursor.close();
            return _videoInfo;
        }
    }

    //insert to video Table
    public boolean insertRecordIntoVideoTable(videoInfo _videoInfo) {
        boolean success = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues value = new ContentValues();
            value.put(videoID_Column_videoTable_table, _videoInfo.id);
            value.put(videoName_Column_videoTable_table, _videoInfo.name);
            value.put(videoTag_Column_videoTable_table, _videoInfo.tag);
            value.put(videoPath_Column_videoTable_table, _videoInfo.path);

            db.insert(videoTableName_app, null, value);
            success = true;

        } catch (Exception ex) {
        }

        return success;
    }

    //get video count From video Table
    public int getVideoCountInDataBase() {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] col = new String[]{videoName_Column_videoTable_table};
        // Counts every row by reading the Name column of the whole table.
        Cursor cursor = db.query(videoTableName_app, col, null, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
