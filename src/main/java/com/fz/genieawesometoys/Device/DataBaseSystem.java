/*
 * Wraps DataBase in static helpers that each open a fresh DataBase, do one read or write, and
 * close it. setAppInfoToDataBase is the startup routine. When no USER_ID row exists it seeds the
 * settings keys with placeholders, asks the server for the ids if the device is online, and
 * inserts the bundled video list. Otherwise it may request a video update, copies the stored ids
 * into GeneralVariable, and asks again for any id still at "X". The setter helpers only update
 * existing rows, so they depend on the first-run seeding having created each key.
 */
package com.fz.genieawesometoys.Device;

import android.content.Context;

import com.fz.genieawesometoys.Server.getInfoFromServer;

public class DataBaseSystem {

    public static void setAppInfoToDataBase(Context _context) {

        // Constructing DataBase creates the tables on first use, so the lookup below works even on
        // a fresh install.
        DataBase _dataBase = new DataBase(_context);
        String userID = _dataBase.getValueFromAppInfoTable("USER_ID");
        // "." means the settings table has no USER_ID row, which is the case on a fresh install.
        if (userID.equals(".")) {
            // "X" marks an id not yet received and "0" a date never recorded. Later launches
            // compare against these exact strings.
            _dataBase.insertRecordIntoAppInfoTable("USER_ID", "X");
            _dataBase.insertRecordIntoAppInfoTable("ADMOB_ID", "X");
            _dataBase.insertRecordIntoAppInfoTable("LastUpdateOfVideos", "0");
            _dataBase.insertRecordIntoAppInfoTable("LastUpdateOfAdmob", "0");

            // This branch does not copy the ids into GeneralVariable, so during this launch they
            // keep whatever values they already held.
            if (HardWare.isDeviceConnectedToInternet(_context)) {
                getInfoFromServer.getUserIDFromServer(_context);
                getInfoFromServer.getAdmobIDFromServer(_context);
            }

            // Fifty bundled videos, inserted one by one. Display order comes from the ID column
            // when reading, not from this array order.
            videoInfo[] _videoInfo = {
                    new videoInfo("50","nK9XttZSQFg", "Genie AwesomeToys 1", "https://i.ytimg.com/vi/nK9XttZSQFg/maxresdefault.jpg"),
                    new videoInfo("49","Whrl0wBL2Mg", "Genie AwesomeToys 2", "https://i.ytimg.com/vi/Whrl0wBL2Mg/maxresdefault.jpg"),
                    new videoInfo("48","iG7-jzxbmWM", "Genie AwesomeToys 3", "https://i.ytimg.com/vi/iG7-jzxbmWM/maxresdefault.jpg"),
                    new videoInfo("47","II7SUjEhNC4", "Genie AwesomeToys 4", "https://i.ytimg.com/vi/II7SUjEhNC4/maxresdefault.jpg"),
                    new videoInfo("46","ysa5wXZgejk", "Genie AwesomeToys 5", "https://i.ytimg.com/vi/ysa5wXZgejk/maxresdefault.jpg"),
                    new videoInfo("45","_njLR-bKUCE", "Genie AwesomeToys 6", "https://i.ytimg.com/vi/_njLR-bKUCE/maxresdefault.jpg"),
                    new videoInfo("44","_R6yTaxoQ5Y", "Genie AwesomeToys 7", "https://i.ytimg.com/vi/_R6yTaxoQ5Y/maxresdefault.jpg"),
                    new videoInfo("43","iZieB6Im3b0", "Genie AwesomeToys 8", "https://i.ytimg.com/vi/iZieB6Im3b0/maxresdefault.jpg"),
                    new videoInfo("42","JdYLO9Qfuuo", "Genie AwesomeToys 9", "https://i.ytimg.com/vi/JdYLO9Qfuuo/maxresdefault.jpg"),
                    new videoInfo("41","6A2FijVV-pY", "Genie AwesomeToys 10", "https://i.ytimg.com/vi/6A2FijVV-pY/maxresdefault.jpg"),
                    new videoInfo("40","nkWdtqgNGyU", "Genie AwesomeToys 11", "https://i.ytimg.com/vi/nkWdtqgNGyU/maxresdefault.jpg"),
                    new videoInfo("39","QxDTbfHPcVk", "Genie AwesomeToys 12", "https://i.ytimg.com/vi/QxDTbfHPcVk/maxresdefault.jpg"),
                    new videoInfo("38","1A_IjcIzrq4", "Genie AwesomeToys 13", "https://i.ytimg.com/vi/1A_IjcIzrq4/maxresdefault.jpg"),
                    new videoInfo("37","KwzCc_Q-ViU", "Genie AwesomeToys 14", "https://i.ytimg.com/vi/KwzCc_Q-ViU/maxresdefault.jpg"),
                    new videoInfo("36","xChp820zRec", "Genie AwesomeToys 15", "https://i.ytimg.com/vi/xChp820zRec/maxresdefault.jpg"),
                    new videoInfo("35","H1JwgoTl0Ec", "Genie AwesomeToys 16", "https://i.ytimg.com/vi/H1JwgoTl0Ec/maxresdefault.jpg"),
                    new videoInfo("34","LF8smVcS3rM", "Genie AwesomeToys 17", "https://i.ytimg.com/vi/LF8smVcS3rM/maxresdefault.jpg"),
                    new videoInfo("33","XWE2md3zNXw", "Genie AwesomeToys 18", "https://i.ytimg.com/vi/XWE2md3zNXw/maxresdefault.jpg"),
                    new videoInfo("32","LPm8j-aW49A", "Genie AwesomeToys 19", "https://i.ytimg.com/vi/LPm8j-aW49A/maxresdefault.jpg"),
                    new videoInfo("31","WyDuHucnj3Y", "Genie AwesomeToys 20", "https://i.ytimg.com/vi/WyDuHucnj3Y/maxresdefault.jpg"),
                    new videoInfo("30","CwfpNkPnGNk", "Genie AwesomeToys 21", "https://i.ytimg.com/vi/CwfpNkPnGNk/maxresdefault.jpg"),
                    new videoInfo("29","bYjFwrsvVfs", "Genie AwesomeToys 22", "https://i.ytimg.com/vi/bYjFwrsvVfs/maxresdefault.jpg"),
                    new videoInfo("28","nesDBHn1XNU", "Genie AwesomeToys 23", "https://i.ytimg.com/vi/nesDBHn1XNU/maxresdefault.jpg"),
                    new videoInfo("27","HteKKxhVqzU", "Genie AwesomeToys 24", "https://i.ytimg.com/vi/HteKKxhVqzU/maxresdefault.jpg"),
                    new videoInfo("26","aiaFsQkvkNY", "Genie AwesomeToys 25", "https://i.ytimg.com/vi/aiaFsQkvkNY/maxresdefault.jpg"),
                    new videoInfo("25","BBfydnCnSUs", "Genie AwesomeToys 26", "https://i.ytimg.com/vi/BBfydnCnSUs/maxresdefault.jpg"),
                    new videoInfo("24","3OAzX9OlsH0", "Genie AwesomeToys 27", "https://i.ytimg.com/vi/3OAzX9OlsH0/maxresdefault.jpg"),
                    new videoInfo("23","K0uEy4QgjVU", "Genie AwesomeToys 28", "https://i.ytimg.com/vi/K0uEy4QgjVU/maxresdefault.jpg"),
                    new videoInfo("22","l2s8HP3pYvE", "Genie AwesomeToys 29", "https://i.ytimg.com/vi/l2s8HP3pYvE/maxresdefault.jpg"),
                    new videoInfo("21","Sob4fK8tERA", "Genie AwesomeToys 30", "https://i.ytimg.com/vi/Sob4fK8tERA/maxresdefault.jpg"),
                    new videoInfo("20","bi_f4U3sDEE", "Genie AwesomeToys 31", "https://i.ytimg.com/vi/bi_f4U3sDEE/maxresdefault.jpg"),
                    new videoInfo("19","SGaayubbXjs", "Genie AwesomeToys 32", "https://i.ytimg.com/vi/SGaayubbXjs/maxresdefault.jpg"),
                    new videoInfo("18","tSpDoKhfhQM", "Genie AwesomeToys 33", "https://i.ytimg.com/vi/tSpDoKhfhQM/maxresdefault.jpg"),
                    new videoInfo("17","j2Ti54mU_bc", "Genie AwesomeToys 34", "https://i.ytimg.com/vi/j2Ti54mU_bc/maxresdefault.jpg"),
                    new videoInfo("16","2Tsgzo3BKOU", "Genie AwesomeToys 35", "https://i.ytimg.com/vi/2Tsgzo3BKOU/maxresdefault.jpg"),
                    new videoInfo("15","PQz1P7x1exM", "Genie AwesomeToys 36", "https://i.ytimg.com/vi/PQz1P7x1exM/maxresdefault.jpg"),
                    new videoInfo("14","p70_hZYfApA", "Genie AwesomeToys 37", "https://i.ytimg.com/vi/p70_hZYfApA/maxresdefault.jpg"),
                    new videoInfo("13","jXGEMSJJX74", "Genie AwesomeToys 38", "https://i.ytimg.com/vi/jXGEMSJJX74/maxresdefault.jpg"),
                    new videoInfo("12","GAF7WDXnbhI", "Genie AwesomeToys 39", "https://i.ytimg.com/vi/GAF7WDXnbhI/maxresdefault.jpg"),
                    new videoInfo("11","7wnTnDVwIJs", "Genie AwesomeToys 40", "https://i.ytimg.com/vi/7wnTnDVwIJs/maxresdefault.jpg"),
                    new videoInfo("10","7OMmavniQy8", "Genie AwesomeToys 41", "https://i.ytimg.com/vi/7OMmavniQy8/maxresdefault.jpg"),
                    new videoInfo("9","aXF3iC9CjKY", "Genie AwesomeToys 42", "https://i.ytimg.com/vi/aXF3iC9CjKY/maxresdefault.jpg"),
                    new videoInfo("8","aSq8u0qlvSw", "Genie AwesomeToys 43", "https://i.ytimg.com/vi/aSq8u0qlvSw/maxresdefault.jpg"),
                    new videoInfo("7","taZUyHT1mQU", "Genie AwesomeToys 44", "https://i.ytimg.com/vi/taZUyHT1mQU/maxresdefault.jpg"),
                    new videoInfo("6","ePBSBrM6nUQ", "Genie AwesomeToys 45", "https://i.ytimg.com/vi/ePBSBrM6nUQ/maxresdefault.jpg"),
                    new videoInfo("5","cXOcMMUjLc0", "Genie AwesomeToys 46", "https://i.ytimg.com/vi/cXOcMMUjLc0/maxresdefault.jpg"),
                    new videoInfo("4","u7ovlH0Wom4", "Genie AwesomeToys 47", "https://i.ytimg.com/vi/u7ovlH0Wom4/maxresdefault.jpg"),
                    new videoInfo("3","TGupLyZ83cs", "Genie AwesomeToys 48", "https://i.ytimg.com/vi/TGupLyZ83cs/maxresdefault.jpg"),
                    new videoInfo("2","-jwZcD9wB1o", "Genie AwesomeToys 49", "https://i.ytimg.com/vi/-jwZcD9wB1o/maxresdefault.jpg"),
                    new videoInfo("1","CsJhp0KvH_8", "Genie AwesomeToys 50", "https://i.ytimg.com/vi/CsJhp0KvH_8/maxresdefault.jpg"),
            };
            // Each insert is independent, so one failing row does not stop the rest.
            for (int i = 0; i < _videoInfo.length; i++) {
                _dataBase.insertRecordIntoVideoTable(_videoInfo[i]);
            }
            _dataBase.close();
        } else {
            //check for update videos due to date
            if (HardWare.isDeviceConnectedToInternet(_context)) {
                // The stored date is compared with the device date by plain string equality, so
                // any difference, earlier or later, triggers a request.
                String lastUpdate = getLastUpdateOfVideos(_context);
                String currentDate = HardWare.getCurrentDateFromDevice(_context);
                // Once the current date is stored under LastUpdateOfVideos, later launches on the
                // same day skip the request.
                if (!lastUpdate.equals(currentDate)) {
                    getInfoFromServer.getUpdateFromServer(_context);
                }
            }

            //get USER_ID from dataBase when already user id upload from server successfully
            GeneralVariable.userID = _dataBase.getValueFromAppInfoTable("USER_ID");
            //get ADMOB_ID from dataBase when already admob id upload from server successfully
            GeneralVariable.admobID = _dataBase.getValueFromAppInfoTable("ADMOB_ID");

            //get USER_ID from server when failed to upload user id
            if (GeneralVariable.userID.equals("X")) {
                //check if user connected to internet or not
                if (HardWare.isDeviceConnectedToInternet(_context)) {
                    // Unlike the Admob id below, the user id is requested on every online launch
                    // while it is still "X", with no daily limit.
                    getInfoFromServer.getUserIDFromServer(_context);
                }
            }

            //get ADMOB_ID from server when failed to upload admob id
            if (GeneralVariable.admobID.equals("X")) {
                //check if user connected to internet or not
                if (HardWare.isDeviceConnectedToInternet(_context)) {
                    //ask the server at most once per day
                    String lastUpdate = getLastUpdateOfAdmob(_context);
                    String currentDate = HardWare.getCurrentDateFromDevice(_context);
                    // Uses the same date rule as the video update but reads LastUpdateOfAdmob, so
                    // the two schedules are independent.
                    if (!lastUpdate.equals(currentDate)) {
                        getInfoFromServer.getAdmobIDFromServer(_context);
                    }
                }
            }
            // Closes the helper opened at the start. Each helper call above opened and closed its
            // own.
            _dataBase.close();
        }
    }

