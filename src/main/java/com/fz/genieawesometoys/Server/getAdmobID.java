package com.fz.genieawesometoys.Server;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fz.genieawesometoys.Device.DataBaseSystem;
import com.fz.genieawesometoys.Device.GeneralVariable;
import com.fz.genieawesometoys.Device.HardWare;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the ad unit id and stores it in the database, GeneralVariable and the last-update date.
 */
class getAdmobID extends AsyncTask<Void, Void, Void> {
    public Context context;
    public String fullWebServiceID;
    private String myResult;


    public getAdmobID(Context context, String fullWebServiceID) {
        this.context = context;
        this.fullWebServiceID = fullWebServiceID;
    }

    @Override
    protected Void doInBackground(Void... arg0) {

        HttpHandler sh = new HttpHandler();

        myResult = sh.makeServiceCall(fullWebServiceID);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        // A failed request gives null; with no object in the reply, nothing is stored and a later
        // run asks again.
        if (myResult == null || myResult.indexOf('{') < 0 || myResult.indexOf('}') < myResult.indexOf('{')) {
            return;
        }
        // Keeps text from the first '{' to one character past the first '}'.
        int first = myResult.indexOf('{');
        int last = myResult.indexOf('}');
        String admobID = "";
        myResult = myResult.substring(first, last + 2);

        try {
            JSONObject jObj = new JSONObject(myResult);
            admobID = jObj.getString("admobID").trim();

        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error nothing is saved, published or dated.
            return;
        }

        Log.v("admobID from\u00a0Server =", admobID);

        DataBaseSystem.updateAppInfo(context,"ADMOB_ID",admobID);

        GeneralVariable.admobID = admobID;

        DataBaseSystem.setLastUpdateOfAdmob(context,HardWare.getCurrentDateFromDevice(context));

    }
}
