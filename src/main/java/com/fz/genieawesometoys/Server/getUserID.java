package com.fz.genieawesometoys.Server;

import android.content.Context;
import android.os.AsyncTask;

import com.fz.genieawesometoys.Device.DataBaseSystem;
import com.fz.genieawesometoys.Device.GeneralVariable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the user id and saves it both to the database and to GeneralVariable.
 */
class getUserID extends AsyncTask<Void, Void, Void> {
    public Context context;
    public String fullWebServiceID;
    private String myResult;


    public getUserID(Context context, String fullWebServiceID) {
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
        int first = myResult.indexOf('{');
        int last = myResult.indexOf('}');
        String userID = "";
        myResult = myResult.substring(first, last + 2);

        try {
            JSONObject jObj = new JSONObject(myResult);
            userID = jObj.getString("userID").trim();

        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error nothing is saved, so any earlier value stays.
            return;
        }

        DataBaseSystem.updateAppInfo(context,"USER_ID",userID);
        GeneralVariable.userID = userID;
    }

}
