package com.fz.surprisesprincessreview.Server;

import android.content.Context;

import com.fz.surprisesprincessreview.Device.DataBaseSystem;
import com.fz.surprisesprincessreview.Device.GeneralVariable;

public class getInfoFromServer {

/**
 * Each call starts its own task; results arrive later on the UI thread, not before the method
 * returns.
 */
public static void getUserIDFromServer(Context context){
    String temp = GeneralVariable.UserIDWebService+ GeneralVariable.appID;
    getUserID userID = new getUserID(context, temp);
    userID.execute();
}
    public static void getAdmobIDFromServer(Context context){
        // Relies on GeneralVariable.userID, which getUserIDFromServer fills only after its task
        // finishes.
        String temp = GeneralVariable.AdmobIDWebService+ GeneralVariable.appID+"&userID="+GeneralVariable.userID;
        getAdmobID admobID = new getAdmobID(context, temp);
        admobID.execute();
    }
    public static void getUpdateFromServer(Context context){
        // The counter sends how many videos are stored locally.
        String temp = GeneralVariable.updateWebService+ GeneralVariable.appID+"&counter="+ DataBaseSystem.videoCount(context);
        getUpdate update = new getUpdate(context, temp);
        update.execute();

    }

}
