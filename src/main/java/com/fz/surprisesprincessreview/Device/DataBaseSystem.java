/*
 * A static layer over DataBase that opens a fresh helper for each operation and closes it before
 * returning. The setup method runs at startup. On first launch, detected by the "." sentinel for
 * USER_ID, it seeds the settings keys with placeholders and inserts a fixed list of 50 videos. On
 * later launches it requests server updates gated by stored dates and copies the stored IDs into
 * GeneralVariable. The remaining methods give the list adapter and other callers counts, rows by
 * position, insertions and single-key updates.
 */
package com.fz.surprisesprincessreview.Device;

import android.content.Context;

import com.fz.surprisesprincessreview.Server.getInfoFromServer;

public class DataBaseSystem {

    /**
     * A missing USER_ID row is the only first-launch signal; once the seeding branch has run,
     * every later call takes the else branch until the tables are recreated.
     */
    public static void setAppInfoToDataBase(Context _context) {
        DataBase db = new DataBase(_context);
        String userID = db.getValueFromAppInfoTable("USER_ID");
        if (userID.equals(".")) {

            // updateDataInAppTable only changes existing rows, so these four keys must be inserted
            // here for later updates through the setLastUpdate methods or updateAppInfo to take
            // effect; "X" marks an ID not yet received and "0" a date never recorded.
            db.insertRecordIntoAppInfoTable("USER_ID", "X");
            db.insertRecordIntoAppInfoTable("ADMOB_ID", "X");
            db.insertRecordIntoAppInfoTable("LastUpdateOfVideos", "0");
            db.insertRecordIntoAppInfoTable("LastUpdateOfAdmob", "0");

            // Server calls are made only when a connection is reported; offline, the "X"
            // placeholders stay and the else branch retries on a later launch.
            if (HardWare.isDeviceConnectedToInternet(_context)) {
                getInfoFromServer.getUserIDFromServer(_context);
                getInfoFromServer.getAdmobIDFromServer(_context);
            }


            // Fifty fixed entries, inserted in array order on first launch only; the video table
            // has no other source in this branch.
            videoInfo _videoInfo[] = {
                    new videoInfo("50", "z1WDMAozzqg", "Surprises PrincessReview 1",
                            "https://i.ytimg.com/vi/z1WDMAozzqg/maxresdefault.jpg"),

                    new videoInfo("49", "tvjJUp9W56M", "Surprises PrincessReview 2",
                            "https://i.ytimg.com/vi/tvjJUp9W56M/maxresdefault.jpg"),

                    new videoInfo("48", "nset1zf297g", "Surprises PrincessReview 3",
                            "https://i.ytimg.com/vi/nset1zf297g/maxresdefault.jpg"),

                    new videoInfo("47", "Ywgrj42H8ps", "Surprises PrincessReview 4",
                            "https://i.ytimg.com/vi/Ywgrj42H8ps/maxresdefault.jpg"),

                    new videoInfo("46", "-7JJW9YzT-w", "Surprises PrincessReview 5",
                            "https://i.ytimg.com/vi/-7JJW9YzT-w/maxresdefault.jpg"),

                    new videoInfo("45", "cU76I0UlTbA", "Surprises PrincessReview 6",
                            "https://i.ytimg.com/vi/cU76I0UlTbA/maxresdefault.jpg"),

                    new videoInfo("44", "6hTDZRu1hAQ", "Surprises PrincessReview 7",
                            "https://i.ytimg.com/vi/6hTDZRu1hAQ/maxresdefault.jpg"),

                    new videoInfo("43", "heBMa7J9Gm0", "Surprises PrincessReview 8",
                            "https://i.ytimg.com/vi/heBMa7J9Gm0/maxresdefault.jpg"),

                    new videoInfo("42", "dxovuWRyZ3M", "Surprises PrincessReview 9",
                            "https://i.ytimg.com/vi/dxovuWRyZ3M/maxresdefault.jpg"),

                    new videoInfo("41", "nY2Ty6RtRig", "Surprises PrincessReview 10",
                            "https://i.ytimg.com/vi/nY2Ty6RtRig/maxresdefault.jpg"),

                    new videoInfo("40", "8jjWvtOzink", "Surprises PrincessReview 11",
                            "https://i.ytimg.com/vi/8jjWvtOzink/maxresdefault.jpg"),

                    new videoInfo("39", "iM8nt4JnkwY", "Surprises PrincessReview 12",
                            "https://i.ytimg.com/vi/iM8nt4JnkwY/maxresdefault.jpg"),

                    new videoInfo("38", "BxZZ4-z73bI", "Surprises PrincessReview 13",
                            "https://i.ytimg.com/vi/BxZZ4-z73bI/maxresdefault.jpg"),

                    new videoInfo("37", "TFeas52k2T4", "Surprises PrincessReview 14",
                            "https://i.ytimg.com/vi/TFeas52k2T4/maxresdefault.jpg"),

                    new videoInfo("36", "LMvMBVX8bvI", "Surprises PrincessReview 15",
                            "https://i.ytimg.com/vi/LMvMBVX8bvI/maxresdefault.jpg"),

                    new videoInfo("35", "I1_flanwOfk", "Surprises PrincessReview 16",
                            "https://i.ytimg.com/vi/I1_flanwOfk/maxresdefault.jpg"),

                    new videoInfo("34", "yqVzY4vaeFA", "Surprises PrincessReview 17",
                            "https://i.ytimg.com/vi/yqVzY4vaeFA/maxresdefault.jpg"),

                    new videoInfo("33", "et9-RitJdCA", "Surprises PrincessReview 18",
                            "https://i.ytimg.com/vi/et9-RitJdCA/maxresdefault.jpg"),

                    new videoInfo("32", "gS3kemr0fas", "Surprises PrincessReview 19",
                            "https://i.ytimg.com/vi/gS3kemr0fas/maxresdefault.jpg"),

                    new videoInfo("31", "iNrrMHsBm0Y", "Surprises PrincessReview 20",
                            "https://i.ytimg.com/vi/iNrrMHsBm0Y/maxresdefault.jpg"),

                    new videoInfo("30", "f4wa9o6JojY", "Surprises PrincessReview 21",
                            "https://i.ytimg.com/vi/f4wa9o6JojY/maxresdefault.jpg"),

                    new videoInfo("29", "1udLWKmG9aQ", "Surprises PrincessReview 22",
                            "https://i.ytimg.com/vi/1udLWKmG9aQ/maxresdefault.jpg"),

                    new videoInfo("28", "zQc3mKTm9No", "Surprises PrincessReview 23",
                            "https://i.ytimg.com/vi/zQc3mKTm9No/maxresdefault.jpg"),

                    new videoInfo("27", "qVlrYh7E-k4", "Surprises PrincessReview 24",
                            "https://i.ytimg.com/vi/qVlrYh7E-k4/maxresdefault.jpg"),

                    new videoInfo("26", "3RrkZiwDj5c", "Surprises PrincessReview 25",
                            "https://i.ytimg.com/vi/3RrkZiwDj5c/maxresdefault.jpg"),

                    new videoInfo("25", "aNfDr7W8SQQ", "Surprises PrincessReview 26",
                            "https://i.ytimg.com/vi/aNfDr7W8SQQ/maxresdefault.jpg"),

                    new videoInfo("24", "7MUpLDRpViY", "Surprises PrincessReview 27",
                            "https://i.ytimg.com/vi/7MUpLDRpViY/maxresdefault.jpg"),

                    new videoInfo("23", "nBVm9eOcowg", "Surprises PrincessReview 28",
                            "https://i.ytimg.com/vi/nBVm9eOcowg/maxresdefault.jpg"),

                    new videoInfo("22", "42kSdIb1HTQ", "Surprises PrincessReview 29",
                            "https://i.ytimg.com/vi/42kSdIb1HTQ/maxresdefault.jpg"),

                    new videoInfo("21", "r2dBiLYWeQE", "Surprises PrincessReview 30",
                            "https://i.ytimg.com/vi/r2dBiLYWeQE/maxresdefault.jpg"),

                    new videoInfo("20", "PrOo2E_a1JA", "Surprises PrincessReview 31",
                            "https://i.ytimg.com/vi/PrOo2E_a1JA/maxresdefault.jpg"),

                    new videoInfo("19", "UM6T5DjREUQ", "Surprises PrincessReview 32",
                            "https://i.ytimg.com/vi/UM6T5DjREUQ/maxresdefault.jpg"),

                    new videoInfo("18", "zephlb7obos", "Surprises PrincessReview 33",
                            "https://i.ytimg.com/vi/zephlb7obos/maxresdefault.jpg"),

                    new videoInfo("17", "qEuAgByISfE", "Surprises PrincessReview 34",
                            "https://i.ytimg.com/vi/qEuAgByISfE/maxresdefault.jpg"),

                    new videoInfo("16", "ezJpl2O2ej0", "Surprises PrincessReview 35",
                            "https://i.ytimg.com/vi/ezJpl2O2ej0/maxresdefault.jpg"),

                    new videoInfo("15", "CAHcwV0Z5HY", "Surprises PrincessReview 36",
                            "https://i.ytimg.com/vi/CAHcwV0Z5HY/maxresdefault.jpg"),

                    new videoInfo("14", "F391JZkEE-E", "Surprises PrincessReview 37",
                            "https://i.ytimg.com/vi/F391JZkEE-E/maxresdefault.jpg"),

                    new videoInfo("13", "HCnbwNrhq2g", "Surprises PrincessReview 38",
                            "https://i.ytimg.com/vi/HCnbwNrhq2g/maxresdefault.jpg"),

                    new videoInfo("12", "hP_Ff1VRp5o", "Surprises PrincessReview 39",
                            "https://i.ytimg.com/vi/hP_Ff1VRp5o/maxresdefault.jpg"),

                    new videoInfo("11", "KNNwSP5od28", "Surprises PrincessReview 40",
                            "https://i.ytimg.com/vi/KNNwSP5od28/maxresdefault.jpg"),

                    new videoInfo("10", "hdvPkVUMcFs", "Surprises PrincessReview 41",
                            "https://i.ytimg.com/vi/hdvPkVUMcFs/maxresdefault.jpg"),

                    new videoInfo("9", "_YR2imC1lHE", "Surprises PrincessReview 42",
                            "https://i.ytimg.com/vi/_YR2imC1lHE/maxresdefault.jpg"),

                    new videoInfo("8", "UJt6-bHOROo", "Surprises PrincessReview 43",
                            "https://i.ytimg.com/vi/UJt6-bHOROo/maxresdefault.jpg"),

                    new videoInfo("7", "4KSw5AXrORM", "Surprises PrincessReview 44",
                            "https://i.ytimg.com/vi/4KSw5AXrORM/maxresdefault.jpg"),

                    new videoInfo("6", "1CCRCaIIYHE", "Surprises PrincessReview 45",
                            "https://i.ytimg.com/vi/1CCRCaIIYHE/maxresdefault.jpg"),

                    new videoInfo("5", "0lWJX8SGECs", "Surprises PrincessReview 46",
                            "https://i.ytimg.com/vi/0lWJX8SGECs/maxresdefault.jpg"),

                    new videoInfo("4", "cJcaA3ukkC0", "Surprises PrincessReview 47",
                            "https://i.ytimg.com/vi/cJcaA3ukkC0/maxresdefault.jpg"),

                    new videoInfo("3", "tktOfJU9NHw", "Surprises PrincessReview 48",
                            "https://i.ytimg.com/vi/tktOfJU9NHw/maxresdefault.jpg"),

                    new videoInfo("2", "mK0_xSOhig0", "Surprises PrincessReview 49",
                            "https://i.ytimg.com/vi/mK0_xSOhig0/maxresdefault.jpg"),

                    new videoInfo("1", "1NrZxeWQH4g", "Surprises PrincessReview 50",
                            "https://i.ytimg.com/vi/1NrZxeWQH4g/maxresdefault.jpg")


            };
            // The boolean from each insert is ignored, so a rejected entry just leaves the table
            // one row shorter, and videoCount and the adapter reflect that.
            for (int ii = 0; ii < _videoInfo.length; ii++)
                db.insertRecordIntoVideoTable(_videoInfo[ii]);

            // This branch does not copy the stored IDs into GeneralVariable, so on first launch
            // those statics keep whatever values they already hold.
            db.close();
        } else {
            if (HardWare.isDeviceConnectedToInternet(_context)) {
                // getLastUpdateOfVideos opens and closes its own DataBase while db is still open.
                // The stored value is compared as a plain string with the device date: the seeded
                // "0" or any different string triggers one update request, while an exact match
                // skips it.
                String lastUpdate = getLastUpdateOfVideos(_context);
                String currentDate = HardWare.getCurrentDateFromDevice(_context);

                if (!lastUpdate.equals(currentDate))
                    getInfoFromServer.getUpdateFromServer(_context);
            }


            // Loads the stored IDs into the shared statics; a value of "X" means the placeholder
            // seeded on first launch is still in place.
            GeneralVariable.userID = db.getValueFromAppInfoTable("USER_ID");
            GeneralVariable.admobID = db.getValueFromAppInfoTable("ADMOB_ID");
            // A missing user ID is requested again on every online launch, with no date check,
            // unlike the Admob ID below.
            if (GeneralVariable.userID.equals("X"))
                if (HardWare.isDeviceConnectedToInternet(_context))
                    getInfoFromServer.getUserIDFromServer(_context);


            if (GeneralVariable.admobID.equals("X"))
                if (HardWare.isDeviceConnectedToInternet(_context)) {
                    // The Admob request is gated by date: stored "0" against the current date
                    // string differs, so it runs; if LastUpdateOfAdmob already equals the current
                    // date string, no request is made.
                    String lastUpdate = getLastUpdateOfAdmob(_context);
                    String currentDate = HardWare.getCurrentDateFromDevice(_context);

                    if (!lastUpdate.equals(currentDate))
                        getInfoFromServer.getAdmobIDFromServer(_context);
                }


            db.close();

        }
    }

