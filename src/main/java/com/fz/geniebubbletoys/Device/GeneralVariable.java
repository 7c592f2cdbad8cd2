/*
 * Process-wide static settings: the app id that names the database file, user and ad ids where "X"
 * means unset, the last tapped list position, and three web-service prefixes ending in an appID
 * parameter.
 */
package com.fz.geniebubbletoys.Device;

public class GeneralVariable {
    public static String appID = "YOUR_APP_ID";
    public static String userID = "X";
    public static String admobID = "X";
    public static int videoPosition = 0;
    public static String UserIDWebService = "http://webservice-host.example/webservices/fileDownload.asmx/getUserID?appID=";
    public static String AdmobIDWebService = "http://webservice-host.example/webservices/KZ.asmx/getAdmobID?appID=";
    public static String updateWebService = "http://webservice-host.example/webservices/KZ.asmx/getKZupdate?appID=";

}
