package com.fz.geniebubbletoys.Server;

import android.content.Context;
import android.os.AsyncTask;

import com.fz.geniebubbletoys.Device.DataBaseSystem;
import com.fz.geniebubbletoys.Device.GeneralVariable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the user id, stores it in the database and in GeneralVariable.
 */
class getUserID extends AsyncTask<Void, Void, Void> {

    public Context context;
    public String fullWebServiceID;
    private String myResult;

    public getUserID(Context _context, String _fullWebServiceID)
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

        String userID;

        // A failed request gives null; with no object in the reply, nothing is stored and a later
        // run asks again.
        if (myResult == null || myResult.indexOf('{') < 0 || myResult.indexOf('}') < myResult.indexOf('{')) {
            return;
        }
        int startIndex = myResult.indexOf('{');
        // Keeps one character past the first '}'; substring throws if the response ends right
        // there.
        int endIndex = myResult.indexOf('}') + 2;
        JSONObject jsonObj;

        myResult = myResult.substring(startIndex, endIndex);

        try {
            jsonObj = new JSONObject(myResult);
            userID = jsonObj.getString("userID").trim();
        } catch (JSONException e) {
            e.printStackTrace();
            // Nothing is stored when parsing fails.
            return;
        }

        DataBaseSystem.updateAppInfo(context,"USER_ID", userID);
        GeneralVariable.userID=userID;

    }
}