    /**
     * Reads the full row count. ListViewAdapter calls this on every getCount, opening the database
     * each time.
     */
    public static int videoCount(Context _context) {
        DataBase _dataBase = new DataBase(_context);
        int count = _dataBase.getVideoCountInDataBase();
        _dataBase.close();
        return count;
    }

    /**
     * Inserts without checking for an existing ID, so adding the same video twice creates two
     * rows.
     */
    public static void AddVideo(Context _context, videoInfo _videoInfo) {
        DataBase _dataBase = new DataBase(_context);
        _dataBase.insertRecordIntoVideoTable(_videoInfo);
        _dataBase.close();
    }

    /**
     * position indexes rows sorted by ID descending and must be below videoCount. An empty table
     * yields a videoInfo filled with ".".
     */
    public static videoInfo video(Context _context, int _position) {
        DataBase _dataBase = new DataBase(_context);
        videoInfo _videoInfo = _dataBase.getValueFromVideoTable(_position);
        _dataBase.close();
        return _videoInfo;
    }

    /**
     * Returns "." if the key was never seeded, otherwise the stored string, which stays "0" until
     * a date is written.
     */
    public static String getLastUpdateOfVideos(Context _context) {
        DataBase _dataBase = new DataBase(_context);
        String lastUpdate = _dataBase.getValueFromAppInfoTable("LastUpdateOfVideos");
        _dataBase.close();
        return lastUpdate;
    }

