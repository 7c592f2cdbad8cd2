/*
 * Process-wide mutable statics: the app identifier that also names the database file, user and
 * Admob IDs that start as the "X" placeholder, the last tapped list position, and service URLs
 * that end awaiting an appID value.
 */
package com.fz.surprisesprincessreview.Device;

public class GeneralVariable {

    public static String appID = "YOUR_APP_ID";
    public static String userID = "X";
    public static String admobID = "X";
    public static int videoPosition = 0;

    public static String UserIDWebService = "http://api.example/webservices/fileDownload.asmx/getUserID?appID=";
    public static String AdmobIDWebService = "http://api.example/webservices/KZ.asmx/getAdmobID?appID=";
    public static String updateWebService = "http://api.example/webservices/KZ.asmx/getKZupdate?appID=";

}
