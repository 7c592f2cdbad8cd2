/*
 * Wraps the database helper in static calls, each of which opens a fresh DataBase, does one read
 * or write, and closes it again. The main entry point tells a first run from a later one by
 * whether the USER_ID setting exists. On a first run it writes placeholder settings, asks the
 * server for ids when online, and seeds the video table. On later runs it asks the server for
 * updates only when stored last-update dates differ from the device date, then copies the stored
 * ids into GeneralVariable. The remaining helpers read or change single settings and videos.
 */
package com.fz.geniebubbletoys.Device;

import android.content.Context;

import com.fz.geniebubbletoys.Server.getInfoFromServer;

public class DataBaseSystem {
    /**
     * Until this method has seeded the app table, the getters below return "." and the setters
     * find no row to update.
     */
    public static void setAppInfoToDataBase(Context _context) {
        DataBase db = new DataBase(_context);

        // first run: seed default settings and the built-in video list
        if (db.getValueFromAppInfoTable("USER_ID").equals(".")) {
            // "X" marks an id not yet fetched, and the later-run branch retries the server while
            // either id still equals it. Both dates start at "0" and are compared with the device
            // date on later runs.
            db.insertRecordIntoAppInfoTable("USER_ID", "X");
            db.insertRecordIntoAppInfoTable("ADMOB_ID", "X");
            db.insertRecordIntoAppInfoTable("LastUpdateOfVideos", "0");
            db.insertRecordIntoAppInfoTable("LastUpdateOfAdmob", "0");

            // Server requests are skipped while offline; the ids then stay "X" until the later-run
            // branch retries them.
            if (HardWare.isDeviceConnectedToInternet(_context)) {
                getInfoFromServer.getUserIDFromServer(_context);
                getInfoFromServer.getAdmobIDFromServer(_context);
            }

            // Seeds a built-in list of 50 entries with IDs from "50" down to "1"; because reads
            // sort by ID descending, the first array entry becomes list position 0.
            videoInfo[] _videoInfo = {
                    new videoInfo("50", "7IlKWJxoPPY", "Genie BubbleToys 1", "https://i.ytimg.com/vi/7IlKWJxoPPY/maxresdefault.jpg"),
                    new videoInfo("49", "DLlO5DYzf1Q", "Genie BubbleToys 2", "https://i.ytimg.com/vi/DLlO5DYzf1Q/maxresdefault.jpg"),
                    new videoInfo("48", "lTEyhaFSUHo", "Genie BubbleToys 3", "https://i.ytimg.com/vi/lTEyhaFSUHo/maxresdefault.jpg"),
                    new videoInfo("47", "sbcAmpj7hzA", "Genie BubbleToys 4", "https://i.ytimg.com/vi/sbcAmpj7hzA/maxresdefault.jpg"),
                    new videoInfo("46", "xGcJK7c97wc", "Genie BubbleToys 5", "https://i.ytimg.com/vi/xGcJK7c97wc/maxresdefault.jpg"),
                    new videoInfo("45", "K2jlf5pGbyA", "Genie BubbleToys 6", "https://i.ytimg.com/vi/K2jlf5pGbyA/maxresdefault.jpg"),
                    new videoInfo("44", "G86blQu0BvU", "Genie BubbleToys 7", "https://i.ytimg.com/vi/G86blQu0BvU/maxresdefault.jpg"),
                    new videoInfo("43", "3TmFwFMyIG4", "Genie BubbleToys 8", "https://i.ytimg.com/vi/3TmFwFMyIG4/maxresdefault.jpg"),
                    new videoInfo("42", "7e__mS8vGac", "Genie BubbleToys 9", "https://i.ytimg.com/vi/7e__mS8vGac/maxresdefault.jpg"),
                    new videoInfo("41", "TrDjTdbQAU8", "Genie BubbleToys 10", "https://i.ytimg.com/vi/TrDjTdbQAU8/maxresdefault.jpg"),
                    new videoInfo("40", "TqwLSBk7chc", "Genie BubbleToys 11", "https://i.ytimg.com/vi/TqwLSBk7chc/maxresdefault.jpg"),
                    new videoInfo("39", "sr2LfD1_rvQ", "Genie BubbleToys 12", "https://i.ytimg.com/vi/sr2LfD1_rvQ/maxresdefault.jpg"),
                    new videoInfo("38", "uFf0oUhnn94", "Genie BubbleToys 13", "https://i.ytimg.com/vi/uFf0oUhnn94/maxresdefault.jpg"),
                    new videoInfo("37", "tWu_6HANk7E", "Genie BubbleToys 14", "https://i.ytimg.com/vi/tWu_6HANk7E/maxresdefault.jpg"),
                    new videoInfo("36", "z3TLihnstFA", "Genie BubbleToys 15", "https://i.ytimg.com/vi/z3TLihnstFA/maxresdefault.jpg"),
                    new videoInfo("35", "4_1ZxwCEm3Q", "Genie BubbleToys 16", "https://i.ytimg.com/vi/4_1ZxwCEm3Q/maxresdefault.jpg"),
                    new videoInfo("34", "TRikmvI8BOc", "Genie BubbleToys 17", "https://i.ytimg.com/vi/TRikmvI8BOc/maxresdefault.jpg"),
                    new videoInfo("33", "DQNxi7lAtGg", "Genie BubbleToys 18", "https://i.ytimg.com/vi/DQNxi7lAtGg/maxresdefault.jpg"),
                    new videoInfo("32", "WxDhlp8-ceM", "Genie BubbleToys 19", "https://i.ytimg.com/vi/WxDhlp8-ceM/maxresdefault.jpg"),
                    new videoInfo("31", "0h_MdZTJkPc", "Genie BubbleToys 20", "https://i.ytimg.com/vi/0h_MdZTJkPc/maxresdefault.jpg"),
                    new videoInfo("30", "wZutnk44Bdg", "Genie BubbleToys 21", "https://i.ytimg.com/vi/wZutnk44Bdg/maxresdefault.jpg"),
                    new videoInfo("29", "dIqMBuPkrGA", "Genie BubbleToys 22", "https://i.ytimg.com/vi/dIqMBuPkrGA/maxresdefault.jpg"),
                    new videoInfo("28", "5SRnUvhYZ_o", "Genie BubbleToys 23", "https://i.ytimg.com/vi/5SRnUvhYZ_o/maxresdefault.jpg"),
                    new videoInfo("27", "v_q-GD_nXaI", "Genie BubbleToys 24", "https://i.ytimg.com/vi/v_q-GD_nXaI/maxresdefault.jpg"),
                    new videoInfo("26", "fSD1fLnmw6s", "Genie BubbleToys 25", "https://i.ytimg.com/vi/fSD1fLnmw6s/maxresdefault.jpg"),
                    new videoInfo("25", "aNfDr7W8SQQ", "Genie BubbleToys 26", "https://i.ytimg.com/vi/aNfDr7W8SQQ/maxresdefault.jpg"),
                    new videoInfo("24", "7MUpLDRpViY", "Genie BubbleToys 27", "https://i.ytimg.com/vi/7MUpLDRpViY/maxresdefault.jpg"),
                    new videoInfo("23", "nBVm9eOcowg", "Genie BubbleToys 28", "https://i.ytimg.com/vi/nBVm9eOcowg/maxresdefault.jpg"),
                    new videoInfo("22", "42kSdIb1HTQ", "Genie BubbleToys 29", "https://i.ytimg.com/vi/42kSdIb1HTQ/maxresdefault.jpg"),
                    new videoInfo("21", "r2dBiLYWeQE", "Genie BubbleToys 30", "https://i.ytimg.com/vi/r2dBiLYWeQE/maxresdefault.jpg"),
                    new videoInfo("20", "PrOo2E_a1JA", "Genie BubbleToys 31", "https://i.ytimg.com/vi/PrOo2E_a1JA/maxresdefault.jpg"),
                    new videoInfo("19", "UM6T5DjREUQ", "Genie BubbleToys 32", "https://i.ytimg.com/vi/UM6T5DjREUQ/maxresdefault.jpg"),
                    new videoInfo("18", "zephlb7obos", "Genie BubbleToys 33", "https://i.ytimg.com/vi/zephlb7obos/maxresdefault.jpg"),
                    new videoInfo("17", "qEuAgByISfE", "Genie BubbleToys 34", "https://i.ytimg.com/vi/qEuAgByISfE/maxresdefault.jpg"),
                    new videoInfo("16", "ezJpl2O2ej0", "Genie BubbleToys 35", "https://i.ytimg.com/vi/ezJpl2O2ej0/maxresdefault.jpg"),
                    new videoInfo("15", "CAHcwV0Z5HY", "Genie BubbleToys 36", "https://i.ytimg.com/vi/CAHcwV0Z5HY/maxresdefault.jpg"),
                    new videoInfo("14", "F391JZkEE-E", "Genie BubbleToys 37", "https://i.ytimg.com/vi/F391JZkEE-E/maxresdefault.jpg"),
                    new videoInfo("13", "HCnbwNrhq2g", "Genie BubbleToys 38", "https://i.ytimg.com/vi/HCnbwNrhq2g/maxresdefault.jpg"),
                    new videoInfo("12", "hP_Ff1VRp5o", "Genie BubbleToys 39", "https://i.ytimg.com/vi/hP_Ff1VRp5o/maxresdefault.jpg"),
                    new videoInfo("11", "KNNwSP5od28", "Genie BubbleToys 40", "https://i.ytimg.com/vi/KNNwSP5od28/maxresdefault.jpg"),
                    new videoInfo("10", "hdvPkVUMcFs", "Genie BubbleToys 41", "https://i.ytimg.com/vi/hdvPkVUMcFs/maxresdefault.jpg"),
                    new videoInfo("9", "_YR2imC1lHE", "Genie BubbleToys 42", "https://i.ytimg.com/vi/_YR2imC1lHE/maxresdefault.jpg"),
                    new videoInfo("8", "UJt6-bHOROo", "Genie BubbleToys 43", "https://i.ytimg.com/vi/UJt6-bHOROo/maxresdefault.jpg"),
                    new videoInfo("7", "4KSw5AXrORM", "Genie BubbleToys 44", "https://i.ytimg.com/vi/4KSw5AXrORM/maxresdefault.jpg"),
                    new videoInfo("6", "1CCRCaIIYHE", "Genie BubbleToys 45", "https://i.ytimg.com/vi/1CCRCaIIYHE/maxresdefault.jpg"),
                    new videoInfo("5", "0lWJX8SGECs", "Genie BubbleToys 46", "https://i.ytimg.com/vi/0lWJX8SGECs/maxresdefault.jpg"),
                    new videoInfo("4", "cJcaA3ukkC0", "Genie BubbleToys 47", "https://i.ytimg.com/vi/cJcaA3ukkC0/maxresdefault.jpg"),
                    new videoInfo("3", "tktOfJU9NHw", "Genie BubbleToys 48", "https://i.ytimg.com/vi/tktOfJU9NHw/maxresdefault.jpg"),
                    new videoInfo("2", "mK0_xSOhig0", "Genie BubbleToys 49", "https://i.ytimg.com/vi/mK0_xSOhig0/maxresdefault.jpg"),
                    new videoInfo("1", "1NrZxeWQH4g", "Genie BubbleToys 50", "https://i.ytimg.com/vi/1NrZxeWQH4g/maxresdefault.jpg")
            };

            // Each insert result is ignored, so a failed row is simply absent from both the list
            // and the count.
            for (int i = 0; i < _videoInfo.length; i++) {
                db.insertRecordIntoVideoTable(_videoInfo[i]);
            }
            
            // This branch does not copy USER_ID or ADMOB_ID into GeneralVariable.
            db.close();
        } else {
            if (HardWare.isDeviceConnectedToInternet(_context)) {
                // Requests the video update only when the stored LastUpdateOfVideos string differs
                // from the device's current date string. The comparison is plain string equality,
                // so both values must use the same format to match.
                if (!getLastUpdateOfVideos(_context).equals(HardWare.getCurrentDateFromDevice(_context))) {
                    getInfoFromServer.getUpdateFromServer(_context);
                }
            }
            
            // Copies the stored ids into the shared GeneralVariable fields; a missing row would
            // give a field the value ".".
            GeneralVariable.userID = db.getValueFromAppInfoTable("USER_ID");
            GeneralVariable.admobID = db.getValueFromAppInfoTable("ADMOB_ID");

            // Retries the user id only while it is still the "X" placeholder and the device is
            // online.
            if (GeneralVariable.userID.equals("X")) {
                if (HardWare.isDeviceConnectedToInternet(_context)) {
                    getInfoFromServer.getUserIDFromServer(_context);
                }
            }

            // The ad id retry is also gated by the LastUpdateOfAdmob date, so runs that are
            // offline or fall on the same date leave it at "X".
            if (GeneralVariable.admobID.equals("X")) {
                if (HardWare.isDeviceConnectedToInternet(_context)) {
                    if (!getLastUpdateOfAdmob(_context).equals(HardWare.getCurrentDateFromDevice(_context))) {
                        getInfoFromServer.getAdmobIDFromServer(_context);
                    }
                }
            }
            // getLastUpdateOfVideos and getLastUpdateOfAdmob open and close their own helpers
            // while this one is still open.
            db.close();

        }
    }

