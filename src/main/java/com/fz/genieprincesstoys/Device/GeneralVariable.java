/*
 * Process-wide static settings; "X" in userID and admobID means no ID has been received yet, and
 * videoPosition holds the list position the user last tapped.
 */
package com.fz.genieprincesstoys.Device;

public class GeneralVariable {

    public static String appID = "YOUR_APP_ID";
    public static String userID = "X";
    public static String admobID = "X";
    public static int videoPosition = 0;

    //Web service
    public static String UserIDWebService = "http://services-host.example/webservices/fileDownload.asmx/getUserID?appID=";
    public static String AdmobIDWebService = "http://services-host.example/webservices/KZ.asmx/getAdmobID?appID=";
    public static String updateWebService = "http://services-host.example/webservices/KZ.asmx/getKZupdate?appID=";

}
