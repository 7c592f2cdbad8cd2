/*
 * Connects app start-up, the server fetches and the list UI to the local database; each helper
 * method opens its own DataBase, does one read or write and closes it. setAppInfoToDataBase is the
 * start-up step. On the first run it seeds the settings table with placeholder values and the
 * video table with a fixed list of 50 entries. On later runs it loads the user and AdMob IDs into
 * GeneralVariable and asks the server only for data that is missing or stale. Staleness is judged
 * by comparing a stored last-update value with the device's current date string. The setters use
 * update, so they depend on those seeded rows being present.
 */
package com.fz.genieprincesstoys.Device;

import android.content.Context;

import com.fz.genieprincesstoys.Server.getInfoFromServer;

public class DataBaseSystem {

    //add user,admob,and update date to data base from server
    public static void setAppInfoToDataBase(Context _context) {
        // Constructing DataBase creates the tables if the file is new, so the lookup below always
        // runs against an existing table, possibly an empty one.
        DataBase db = new DataBase(_context);
        // A missing USER_ID key reads as ".", which marks the first run; any stored value,
        // including the "X" placeholder, takes the else branch instead.
        if (db.getValueFromAppInfoTable("USER_ID").equals(".")) {
            //First time to create application
            db.insertRecordIntoAppInfoTable("USER_ID", "X");
            db.insertRecordIntoAppInfoTable("ADMOB_ID", "X");
            db.insertRecordIntoAppInfoTable("LastUpdateOfVideos", "0");
            db.insertRecordIntoAppInfoTable("LastUpdateOfAdmob", "0");
            // Without a connection the IDs stay "X", and the else branch retries them on a later
            // start.
            if (HardWare.isDeviceConnectedToInternet(_context)) {
                getInfoFromServer.getUserIDFromServer(_context);
                getInfoFromServer.getAdmobIDFromServer(_context);
            }
            //Add current videos to data base
            videoInfo[] _videoInfo = new videoInfo[50];
            _videoInfo[0] = new videoInfo("50", "XqVKnfZ5Erk", "Genie PrincessToys 1", "https://i.ytimg.com/vi/XqVKnfZ5Erk/maxresdefault.jpg");
            _videoInfo[1] = new videoInfo("49", "jfGC1HVZvEM", "Genie PrincessToys 2", "https://i.ytimg.com/vi/jfGC1HVZvEM/maxresdefault.jpg");
            _videoInfo[2] = new videoInfo("48", "muQpXJ2s_Lg", "Genie PrincessToys 3", "https://i.ytimg.com/vi/muQpXJ2s_Lg/maxresdefault.jpg");
            _videoInfo[3] = new videoInfo("47", "NTQxa4nQaNM", "Genie PrincessToys 4", "https://i.ytimg.com/vi/NTQxa4nQaNM/maxresdefault.jpg");
            _videoInfo[4] = new videoInfo("46", "ONCAFK7ZZwg", "Genie PrincessToys 5", "https://i.ytimg.com/vi/ONCAFK7ZZwg/maxresdefault.jpg");
            _videoInfo[5] = new videoInfo("45", "BABtvsiF_W4", "Genie PrincessToys 6", "https://i.ytimg.com/vi/BABtvsiF_W4/maxresdefault.jpg");
            _videoInfo[6] = new videoInfo("44", "HDx6q2Nv64E", "Genie PrincessToys 7", "https://i.ytimg.com/vi/HDx6q2Nv64E/maxresdefault.jpg");
            _videoInfo[7] = new videoInfo("43", "WEcF4mTs5MQ", "Genie PrincessToys 8", "https://i.ytimg.com/vi/WEcF4mTs5MQ/maxresdefault.jpg");
            _videoInfo[8] = new videoInfo("42", "Ey-xZckkfH0", "Genie PrincessToys 9", "https://i.ytimg.com/vi/Ey-xZckkfH0/maxresdefault.jpg");
            _videoInfo[9] = new videoInfo("41", "UiX1uP79o7k", "Genie PrincessToys 10", "https://i.ytimg.com/vi/UiX1uP79o7k/maxresdefault.jpg");
            _videoInfo[10] = new videoInfo("40", "NAL2EB-mXS4", "Genie PrincessToys 11", "https://i.ytimg.com/vi/NAL2EB-mXS4/maxresdefault.jpg");
            _videoInfo[11] = new videoInfo("39", "oGgjo2g2xZU", "Genie PrincessToys 12", "https://i.ytimg.com/vi/oGgjo2g2xZU/maxresdefault.jpg");
            _videoInfo[12] = new videoInfo("38", "Q-Cv5y_9H1o", "Genie PrincessToys 13", "https://i.ytimg.com/vi/Q-Cv5y_9H1o/maxresdefault.jpg");
            _videoInfo[13] = new videoInfo("37", "GGuomo8mTEc", "Genie PrincessToys 14", "https://i.ytimg.com/vi/GGuomo8mTEc/maxresdefault.jpg");
            _videoInfo[14] = new videoInfo("36", "s5HyEVJR0K4", "Genie PrincessToys 15", "https://i.ytimg.com/vi/s5HyEVJR0K4/maxresdefault.jpg");
            _videoInfo[15] = new videoInfo("35", "LCQr_oGrmC0", "Genie PrincessToys 16", "https://i.ytimg.com/vi/LCQr_oGrmC0/maxresdefault.jpg");
            _videoInfo[16] = new videoInfo("34", "6gtZPiIpHQw", "Genie PrincessToys 17", "https://i.ytimg.com/vi/6gtZPiIpHQw/maxresdefault.jpg");
            _videoInfo[17] = new videoInfo("33", "vbwoI6PJQKo", "Genie PrincessToys 18", "https://i.ytimg.com/vi/vbwoI6PJQKo/maxresdefault.jpg");
            _videoInfo[18] = new videoInfo("32", "ZKYzQ4ij_4E", "Genie PrincessToys 19", "https://i.ytimg.com/vi/ZKYzQ4ij_4E/maxresdefault.jpg");
            _videoInfo[19] = new videoInfo("31", "LdNRh8U_S1k", "Genie PrincessToys 20", "https://i.ytimg.com/vi/LdNRh8U_S1k/maxresdefault.jpg");
            _videoInfo[20] = new videoInfo("30", "SczVRVto2do", "Genie PrincessToys 21", "https://i.ytimg.com/vi/SczVRVto2do/maxresdefault.jpg");
            _videoInfo[21] = new videoInfo("29", "Gy_V8R0bb6s", "Genie PrincessToys 22", "https://i.ytimg.com/vi/Gy_V8R0bb6s/maxresdefault.jpg");
            _videoInfo[22] = new videoInfo("28", "zswcEfXM_PY", "Genie PrincessToys 23", "https://i.ytimg.com/vi/zswcEfXM_PY/maxresdefault.jpg");
            _videoInfo[23] = new videoInfo("27", "IZ4zWb0tb6Q", "Genie PrincessToys 24", "https://i.ytimg.com/vi/IZ4zWb0tb6Q/maxresdefault.jpg");
            _videoInfo[24] = new videoInfo("26", "vHhNbgPeB6o", "Genie PrincessToys 25", "https://i.ytimg.com/vi/vHhNbgPeB6o/maxresdefault.jpg");
            _videoInfo[25] = new videoInfo("25", "wo7TAldN-ZQ", "Genie PrincessToys 26", "https://i.ytimg.com/vi/wo7TAldN-ZQ/maxresdefault.jpg");
            _videoInfo[26] = new videoInfo("24", "gcfsYbTDyps", "Genie PrincessToys 27", "https://i.ytimg.com/vi/gcfsYbTDyps/maxresdefault.jpg");
            _videoInfo[27] = new videoInfo("23", "qun24RsaPko", "Genie PrincessToys 28", "https://i.ytimg.com/vi/qun24RsaPko/maxresdefault.jpg");
            _videoInfo[28] = new videoInfo("22", "khfqX9R90mA", "Genie PrincessToys 29", "https://i.ytimg.com/vi/khfqX9R90mA/maxresdefault.jpg");
            _videoInfo[29] = new videoInfo("21", "8wBS81lr_po", "Genie PrincessToys 30", "https://i.ytimg.com/vi/8wBS81lr_po/maxresdefault.jpg");
            _videoInfo[30] = new videoInfo("20", "TsWSI8rVjH0", "Genie PrincessToys 31", "https://i.ytimg.com/vi/TsWSI8rVjH0/maxresdefault.jpg");
            _videoInfo[31] = new videoInfo("19", "qM3aLTmBjGM", "Genie PrincessToys 32", "https://i.ytimg.com/vi/qM3aLTmBjGM/maxresdefault.jpg");
            _videoInfo[32] = new videoInfo("18", "WoOvnlrwAAg", "Genie PrincessToys 33", "https://i.ytimg.com/vi/WoOvnlrwAAg/maxresdefault.jpg");
            _videoInfo[33] = new videoInfo("17", "i2x_4T-Z2fE", "Genie PrincessToys 34", "https://i.ytimg.com/vi/i2x_4T-Z2fE/maxresdefault.jpg");
            _videoInfo[34] = new videoInfo("16", "4iK1evQ6rGE", "Genie PrincessToys 35", "https://i.ytimg.com/vi/4iK1evQ6rGE/maxresdefault.jpg");
            _videoInfo[35] = new videoInfo("15", "e3_WBU-09Os", "Genie PrincessToys 36", "https://i.ytimg.com/vi/e3_WBU-09Os/maxresdefault.jpg");
            _videoInfo[36] = new videoInfo("14", "ePmrvM3Rf84", "Genie PrincessToys 37", "https://i.ytimg.com/vi/ePmrvM3Rf84/maxresdefault.jpg");
            _videoInfo[37] = new videoInfo("13", "QOyUj8VmZSw", "Genie PrincessToys 38", "https://i.ytimg.com/vi/QOyUj8VmZSw/maxresdefault.jpg");
            _videoInfo[38] = new videoInfo("12", "WhAkyz95UCk", "Genie PrincessToys 39", "https://i.ytimg.com/vi/WhAkyz95UCk/maxresdefault.jpg");
            _videoInfo[39] = new videoInfo("11", "wgA2WXSovdk", "Genie PrincessToys 40", "https://i.ytimg.com/vi/wgA2WXSovdk/maxresdefault.jpg");
            _videoInfo[40] = new videoInfo("10", "Oh8ARPA8xhk", "Genie PrincessToys 41", "https://i.ytimg.com/vi/Oh8ARPA8xhk/maxresdefault.jpg");
            _videoInfo[41] = new videoInfo("9", "QR15hrKmewU", "Genie PrincessToys 42", "https://i.ytimg.com/vi/QR15hrKmewU/maxresdefault.jpg");
            _videoInfo[42] = new videoInfo("8", "mKcXKXtAugM", "Genie PrincessToys 43", "https://i.ytimg.com/vi/mKcXKXtAugM/maxresdefault.jpg");
            _videoInfo[43] = new videoInfo("7", "XBBIqShDd9s", "Genie PrincessToys 44", "https://i.ytimg.com/vi/XBBIqShDd9s/maxresdefault.jpg");
            _videoInfo[44] = new videoInfo("6", "9qTo3xKPgHo", "Genie PrincessToys 45", "https://i.ytimg.com/vi/9qTo3xKPgHo/maxresdefault.jpg");
            _videoInfo[45] = new videoInfo("5", "DDu3sXx-3vg", "Genie PrincessToys 46", "https://i.ytimg.com/vi/DDu3sXx-3vg/maxresdefault.jpg");
            _videoInfo[46] = new videoInfo("4", "vjs5hNZR838", "Genie PrincessToys 47", "https://i.ytimg.com/vi/vjs5hNZR838/maxresdefault.jpg");
            _videoInfo[47] = new videoInfo("3", "tPe2u8u5Ftw", "Genie PrincessToys 48", "https://i.ytimg.com/vi/tPe2u8u5Ftw/maxresdefault.jpg");
            _videoInfo[48] = new videoInfo("2", "TvewgS6W4xA", "Genie PrincessToys 49", "https://i.ytimg.com/vi/TvewgS6W4xA/maxresdefault.jpg");
            _videoInfo[49] = new videoInfo("1", "ub6P2Hq4vS8", "Genie PrincessToys 50", "https://i.ytimg.com/vi/ub6P2Hq4vS8/maxresdefault.jpg");
            for (int i = 0; i < _videoInfo.length; i++) {
                db.insertRecordIntoVideoTable(_videoInfo[i]);
            }
            // This branch does not copy the stored IDs into GeneralVariable; that copy happens
            // only in the else branch on later starts.
            db.close();
        } else {
            // Example: on the run after the first, LastUpdateOfVideos still holds the seeded "0"
            // unless setLastUpdateOfVideos changed it, so any device date string other than "0"
            // differs and getUpdateFromServer is called; once the stored value equals the current
            // device date, no fetch happens until the date changes.
            if (HardWare.isDeviceConnectedToInternet(_context) && (!getLastUpdateOfVideos(_context).equals(HardWare.getCurrentDateFromDevice(_context)))) {
                getInfoFromServer.getUpdateFromServer(_context);
            }
            // Copying the IDs into the static fields lets other code read them without opening the
            // database; a key missing from the table would set them to ".".
            GeneralVariable.userID = db.getValueFromAppInfoTable("USER_ID");
            GeneralVariable.admobID = db.getValueFromAppInfoTable("ADMOB_ID");
            // The user ID is requested again on every online start while it is still "X", with no
            // date limit.
            if (GeneralVariable.userID.equals("X") && HardWare.isDeviceConnectedToInternet(_context)) {
                getInfoFromServer.getUserIDFromServer(_context);
            }
            // The AdMob ID request has a date limit as well: it is made only when the ID is still
            // "X", the device is online and LastUpdateOfAdmob differs from the device date. If
            // that value is set to the date after a request, the request happens at most once per
            // date.
            if (GeneralVariable.admobID.equals("X") && HardWare.isDeviceConnectedToInternet(_context) && (!getLastUpdateOfAdmob(_context).equals(HardWare.getCurrentDateFromDevice(_context)))) {
                getInfoFromServer.getAdmobIDFromServer(_context);
            }
            db.close();
        }
    }