    public static String getLastUpdateOfAdmob(Context _context) {
        DataBase _dataBase = new DataBase(_context);
        String lastUpdate = _dataBase.getValueFromAppInfoTable("LastUpdateOfAdmob");
        _dataBase.close();
        return lastUpdate;
    }

    /**
     * Has no effect when the LastUpdateOfVideos row does not exist, since it only updates.
     */
    public static void setLastUpdateOfVideos(Context _context, String _value) {
        DataBase _dataBase = new DataBase(_context);
        _dataBase.updateDataInAppTable("LastUpdateOfVideos", _value);
        _dataBase.close();
    }

    /**
     * Likewise does nothing unless the LastUpdateOfAdmob row already exists.
     */
    public static void setLastUpdateOfAdmob(Context _context, String _value) {
        DataBase _dataBase = new DataBase(_context);
        _dataBase.updateDataInAppTable("LastUpdateOfAdmob", _value);
        _dataBase.close();
    }

    /**
     * Works only for keys already present, such as the four seeded at first run. An unknown key
     * changes nothing and gives no signal.
     */
    public static void updateAppInfo(Context _context, String _key, String _value) {
        DataBase _dataBase = new DataBase(_context);
        _dataBase.updateDataInAppTable(_key, _value);
        _dataBase.close();
    }
}
