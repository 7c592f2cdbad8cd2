/*
 * Wraps DataBase with static helpers that each open a connection, do one read or write and close
 * it again. setAppInfoToDataBase runs the startup flow. A missing USER_ID row marks the first run,
 * which seeds default settings and fifty built-in video records. Later runs load the stored user
 * and ad IDs into GeneralVariable, and ask getInfoFromServer for fresh data when online and a
 * stored date differs from the device's date. The other helpers let the rest of the app count, add
 * and read videos, and record those update dates.
 */
package com.fz.awztoyssurprises.Device;

import android.content.Context;

import com.fz.awztoyssurprises.Server.getInfoFromServer;

public class DataBaseSystem {

    public static void setAppInfoToDataBase(Context _context) {
        DataBase dataBase = new DataBase(_context);
        // getValueFromAppInfoTable returns "." when no USER_ID row exists, as on a fresh install
        // or after onUpgrade drops the tables.
        if (dataBase.getValueFromAppInfoTable("USER_ID").equals(".")) {
            // first time run
            dataBase.insertRecordIntoAppInfoTable("USER_ID", "X");
            dataBase.insertRecordIntoAppInfoTable("ADMOB_ID", "X");
            dataBase.insertRecordIntoAppInfoTable("LastUpdateOfVideos", "0");
            dataBase.insertRecordIntoAppInfoTable("LastUpdateOfAdmob", "0");
            // Without a connection nothing is requested now. A later launch retries through the
            // else branch while the stored ID is still "X", and for the ad ID only when the stored
            // date differs.
            if(HardWare.isDeviceConnectedToInternet(_context)) {
                getInfoFromServer.getUserIDFromServer(_context);
                getInfoFromServer.getAdmobIDFromServer(_context);
            }
            // Fifty entries fill every slot from 0 to 49, so the loop below inserts no null;
            // growing the array without filling the new slots would pass null to
            // insertRecordIntoVideoTable.
            videoInfo[] _videoInfo = new videoInfo[50];
            _videoInfo[0]= new videoInfo("50","dzv8FIBoqrU","AWZ ToysSurprises 1","https://i.ytimg.com/vi/dzv8FIBoqrU/maxresdefault.jpg");
            _videoInfo[1]= new videoInfo("49","cuU4R7Rl6bA","AWZ ToysSurprises 2","https://i.ytimg.com/vi/cuU4R7Rl6bA/maxresdefault.jpg");
            _videoInfo[2]= new videoInfo("48","uEha9l2s43I","AWZ ToysSurprises 3","https://i.ytimg.com/vi/uEha9l2s43I/maxresdefault.jpg");
            _videoInfo[3]= new videoInfo("47","14D3gfJFR50","AWZ ToysSurprises 4","https://i.ytimg.com/vi/14D3gfJFR50/maxresdefault.jpg");
            _videoInfo[4]= new videoInfo("46","HW2JSm9bdP8","AWZ ToysSurprises 5","https://i.ytimg.com/vi/HW2JSm9bdP8/maxresdefault.jpg");
            _videoInfo[5]= new videoInfo("45","FLwPbZMVoRc","AWZ ToysSurprises 6","https://i.ytimg.com/vi/FLwPbZMVoRc/maxresdefault.jpg");
            _videoInfo[6]= new videoInfo("44","tu-eBvtm5Os","AWZ ToysSurprises 7","https://i.ytimg.com/vi/tu-eBvtm5Os/maxresdefault.jpg");
            _videoInfo[7]= new videoInfo("43","twagaXsMhkE","AWZ ToysSurprises 8","https://i.ytimg.com/vi/twagaXsMhkE/maxresdefault.jpg");
            _videoInfo[8]= new videoInfo("42","Cgbv6l01TSk","AWZ ToysSurprises 9","https://i.ytimg.com/vi/Cgbv6l01TSk/maxresdefault.jpg");
            _videoInfo[9]= new videoInfo("41","B48oR4bwlr0","AWZ ToysSurprises 10","https://i.ytimg.com/vi/B48oR4bwlr0/maxresdefault.jpg");
            _videoInfo[10]= new videoInfo("40","0Ns-5p1SPQg","AWZ ToysSurprises 11","https://i.ytimg.com/vi/0Ns-5p1SPQg/maxresdefault.jpg");
            _videoInfo[11]= new videoInfo("39","jqTMj8erHMg","AWZ ToysSurprises 12","https://i.ytimg.com/vi/jqTMj8erHMg/maxresdefault.jpg");
            _videoInfo[12]= new videoInfo("38","7ZUyvKCet7w","AWZ ToysSurprises 13","https://i.ytimg.com/vi/7ZUyvKCet7w/maxresdefault.jpg");
            _videoInfo[13]= new videoInfo("37","II2SU0npP0c","AWZ ToysSurprises 14","https://i.ytimg.com/vi/II2SU0npP0c/maxresdefault.jpg");
            _videoInfo[14]= new videoInfo("36","XNm_k4BTwRI","AWZ ToysSurprises 15","https://i.ytimg.com/vi/XNm_k4BTwRI/maxresdefault.jpg");
            _videoInfo[15]= new videoInfo("35","_YkvLPpcTJY","AWZ ToysSurprises 16","https://i.ytimg.com/vi/_YkvLPpcTJY/maxresdefault.jpg");
            _videoInfo[16]= new videoInfo("34","kIipT7nhR8A","AWZ ToysSurprises 17","https://i.ytimg.com/vi/kIipT7nhR8A/maxresdefault.jpg");
            _videoInfo[17]= new videoInfo("33","PhrXQMs2qfc","AWZ ToysSurprises 18","https://i.ytimg.com/vi/PhrXQMs2qfc/maxresdefault.jpg");
            _videoInfo[18]= new videoInfo("32","iue3emUWdIo","AWZ ToysSurprises 19","https://i.ytimg.com/vi/iue3emUWdIo/maxresdefault.jpg");
            _videoInfo[19]= new videoInfo("31","cIljtqe8etE","AWZ ToysSurprises 20","https://i.ytimg.com/vi/cIljtqe8etE/maxresdefault.jpg");
            _videoInfo[20]= new videoInfo("30","peMv4zyouu8","AWZ ToysSurprises 21","https://i.ytimg.com/vi/peMv4zyouu8/maxresdefault.jpg");
            _videoInfo[21]= new videoInfo("29","VTxIAq2nJKI","AWZ ToysSurprises 22","https://i.ytimg.com/vi/VTxIAq2nJKI/maxresdefault.jpg");
            _videoInfo[22]= new videoInfo("28","wIM5lL3iquM","AWZ ToysSurprises 23","https://i.ytimg.com/vi/wIM5lL3iquM/maxresdefault.jpg");
            _videoInfo[23]= new videoInfo("27","OkSeMT7vfB0","AWZ ToysSurprises 24","https://i.ytimg.com/vi/OkSeMT7vfB0/maxresdefault.jpg");
            _videoInfo[24]= new videoInfo("26","Msijc3yS6Dg","AWZ ToysSurprises 25","https://i.ytimg.com/vi/Msijc3yS6Dg/maxresdefault.jpg");
            _videoInfo[25]= new videoInfo("25","EVSOBg83RO8","AWZ ToysSurprises 26","https://i.ytimg.com/vi/EVSOBg83RO8/maxresdefault.jpg");
            _videoInfo[26]= new videoInfo("24","xdJ7bad3QIU","AWZ ToysSurprises 27","https://i.ytimg.com/vi/xdJ7bad3QIU/maxresdefault.jpg");
            _videoInfo[27]= new videoInfo("23","e004MHs6w0s","AWZ ToysSurprises 28","https://i.ytimg.com/vi/e004MHs6w0s/maxresdefault.jpg");
            _videoInfo[28]= new videoInfo("22","lNar_KNVa0U","AWZ ToysSurprises 29","https://i.ytimg.com/vi/lNar_KNVa0U/maxresdefault.jpg");
            _videoInfo[29]= new videoInfo("21","HeOOBAaQWLI","AWZ ToysSurprises 30","https://i.ytimg.com/vi/HeOOBAaQWLI/maxresdefault.jpg");
            _videoInfo[30]= new videoInfo("20","WZch2lzGAKg","AWZ ToysSurprises 31","https://i.ytimg.com/vi/WZch2lzGAKg/maxresdefault.jpg");
            _videoInfo[31]= new videoInfo("19","CMYwK6ccUhI","AWZ ToysSurprises 32","https://i.ytimg.com/vi/CMYwK6ccUhI/maxresdefault.jpg");
            _videoInfo[32]= new videoInfo("18","_K0n3NJ9_E8","AWZ ToysSurprises 33","https://i.ytimg.com/vi/_K0n3NJ9_E8/maxresdefault.jpg");
            _videoInfo[33]= new videoInfo("17","w6PUz0DAblk","AWZ ToysSurprises 34","https://i.ytimg.com/vi/w6PUz0DAblk/maxresdefault.jpg");
            _videoInfo[34]= new videoInfo("16","4ua8v4hHC8A","AWZ ToysSurprises 35","https://i.ytimg.com/vi/4ua8v4hHC8A/maxresdefault.jpg");
            _videoInfo[35]= new videoInfo("15","_rKaEBrMTmo","AWZ ToysSurprises 36","https://i.ytimg.com/vi/_rKaEBrMTmo/maxresdefault.jpg");
            _videoInfo[36]= new videoInfo("14","Sq63JYGp2EU","AWZ ToysSurprises 37","https://i.ytimg.com/vi/Sq63JYGp2EU/maxresdefault.jpg");
            _videoInfo[37]= new videoInfo("13","bzZRwO8Uq18","AWZ ToysSurprises 38","https://i.ytimg.com/vi/bzZRwO8Uq18/maxresdefault.jpg");
            _videoInfo[38]= new videoInfo("12","p_BHKuT4gcA","AWZ ToysSurprises 39","https://i.ytimg.com/vi/p_BHKuT4gcA/maxresdefault.jpg");
            _videoInfo[39]= new videoInfo("11","euDG3o3xNfU","AWZ ToysSurprises 40","https://i.ytimg.com/vi/euDG3o3xNfU/maxresdefault.jpg");
            _videoInfo[40]= new videoInfo("10","PDAuUhBHmxs","AWZ ToysSurprises 41","https://i.ytimg.com/vi/PDAuUhBHmxs/maxresdefault.jpg");
            _videoInfo[41]= new videoInfo("9","H8b7vdqklvI","AWZ ToysSurprises 42","https://i.ytimg.com/vi/H8b7vdqklvI/maxresdefault.jpg");
            _videoInfo[42]= new videoInfo("8","vTzeCFYILDk","AWZ ToysSurprises 43","https://i.ytimg.com/vi/vTzeCFYILDk/maxresdefault.jpg");
            _videoInfo[43]= new videoInfo("7","8nLnsPCfHJM","AWZ ToysSurprises 44","https://i.ytimg.com/vi/8nLnsPCfHJM/maxresdefault.jpg");
            _videoInfo[44]= new videoInfo("6","52cTvJRq6Bk","AWZ ToysSurprises 45","https://i.ytimg.com/vi/52cTvJRq6Bk/maxresdefault.jpg");
            _videoInfo[45]= new videoInfo("5","mit55yQ0cdc","AWZ ToysSurprises 46","https://i.ytimg.com/vi/mit55yQ0cdc/maxresdefault.jpg");
            _videoInfo[46]= new videoInfo("4","Ai4QjMm2jRg","AWZ ToysSurprises 47","https://i.ytimg.com/vi/Ai4QjMm2jRg/maxresdefault.jpg");
            _videoInfo[47]= new videoInfo("3","SHYhrswDUN4","AWZ ToysSurprises 48","https://i.ytimg.com/vi/SHYhrswDUN4/maxresdefault.jpg");
            _videoInfo[48]= new videoInfo("2","ZBOAV0Ytmpc","AWZ ToysSurprises 49","https://i.ytimg.com/vi/ZBOAV0Ytmpc/maxresdefault.jpg");
            _videoInfo[49]= new videoInfo("1","aCYlc4q8ryY","AWZ ToysSurprises 50","https://i.ytimg.com/vi/aCYlc4q8ryY/maxresdefault.jpg");

            for (int i = 0; i < _videoInfo.length; i++) {
                dataBase.insertRecordIntoVideoTable(_videoInfo[i]);
            }

            // Closed here and again in the else branch, so each call releases its connection
            // whichever branch runs.
            dataBase.close();

        } else {
            if(HardWare.isDeviceConnectedToInternet(_context)) {
                // A request is made only when the stored LastUpdateOfVideos string differs from
                // the device's current date string, so storing that date through
                // setLastUpdateOfVideos stops further requests until the device date string
                // changes.
                if (!getLastUpdateOfVideos(_context).equals(HardWare.getCurrentDateFromDevice(_context))) {
                    getInfoFromServer.getUpdateFromServer(_context);
                }
            }
            // Runs on every later launch, online or not, so the rest of the app sees the IDs
            // stored by earlier runs.
            GeneralVariable.userID = dataBase.getValueFromAppInfoTable("USER_ID");
            GeneralVariable.admobID = dataBase.getValueFromAppInfoTable("ADMOB_ID");
            // The user ID is requested on every online launch while it is still "X", with no date
            // check.
            if (GeneralVariable.userID.equals("X")&& HardWare.isDeviceConnectedToInternet(_context)) {
                getInfoFromServer.getUserIDFromServer(_context);
            }

            if (GeneralVariable.admobID.equals("X")&& HardWare.isDeviceConnectedToInternet(_context)) {

                // Unlike the user ID, the ad ID request is also limited by LastUpdateOfAdmob: it
                // is skipped when that stored value equals the device's current date string.
                if(!getLastUpdateOfAdmob(_context).equals(HardWare.getCurrentDateFromDevice(_context))) {

                    getInfoFromServer.getAdmobIDFromServer(_context);
                }

            }
            dataBase.close();
        }
    }

