package com.fz.surprisesprincessreview.Server;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fz.surprisesprincessreview.Device.DataBaseSystem;
import com.fz.surprisesprincessreview.Device.GeneralVariable;
import com.fz.surprisesprincessreview.Device.HardWare;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the AdMob ID, then stores it in the database and GeneralVariable and records the update
 * date.
 */
class getAdmobID extends AsyncTask<Void, Void, Void> {
    public Context context;
    public String fullWebServiceID;
    private String myResult;
    public getAdmobID(Context ctx, String fullWebService)  {
        context = ctx;
        fullWebServiceID = fullWebService;
    }
    @Override
    protected Void doInBackground(Void... params) {
        HttpHandler sh = new HttpHandler();
        myResult = sh.makeServiceCall(fullWebServiceID);
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        JSONObject jsonObj;
        String admobID="";
        // A failed request gives null; with no object in the reply, nothing is stored and a later
        // run asks again.
        if (myResult == null || myResult.indexOf('{') < 0 || myResult.indexOf('}') < myResult.indexOf('{')) {
            return;
        }
        int indexStart  = myResult.indexOf('{');
        int indexEnd = myResult.indexOf('}');
        // Keeps the text from the first '{' through one char past the first '}', so the reply must
        // be flat JSON with no nested objects.
        myResult =myResult.substring(indexStart,indexEnd+2);
        try {
            jsonObj = new JSONObject(myResult);
            admobID = jsonObj.getString("admobID").trim();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure nothing is stored and the update date does not advance.
            return;
        }
        Log.v("admobID from\u00a0Server =",admobID);


        DataBaseSystem.updateAppInfo(context,"ADMOB_ID",admobID);
        GeneralVariable.admobID=admobID;
        DataBaseSystem.setLastUpdateOfAdmob(context, HardWare.getCurrentDateFromDevice(context));
    }
}