    //return videos count
    public static int videoCount(Context _context) {
        // Each call opens and closes the database, so a caller that asks often, such as the list
        // adapter's getCount, pays that cost every time.
        DataBase db = new DataBase(_context);
        int count = db.getVideoCountInDataBase();
        db.close();
        return count;
    }

    /**
     * Appends a row even if the same video is already stored; the new row's ID decides where it
     * appears in the list.
     */
    public static void AddVideo(Context _context, videoInfo _videoInfo) {
        DataBase db = new DataBase(_context);
        db.insertRecordIntoVideoTable(_videoInfo);
        db.close();
    }

    //Read data from Data base
    public static videoInfo video(Context _context, int _position) {
        // Position 0 is the video with the highest ID; an empty table gives the placeholder video
        // whose fields are ".".
        DataBase db = new DataBase(_context);
        videoInfo _videoInfo = db.getValueFromVideoTable(_position);
        db.close();
        return _videoInfo;
    }

    /**
     * Returns "." if the key was never seeded, otherwise the seeded "0" until
     * setLastUpdateOfVideos replaces it.
     */
    public static String getLastUpdateOfVideos(Context _context) {
        DataBase db = new DataBase(_context);
        String last = db.getValueFromAppInfoTable("LastUpdateOfVideos");
        db.close();
        return last;
    }

    public static String getLastUpdateOfAdmob(Context _context) {
        DataBase db = new DataBase(_context);
        String last = db.getValueFromAppInfoTable("LastUpdateOfAdmob");
        db.close();
        return last;
    }

    /**
     * Updates only an existing row, so nothing is stored unless setAppInfoToDataBase has already
     * seeded this key.
     */
    public static void setLastUpdateOfVideos(Context _context, String update) {
        DataBase db = new DataBase(_context);
        db.updateDataInAppTable("LastUpdateOfVideos", update);
        db.close();
    }

    public static void setLastUpdateOfAdmob(Context _context, String update) {
        DataBase db = new DataBase(_context);
        db.updateDataInAppTable("LastUpdateOfAdmob", update);
        db.close();
    }

    /**
     * Same rule as the setters above: a key that is not yet in the table stays absent, because
     * only existing rows are updated.
     */
    public static void updateAppInfo(Context _context, String key, String value) {
        DataBase db = new DataBase(_context);
        db.updateDataInAppTable(key, value);
        db.close();
    }

}