    /**
     * Counts every row in videoInfo, including the fifty seeded ones, which sets the upper bound
     * for positions passed to video.
     */
    public static int videoCount(Context _context){
        DataBase dataBase = new DataBase(_context);
        int count = dataBase.getVideoCountInDataBase();
        dataBase.close();
        return count;
    }
    /**
     * Adds a row without checking for an existing ID, so adding the same video twice stores it
     * twice.
     */
    public static void AddVideo(Context _context, videoInfo _videoInfo){
        DataBase dataBase = new DataBase(_context);
        dataBase.insertRecordIntoVideoTable(_videoInfo);
        dataBase.close();
    }
    /**
     * _position indexes rows sorted by ID from largest to smallest, so 0 gives the largest ID;
     * callers must keep it between 0 and videoCount - 1. An empty table yields a record of "."
     * values.
     */
    public static videoInfo video(Context _context, int _position){
        DataBase dataBase = new DataBase(_context);
        videoInfo video = dataBase.getValueFromVideoTable(_position);
        dataBase.close();
        return video;
    }
    /**
     * Returns the stored date string: "0" right after the first run, or "." if the row is missing.
     */
    public static String getLastUpdateOfVideos(Context context){
        DataBase dataBase = new DataBase(context);
        String lastUpdate = dataBase.getValueFromAppInfoTable("LastUpdateOfVideos");
        dataBase.close();
        return lastUpdate;
    }

    public static String getLastUpdateOfAdmob(Context context){
        DataBase dataBase = new DataBase(context);
        String lastUpdate = dataBase.getValueFromAppInfoTable("LastUpdateOfAdmob");
        dataBase.close();
        return lastUpdate;
    }
    /**
     * Only overwrites the row seeded on the first run; it cannot create the key if that row is
     * missing.
     */
    public static void setLastUpdateOfVideos(Context context ,String value){
        DataBase dataBase = new DataBase(context);
        dataBase.updateDataInAppTable("LastUpdateOfVideos", value);
        dataBase.close();
    }
    public static void setLastUpdateOfAdmob(Context context ,String value){
        DataBase dataBase = new DataBase(context);
        dataBase.updateDataInAppTable("LastUpdateOfAdmob", value);
        dataBase.close();
    }


    /**
     * Works only for keys that already have a row, such as the four seeded on the first run; an
     * unknown key changes nothing.
     */
    public static void updateAppInfo(Context _context,String key,String value){
        DataBase dataBase = new DataBase(_context);
        dataBase.updateDataInAppTable(key,value);
        dataBase.close();
    }
}
