/*
 * Each method appends query values to a base address from GeneralVariable and starts an async task
 * that fetches that address and stores the reply itself; nothing here waits for the result.
 */
package com.fz.awztoyssurprises.Server;

import android.content.Context;

import com.fz.awztoyssurprises.Device.DataBaseSystem;
import com.fz.awztoyssurprises.Device.GeneralVariable;

public class getInfoFromServer {

    public static void getUserIDFromServer(Context _context) {
        String webID = GeneralVariable.UserIDWebService + GeneralVariable.appID;
        getUserID _getUserID = new getUserID(_context, webID);
        _getUserID.execute();
    }

    public static void getAdmobIDFromServer(Context _context) {
        // The user ID is read at call time, so the request carries whatever GeneralVariable held
        // before any pending user-ID request finishes.
        String webID = GeneralVariable.AdmobIDWebService + GeneralVariable.appID + "&userID=" + GeneralVariable.userID;
        getAdmobID _getAdmobID = new getAdmobID(_context, webID);
        _getAdmobID.execute();
    }

    public static void getUpdateFromServer(Context _context) {
        // The counter is the number of stored videos, so with 12 videos the address ends in
        // &counter=12.
        String webID = GeneralVariable.updateWebService + GeneralVariable.appID + "&counter=" + DataBaseSystem.videoCount(_context);
        getUpdate _getUpdate = new getUpdate(_context, webID);
        _getUpdate.execute();
    }
}
