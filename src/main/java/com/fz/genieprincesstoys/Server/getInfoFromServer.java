/*
 * Builds each service URL from values in GeneralVariable and starts the matching background task,
 * which handles the reply later.
 */
package com.fz.genieprincesstoys.Server;

import android.content.Context;

import com.fz.genieprincesstoys.Device.DataBaseSystem;
import com.fz.genieprincesstoys.Device.GeneralVariable;

public class getInfoFromServer {

    public static void getUserIDFromServer(Context context)
    {
        String webID = GeneralVariable.UserIDWebService + GeneralVariable.appID;
        getUserID userID = new getUserID(context,webID);
        // execute returns at once; no result is available when this method returns.
        userID.execute();
    }

    public static void getAdmobIDFromServer(Context context)
    {
        // userID is read now, so calling this before getUserIDFromServer's task has finished sends
        // whatever userID held before.
        String webID = GeneralVariable.AdmobIDWebService + GeneralVariable.appID + "&userID="+ GeneralVariable.userID;
        getAdmobID admobID = new getAdmobID(context,webID);
        admobID.execute();
    }
    public static void getUpdateFromServer(Context context)
    {
        String webID = GeneralVariable.updateWebService + GeneralVariable.appID + "&counter="+ DataBaseSystem.videoCount(context);
        getUpdate update = new getUpdate(context,webID);
        update.execute();
    }
}
