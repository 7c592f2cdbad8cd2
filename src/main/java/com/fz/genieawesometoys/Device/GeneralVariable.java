/*
 * Static values shared across the app: appID names the database file, userID and admobID stay at
 * "X" until DataBaseSystem loads stored values, and videoPosition records the last tapped row.
 */
package com.fz.genieawesometoys.Device;

public class GeneralVariable {

    public static String appID = "YOUR_APP_ID";
    public static String userID = "X";
    public static String admobID = "X";

    public static int videoPosition = 0;

    public static String UserIDWebService = "http://service.example/webservices/fileDownload.asmx/getUserID?appID=";
    public static String AdmobIDWebService = "http://service.example/webservices/KZ.asmx/getAdmobID?appID=";
    public static String updateWebService = "http://service.example/webservices/KZ.asmx/getKZupdate?appID=";
}
