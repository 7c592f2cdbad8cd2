/*
 * Stores the app's settings as key/value text rows, and a list of video records, in a local SQLite
 * file named after GeneralVariable.appID. Each query opens a cursor, reads one row or the count,
 * and closes it; missing data comes back as "." instead of null. Inserts never replace existing
 * rows, so callers insert a key once and use the update method afterwards.
 */
package com.fz.awztoyssurprises.Device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {
    /**
     * Built once when the class loads, so changing appID later does not move the data to another
     * file.
     */
    public static final String DataBase_Name = GeneralVariable.appID+".db";
    public static final String TableName_app = "appinfo";
    public static final String Key_Column_appinfo_table = "my_keys";
    public static final String Value_Column_appinfo_table = "my_values";

    public static final String videoTableName_app = "videoInfo";
    public static final String videoID_Column_videoTable_table = "ID";
    public static final String videoName_Column_videoTable_table = "Name";
    public static final String videoTag_Column_videoTable_table = "Tag";
    public static final String videoPath_Column_videoTable_table = "path";

    public DataBase(Context _context) {

        super(_context, DataBase_Name, null, 1);
        // Opening for write here makes onCreate run on first use, so both tables exist before any
        // query.
        getWritableDatabase();

    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_APP_TABLE = "CREATE TABLE appinfo(my_keys TEXT,my_values TEXT)";
        db.execSQL(CREATE_APP_TABLE);
        String CREATE_Video_TABLE = "CREATE TABLE videoInfo(ID INTEGER,Name TEXT,Tag TEXT,path TEXT)";
        db.execSQL(CREATE_Video_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only if the version passed to super is raised above 1, and it discards every stored
        // setting and video.
        db.execSQL("DROP TABLE IF EXISTS appinfo");
        db.execSQL("DROP TABLE IF EXISTS videoInfo");
        onCreate(db);
    }

    public String getValueFromAppInfoTable(String key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] col = {"my_values"};
        String[] selectionArgs = {key};
        Cursor cursor = db.query("appinfo", col, "my_keys=?", selectionArgs, null, null, null, null);
        cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            cursor.close();
            // A missing key yields ".", which callers compare against to detect first use; with
            // duplicate keys, the first row the cursor returns wins.
            return ".";
        }
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    public boolean insertRecordIntoAppInfoTable(String key, String _value) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("my_keys", key);
            contentValues.put("my_values", _value);
            db.insert("appinfo", null, contentValues);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    public boolean updateDataInAppTable(String key, String _value) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("my_values", _value);
            String[] whereArgs = {key};
            // Changes every row with this key and creates none, so a key that was never inserted
            // stays missing.
            db.update("appinfo", contentValues, "my_keys =?", whereArgs);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public videoInfo getValueFromVideoTable(int _position) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] col = {"Name", "Tag", "path"};
        // Position 0 is the row with the largest ID, position 1 the next largest, and so on.
        String SortOrder = "ID DESC";
        Cursor cursor = db.query("videoInfo", col, null, null, null, null, SortOrder, null);
        cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            cursor.close();
            return new videoInfo(".", ".", ".");
        }
        // Callers must pass a position from 0 to count - 1; the empty case above returns a record
        // of "." values instead.
        cursor.moveToPosition(_position);
        videoInfo video = new videoInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        cursor.close();
        return video;
    }

    public boolean insertRecordIntoVideoTable(videoInfo _videoInfo) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("ID", _videoInfo.id);
            contentValues.put("Name", _videoInfo.name);
            contentValues.put("Tag", _videoInfo.tag);
            contentValues.put("path", _videoInfo.path);
            db.insert("videoInfo", null, contentValues);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    public int getVideoCountInDataBase() {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] col = {"Name"};
        Cursor cursor = db.query("videoInfo", col, null, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
