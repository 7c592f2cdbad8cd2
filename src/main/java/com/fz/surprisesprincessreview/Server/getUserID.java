/*
 * Fetches a user id from a web service off the main thread. Then, on the UI thread, it cuts the
 * first JSON object out of the reply, reads its userID field and saves the value both in the
 * database and in GeneralVariable.userID.
 */
package com.fz.surprisesprincessreview.Server;

import android.content.Context;
import android.os.AsyncTask;

import com.fz.surprisesprincessreview.Device.DataBaseSystem;
import com.fz.surprisesprincessreview.Device.GeneralVariable;

import org.json.JSONException;
import org.json.JSONObject;

class getUserID extends AsyncTask<Void, Void, Void> {
    public Context context;
    public String fullWebServiceID;
    private String myResult;
    public getUserID(Context ctx, String fullWebService)  {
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
        String userID="";
        // A failed request gives null; with no object in the reply, nothing is stored and a later
        // run asks again.
        if (myResult == null || myResult.indexOf('{') < 0 || myResult.indexOf('}') < myResult.indexOf('{')) {
            return;
        }
        int indexStart  = myResult.indexOf('{');
        int indexEnd = myResult.indexOf('}');
        // Keeps the text from the first '{' through one char past the first '}', so the reply must
        // be flat JSON. A nested object would be cut at its inner '}' and then fail to parse.
        myResult =myResult.substring(indexStart,indexEnd+2);
        try {
            jsonObj = new JSONObject(myResult);
        userID = jsonObj.getString("userID").trim();
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure stores nothing.
            return;
        }
        // Stored under the USER_ID key. getAdmobIDFromServer reads GeneralVariable.userID when it
        // builds its URL, so it sees this value only after this line has run.
        DataBaseSystem.updateAppInfo(context,"USER_ID",userID);
        GeneralVariable.userID=userID;
    }
}
