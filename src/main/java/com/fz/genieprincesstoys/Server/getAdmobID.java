package com.fz.genieprincesstoys.Server;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fz.genieprincesstoys.Device.DataBaseSystem;
import com.fz.genieprincesstoys.Device.GeneralVariable;
import com.fz.genieprincesstoys.Device.HardWare;

import org.json.JSONException;
import org.json.JSONObject;

// this method get admob id from server and push in database.
class getAdmobID extends AsyncTask<Void, Void, Void>
{
    public Context context;
    public String fullWebServiceID;
    private String myResult;

    public getAdmobID(Context _context, String _fullWebServiceID)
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
        // Takes from the first '{' to one character past the first '}', so the reply must hold a
        // flat object followed by at least one more character, or substring throws.
        int startIndex = myResult.indexOf('{');
        int endIndex = myResult.indexOf('}')+2;
        String admobID = "";
        myResult = myResult.substring(startIndex , endIndex);
        try {
            JSONObject jObj = new JSONObject(myResult);
            admobID = jObj.getString("admobID").trim();
        } catch (JSONException e) {
            e.printStackTrace();
            // Nothing is stored and no update time recorded when parsing fails.
            return;
        }
        Log.v("admobID from\u00a0Server =",admobID);
        // Stored both in the database and in the shared variable so the id is available without
        // another read.
        DataBaseSystem.updateAppInfo(context,"ADMOB_ID",admobID);
        GeneralVariable.admobID = admobID;
        DataBaseSystem.setLastUpdateOfAdmob(context, HardWare.getCurrentDateFromDevice(context));
    }
}
