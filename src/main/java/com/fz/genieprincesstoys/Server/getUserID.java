package com.fz.genieprincesstoys.Server;

import android.content.Context;
import android.os.AsyncTask;

import com.fz.genieprincesstoys.Device.DataBaseSystem;
import com.fz.genieprincesstoys.Device.GeneralVariable;

import org.json.JSONException;
import org.json.JSONObject;

// this class get userid from server.
class getUserID extends AsyncTask<Void, Void, Void>
{
    public Context context;
    public String fullWebServiceID;
    private String myResult;

    public getUserID(Context _context, String _fullWebServiceID)
    {
        context = _context;
        fullWebServiceID = _fullWebServiceID;
    }

    @Override
    protected Void doInBackground(Void... params) {
        HttpHandler sh = new HttpHandler();
        myResult = sh.makeServiceCall(fullWebServiceID);
        return null;
    }

    @Override
    protected void onPostExecute(Void param)
    {
        // A failed request gives null; with no object in the reply, nothing is stored and a later
        // run asks again.
        if (myResult == null || myResult.indexOf('{') < 0 || myResult.indexOf('}') < myResult.indexOf('{')) {
            return;
        }
        int startIndex = myResult.indexOf('{');
        // The object must be flat and followed by one extra character, or substring throws.
        int endIndex = myResult.indexOf('}')+2;
        String userID = "";
        myResult = myResult.substring(startIndex , endIndex);
        try {
            JSONObject jObj = new JSONObject(myResult);
            userID = jObj.getString("userID").trim();
        } catch (JSONException e) {
            e.printStackTrace();
            // Nothing is stored when parsing fails.
            return;
        }
        DataBaseSystem.updateAppInfo(context,"USER_ID",userID);
        GeneralVariable.userID = userID;
    }
}
