/*
 * Builds each web-service URL from GeneralVariable fields and starts the matching background task,
 * which stores its reply later on the UI thread.
 */
package com.fz.genieawesometoys.Server;

import android.content.Context;

import com.fz.genieawesometoys.Device.DataBaseSystem;
import com.fz.genieawesometoys.Device.GeneralVariable;

public class getInfoFromServer {

    public static void getUserIDFromServer(Context context) {
        String webID = GeneralVariable.UserIDWebService +
                GeneralVariable.appID;

        getUserID getID = new getUserID(context, webID);

        getID.execute();
    }

    /**
     * GeneralVariable.userID is read now, but getUserID sets it only in onPostExecute. A call made
     * right after getUserIDFromServer therefore carries the earlier value.
     */
    public static void getAdmobIDFromServer(Context context) {
        String webID = GeneralVariable.AdmobIDWebService +
                GeneralVariable.appID +
                "&userID=" +
                GeneralVariable.userID;

        getAdmobID getID = new getAdmobID(context, webID);

        getID.execute();
    }

    public static void getUpdateFromServer(Context context) {
        // The counter sends DataBaseSystem.videoCount for this context.
        String webID = GeneralVariable.updateWebService +
                GeneralVariable.appID +
                "&counter=" +
                DataBaseSystem.videoCount(context);

        getUpdate update = new getUpdate(context, webID);

        update.execute();
    }

}