    /**
     * Opens a new helper on each call; ListViewAdapter calls this from getCount, so every count
     * query pays for an open and a close.
     */
    public static int videoCount(Context _context) {
        DataBase db = new DataBase(_context);
        int count = db.getVideoCountInDataBase();
        db.close();
        return count;
    }

    /**
     * Appends without checking for an existing ID, so adding the same video twice lists it twice.
     */
    public static void AddVideo(Context _context, videoInfo _videoInfo) {
        DataBase db = new DataBase(_context);
        db.insertRecordIntoVideoTable(_videoInfo);
        db.close();
    }

    /**
     * Returns the row at _position in descending ID order, or a placeholder filled with "." when
     * the table is empty.
     */
    public static videoInfo video(Context _context, int _position) {
        DataBase db = new DataBase(_context);
        videoInfo _videoInfo = db.getValueFromVideoTable(_position);
        db.close();
        return _videoInfo;
    }

    /**
     * Returns "." if the setting row is absent, which is the case before first-run seeding.
     */
    public static String getLastUpdateOfVideos(Context context) {
        DataBase db = new DataBase(context);
        String result = db.getValueFromAppInfoTable("LastUpdateOfVideos");
        db.close();
        return result;
    }

    public static String getLastUpdateOfAdmob(Context context) {
        DataBase db = new DataBase(context);
        String result = db.getValueFromAppInfoTable("LastUpdateOfAdmob");
        db.close();
        return result;
    }

    /**
     * Updates only an existing LastUpdateOfVideos row; before seeding, the call changes nothing.
     */
    public static void setLastUpdateOfVideos(Context context, String value) {
        DataBase db = new DataBase(context);
        db.updateDataInAppTable("LastUpdateOfVideos", value);
        db.close();
    }

    /**
     * Works the same way for the ad-id date, and the returned success flag is discarded.
     */
    public static void setLastUpdateOfAdmob(Context context, String value) {
        DataBase db = new DataBase(context);
        db.updateDataInAppTable("LastUpdateOfAdmob",value);
        db.close();
    }

    /**
     * Writes to any existing key but never creates one, so an unseeded key stays absent and reads
     * back as ".".
     */
    public static void updateAppInfo(Context _context, String key, String value) {
        DataBase db = new DataBase(_context);
        db.updateDataInAppTable(key,value);
        db.close();
    }
}
