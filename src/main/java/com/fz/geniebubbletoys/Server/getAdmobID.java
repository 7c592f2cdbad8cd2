package com.fz.geniebubbletoys.Server;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fz.geniebubbletoys.Device.DataBaseSystem;
import com.fz.geniebubbletoys.Device.GeneralVariable;
import com.fz.geniebubbletoys.Device.HardWare;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the ad unit id from the server, stores it in the database and in GeneralVariable, and
 * records when this happened.
 */
class getAdmobID extends AsyncTask<Void, Void, Void> {

    public Context context;
    public String fullWebServiceID;
    private String myResult;

    public getAdmobID(Context _context, String _fullWebServiceID)
    {
        context            = _context;
        fullWebServiceID   = _fullWebServiceID;
    }

    @Override
    protected Void doInBackground(Void... arg0) {

        HttpHandler sh = new HttpHandler();
        myResult = sh.makeServiceCall(fullWebServiceID);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        String admobID;

        // A failed request gives null; with no object in the reply, nothing is stored and a later
        // run asks again.
        if (myResult == null || myResult.indexOf('{') < 0 || myResult.indexOf('}') < myResult.indexOf('{')) {
            return;
        }
        // cut the JSON object out of the raw response
        int startIndex = myResult.indexOf('{');
        // The +2 keeps one character past the first '}', so the object must not contain a nested
        // '}'; substring throws if that index passes the end of the response.
        int endIndex = myResult.indexOf('}') + 2;
        JSONObject jsonObj;

        myResult = myResult.substring(startIndex, endIndex);

        try {
            jsonObj = new JSONObject(myResult);
            admobID = jsonObj.getString("admobID").trim();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a malformed response nothing is stored and no update date recorded.
            return;
        }

        Log.v("admobID from\u00a0Server =",admobID);

        DataBaseSystem.updateAppInfo(context,"ADMOB_ID", admobID);
        GeneralVariable.admobID=admobID;

        DataBaseSystem.setLastUpdateOfAdmob(context,HardWare.getCurrentDateFromDevice(context));


    }
}
