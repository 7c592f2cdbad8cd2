/*
 * Keeps app settings and a video list in a local SQLite database with two tables: a key/value
 * table of strings, and a video table of ID, name, tag and path. Each accessor opens the database
 * through the helper and runs one query, insert or update. Readers close their cursor before they
 * return. A missing row comes back as the "." sentinel instead of null, and DataBaseSystem uses
 * that to recognise a first launch. Writers swallow exceptions and report them only through their
 * boolean result.
 */
package com.fz.surprisesprincessreview.Device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {
    public DataBase(Context context) {
        super(context, DataBase_Name, null, 1);
        // Opening the writable database here makes onCreate run on first use, or onUpgrade when
        // the version number rises, so both tables exist before any accessor runs.
        this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key column has no uniqueness constraint, so inserting a key twice keeps both rows;
        // reads then take whichever row the cursor returns first, and updates change all of them.
        String CREATE_APP_TABLE = "CREATE TABLE " + TableName_app + "(" + Key_Column_appinfo_table + " TEXT," + Value_Column_appinfo_table + " TEXT" + ")";
        db.execSQL(CREATE_APP_TABLE);

        String CREATE_Video_TABLE = "CREATE TABLE " + videoTableName_app + "(" + videoID_Column_videoTable_table
                + " INTEGER," +
                videoName_Column_videoTable_table
                + " TEXT," +
                videoTag_Column_videoTable_table
                + " TEXT," +
                videoPath_Column_videoTable_table + " TEXT" + ")";
        db.execSQL(CREATE_Video_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored row, USER_ID included, so the next DataBaseSystem setup
        // call sees the "." sentinel and seeds everything again as on a first launch.
        db.execSQL("DROP TABLE IF EXISTS " + TableName_app);
        db.execSQL("DROP TABLE IF EXISTS " + videoTableName_app);
        onCreate(db);
    }


    /* APP INFO PART*/
    public String getValueFromAppInfoTable(String key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String col[] = {Value_Column_appinfo_table};
        String selectionArgs[] = {key};
        Cursor cursor = db.query(TableName_app, col, Key_Column_appinfo_table + "=?", selectionArgs, null, null, null, null);
        cursor.moveToFirst();
        // No row for the key yields "."; callers compare against that string, so a value actually
        // stored as "." is indistinguishable from a missing key.
        if (cursor.getCount() == 0) {
            cursor.close();
            return ".";
        } else {
            String value = cursor.getString(0);
            cursor.close();
            return value;
        }
    }

    public boolean insertRecordIntoAppInfoTable(String key, String _value) {
        boolean success = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(DataBase.Key_Column_appinfo_table, key);
            contentValues.put(DataBase.Value_Column_appinfo_table, _value);
            // success becomes true whenever no exception escapes; the row id that insert returns,
            // -1 when SQLite rejects the row, is not consulted.
            db.insert(TableName_app, null, contentValues);
            success = true;
        } catch (Exception ignored) {
        }
        return success;
    }

    public boolean updateDataInAppTable(String key, String _value) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Value_Column_appinfo_table, _value);
            String whereArgs[] = {key};
            // The update touches only existing rows, so for a key that was never inserted nothing
            // changes and the method still returns true.
            db.update(DataBase.TableName_app, contentValues, Key_Column_appinfo_table + " =?", whereArgs);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }


    /* VIDEO PART */
    public videoInfo getValueFromVideoTable(int _position) {

        SQLiteDatabase db = this.getReadableDatabase();
        String col[] = {videoName_Column_videoTable_table,
                videoTag_Column_videoTable_table,
                videoPath_Column_videoTable_table};
        // Rows are ordered by ID, largest first, so position 0 is the largest ID and position
        // count-1 the smallest.
        Cursor cursor = db.query(videoTableName_app, col, null, null, null, null, videoID_Column_videoTable_table + " DESC", null);
        cursor.moveToFirst();

        videoInfo _videoInfo;
        if (cursor.getCount() == 0) {
            // An empty table gives a videoInfo filled with "." placeholders instead of null,
            // whatever _position is.
            _videoInfo = new videoInfo(".", ".", ".");
            cursor.close();
            return _videoInfo;
        } else {
            // _position must lie in 0..count-1: the boolean from moveToPosition is not checked,
            // and getString on a cursor outside its rows throws.
            cursor.moveToPosition(_position);
            _videoInfo = new videoInfo(cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2));
            cursor.close();

            return _videoInfo;
        }

    }

    public boolean insertRecordIntoVideoTable(videoInfo _videoInfo) {
        boolean success = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(DataBase.videoID_Column_videoTable_table, _videoInfo.id);
            contentValues.put(DataBase.videoName_Column_videoTable_table, _videoInfo.name);
            contentValues.put(DataBase.videoTag_Column_videoTable_table, _videoInfo.tag);
            contentValues.put(DataBase.videoPath_Column_videoTable_table, _videoInfo.path);
            db.insert(DataBase.videoTableName_app, null, contentValues);
            success = true;
        } catch (Exception ignored) {
        }

        return success;
    }

    public int getVideoCountInDataBase() {
        SQLiteDatabase db = this.getReadableDatabase();
        String col[] = {videoName_Column_videoTable_table};
        // Only the row count is used, so the single requested column does not affect the result.
        Cursor cursor = db.query(videoTableName_app, col, null, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public static final String DataBase_Name = GeneralVariable.appID + ".db";
    public static final String TableName_app = "appinfo";
    public static final String Key_Column_appinfo_table = "my_keys";
    public static final String Value_Column_appinfo_table = "my_values";
    public static final String videoTableName_app = "videoInfo";
    public static final String videoName_Column_videoTable_table = "Name";
    public static final String videoID_Column_videoTable_table = "ID";
    public static final String videoTag_Column_videoTable_table = "Tag";
    public static final String videoPath_Column_videoTable_table = "path";

}
