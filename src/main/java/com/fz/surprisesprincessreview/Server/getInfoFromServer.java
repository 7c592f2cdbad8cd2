/*
 * Builds each web-service URL from base addresses and ids in GeneralVariable and starts the
 * matching background task, which makes the request and stores the reply itself. The admob URL
 * embeds whatever GeneralVariable.userID holds at call time. The update URL sends the current
 * local video count as counter.
 */
package com.fz.surprisesprincessreview.Server;

import android.content.Context;

import com.fz.surprisesprincessreview.Device.DataBaseSystem;
import com.fz.surprisesprincessreview.Device.GeneralVariable;

public class getInfoFromServer {

public static void getUserIDFromServer(Context context){
    String webID = GeneralVariable.UserIDWebService+ GeneralVariable.appID;
    getUserID userID = new getUserID(context, webID);
    userID.execute();
}
    public static void getAdmobIDFromServer(Context context){
        String webID = GeneralVariable.AdmobIDWebService+ GeneralVariable.appID+"&userID="+GeneralVariable.userID;
        getAdmobID admobID = new getAdmobID(context, webID);
        admobID.execute();
    }
    public static void getUpdateFromServer(Context context){
        String webID = GeneralVariable.updateWebService+ GeneralVariable.appID+"&counter="+ DataBaseSystem.videoCount(context);
        getUpdate update = new getUpdate(context, webID);
        update.execute();

    }

}
