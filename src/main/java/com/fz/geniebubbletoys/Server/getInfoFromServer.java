/*
 * Builds each web service address from values in GeneralVariable and starts the matching
 * background task, which reads the reply and stores the result. Each method returns at once,
 * before any reply arrives.
 */
package com.fz.geniebubbletoys.Server;

import android.content.Context;

import com.fz.geniebubbletoys.Device.DataBaseSystem;
import com.fz.geniebubbletoys.Device.GeneralVariable;

public class getInfoFromServer {
    public static  void getUserIDFromServer(Context context)
    {
        String webID;
        getUserID _getUserID;

        webID = GeneralVariable.UserIDWebService + GeneralVariable.appID;
        _getUserID = new getUserID(context, webID);
        _getUserID.execute();

    }
    public static  void getAdmobIDFromServer(Context context)
    {
        String webID;
        getAdmobID _getAdmobID;

        // Uses whatever userID holds at call time; the user ID task runs asynchronously, so
        // calling both back to back may send the earlier value.
        webID = GeneralVariable.AdmobIDWebService + GeneralVariable.appID + "&userID=" + GeneralVariable.userID;
        _getAdmobID = new getAdmobID(context, webID);
        _getAdmobID.execute();

    }

    public static void getUpdateFromServer(Context context)
    {
        String webID;
        getUpdate _getUpdate;

        // Sends the local video count as counter.
        webID = GeneralVariable.updateWebService + GeneralVariable.appID + "&counter=" + DataBaseSystem.videoCount(context);

        _getUpdate = new getUpdate(context, webID);
        _getUpdate.execute();

    }
}
