/*
 * Stores app settings and a video list in a local SQLite file named after GeneralVariable.appID,
 * in two tables: a key/value table and a video table with ID, Name, Tag and path columns. Settings
 * are read by key, and "." comes back when the key is absent. They are written either by insert,
 * which adds a new row every time, or by update, which only changes rows already present. Videos
 * are appended by insert and read back one at a time by position, in descending ID order. Every
 * method gets its database handle from the helper itself, so callers only construct the object and
 * close it.
 */
package com.fz.genieprincesstoys.Device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {
    //My app information table
    //Table name
    public static final String TableName_app = "appinfo";
    //Columns in my app information table
    public static final String Key_Column_appinfo_table = "my_keys";
    public static final String Value_Column_appinfo_table = "my_values";

    //Video table
    //Table name
    public static final String videoTableName_app = "videoInfo";
    //Columns in Video table
    public static final String videoID_Column_videoTable_table = "ID";
    public static final String videoName_Column_videoTable_table = "Name";
    public static final String videoTag_Column_videoTable_table = "Tag";
    public static final String videoPath_Column_videoTable_table = "path";


    // Name of the database
    public static final String DataBase_Name = GeneralVariable.appID + ".db";

    //Constructor for database
    public DataBase(Context context) {
        // Version 1 is passed to the helper; raising it would run onUpgrade, which drops both
        // tables with their data. Calling getWritableDatabase here makes onCreate run on the first
        // construction, so the tables exist before any query method is used.
        super(context, DataBase_Name, null, 1);
        this.getWritableDatabase();
    }

    //Create tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Create my app information table
        String CREATE_APP_TABLE = "CREATE TABLE " + TableName_app + "("
                + Key_Column_appinfo_table + " TEXT,"
                + Value_Column_appinfo_table + " TEXT" + ")";
        db.execSQL(CREATE_APP_TABLE);

        //Create Video information table
        String CREATE_Video_TABLE = "CREATE TABLE " + videoTableName_app + "("
                + videoID_Column_videoTable_table + " INTEGER,"
                + videoName_Column_videoTable_table + " TEXT,"
                + videoTag_Column_videoTable_table + " TEXT,"
                + videoPath_Column_videoTable_table + " TEXT" + ")";
        db.execSQL(CREATE_Video_TABLE);
    }

    // Upgrading the database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        //Drop all tables
        db.execSQL("DROP TABLE IF EXISTS " + TableName_app);
        // Neither table is migrated: all stored settings and videos are lost, and onCreate then
        // builds both tables again, empty.
        db.execSQL("DROP TABLE IF EXISTS " + videoTableName_app);
        //Call create table
        onCreate(db);
    }

    //My app information table : Getting value from database
    public String getValueFromAppInfoTable(String key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] col = new String[1];
        col[0] = Value_Column_appinfo_table;
        String[] selectionArgs = new String[1];
        selectionArgs[0] = key;
        // The key column has no unique constraint, so if a key was inserted twice, moveToFirst
        // takes whichever matching row the query returns first.
        Cursor cursor = db.query(TableName_app, col, Key_Column_appinfo_table + "=?", selectionArgs, null, null, null, null);
        cursor.moveToFirst();
        // When nothing matches, the "." string is returned instead of null, and DataBaseSystem
        // tests for it to detect the first run; a stored value of "." would look the same as a
        // missing key.
        String value = cursor.getCount() == 0 ? "." : cursor.getString(0);
        cursor.close();
        return value;
    }

    //My app information table: Insert in to my app table
    public boolean insertRecordIntoAppInfoTable(String key, String _value) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // A new row is added even when the key already exists, so this is for keys not yet
            // stored, as DataBaseSystem uses it on the first run.
            contentValues.put(Key_Column_appinfo_table, key);
            contentValues.put(Value_Column_appinfo_table, _value);
            db.insert(TableName_app, null, contentValues);
            return true;
        } catch (Exception ex) {
            return false;
        }

    }

    //My app information table: Update data
    public boolean updateDataInAppTable(String key, String _value) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Value_Column_appinfo_table, _value);
            String[] whereArgs = new String[1];
            whereArgs[0] = key;
            // Only rows whose key already exists are changed; with no matching row nothing is
            // written and the method still returns true, so a key must first be added with
            // insertRecordIntoAppInfoTable.
            db.update(TableName_app, contentValues, Key_Column_appinfo_table + " =?", whereArgs);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    //Video table : Getting value from database
    public videoInfo getValueFromVideoTable(int _position) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] col = new String[3];

        col[0] = videoName_Column_videoTable_table;
        col[1] = videoTag_Column_videoTable_table;
        col[2] = videoPath_Column_videoTable_table;

        // Rows come back highest ID first, so _position 0 is the row with the largest ID; the
        // whole table is queried for each single lookup.
        Cursor cursor = db.query(videoTableName_app, col, null, null, null, null, videoID_Column_videoTable_table + " DESC", null);

        cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            cursor.close();
            // An empty table yields a placeholder whose three fields are all ".", the same
            // convention the settings table uses for a missing key.
            return new videoInfo(".", ".", ".");
        } else {
            // _position is expected to lie between 0 and the row count minus 1; with 50 rows,
            // position 49 is the lowest ID. The three values are read in the column order chosen
            // above: Name, Tag, path.
            cursor.moveToPosition(_position);
            videoInfo video = new videoInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            cursor.close();
            return video;
        }

    }

    //Video table: Insert in to video table
    public boolean insertRecordIntoVideoTable(videoInfo _videoInfo) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // The ID value taken from the object's id field decides where the row appears in
            // getValueFromVideoTable's descending order.
            contentValues.put(videoID_Column_videoTable_table, _videoInfo.id);
            contentValues.put(videoName_Column_videoTable_table, _videoInfo.name);
            contentValues.put(videoTag_Column_videoTable_table, _videoInfo.tag);
            contentValues.put(videoPath_Column_videoTable_table, _videoInfo.path);
            db.insert(videoTableName_app, null, contentValues);
            return true;
        } catch (Exception ex) {
            return false;
        }

    }

    //Video table: get Count
    public int getVideoCountInDataBase() {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] col = new String[1];
        col[0] = videoName_Column_videoTable_table;
        // The count is the row count of an unfiltered query on the same table, so it matches the
        // range of positions getValueFromVideoTable accepts.
        Cursor cursor = db.query(videoTableName_app, col, null, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


}
