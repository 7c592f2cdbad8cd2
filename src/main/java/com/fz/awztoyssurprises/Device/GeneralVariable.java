/*
 * App-wide mutable settings shared through static fields: appID names the database file, userID
 * and admobID stay "X" until loaded, and each service address ends in appID= awaiting a value.
 */
package com.fz.awztoyssurprises.Device;

public class GeneralVariable{
    public static String appID = "YOUR_APP_ID";
    public static String userID = "X";
    public static String admobID = "X";
    public static int videoPosition = 0;

    public static String UserIDWebService = "http://appmaker.example/webservices/fileDownload.asmx/getUserID?appID=";
    public static String AdmobIDWebService = "http://appmaker.example/webservices/KZ.asmx/getAdmobID?appID=";
    public static String updateWebService = "http://appmaker.example/webservices/KZ.asmx/getKZupdate?appID=";
}