    /**
     * Opens a helper just to count rows; the adapter calls this from getCount, so each call pays
     * the cost of opening the database.
     */
    public static int videoCount(Context _context) {
        DataBase db = new DataBase(_context);
        int count = db.getVideoCountInDataBase();
        db.close();
        return count;
    }

    public static void AddVideo(Context _context, videoInfo _videoInfo) {
        DataBase db = new DataBase(_context);
        db.insertRecordIntoVideoTable(_videoInfo);
        db.close();
    }

    /**
     * _position follows the descending-ID order of getValueFromVideoTable and must be below
     * videoCount when the table is not empty.
     */
    public static videoInfo video(Context _context, int _position) {
        DataBase db = new DataBase(_context);
        videoInfo _videoInfo = db.getValueFromVideoTable(_position);
        db.close();
        return _videoInfo;
    }


    /**
     * Returns "." when the key has no row, for example if setup has not yet seeded it.
     */
    public static String getLastUpdateOfVideos(Context context) {
        DataBase db = new DataBase(context);
        String lastUpdate = db.getValueFromAppInfoTable("LastUpdateOfVideos");
        db.close();
        return lastUpdate;
    }

    public static String getLastUpdateOfAdmob(Context context) {
        DataBase db = new DataBase(context);
        String lastUpdate = db.getValueFromAppInfoTable("LastUpdateOfAdmob");
        db.close();
        return lastUpdate;
    }

    /**
     * Takes effect only after setAppInfoToDataBase has seeded the key; the update's boolean result
     * is discarded.
     */
    public static void setLastUpdateOfVideos(Context context, String value) {
        DataBase db = new DataBase(context);
        db.updateDataInAppTable("LastUpdateOfVideos", value);
        db.close();
    }

    public static void setLastUpdateOfAdmob(Context context, String value) {
        DataBase db = new DataBase(context);
        db.updateDataInAppTable("LastUpdateOfAdmob", value);
        db.close();
    }

    /**
     * Same single-key update for any key; a key with no row stays absent instead of being created.
     */
    public static void updateAppInfo(Context _context, String key, String value) {
        DataBase db = new DataBase(_context);
        db.updateDataInAppTable(key, value);
        db.close();
    }


}
