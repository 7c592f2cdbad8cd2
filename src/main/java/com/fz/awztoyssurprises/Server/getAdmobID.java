/*
 * Requests an ad ID from a web service off the UI thread, then on the UI thread cuts the first
 * JSON object out of the reply and reads its admobID string. The trimmed value is saved in the
 * database under ADMOB_ID and in GeneralVariable, and only after that is the device's current date
 * recorded as the last ad update.
 */
package com.fz.awztoyssurprises.Server;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fz.awztoyssurprises.Device.DataBaseSystem;
import com.fz.awztoyssurprises.Device.GeneralVariable;
import com.fz.awztoyssurprises.Device.HardWare;

import org.json.JSONException;
import org.json.JSONObject;

class getAdmobID extends AsyncTask<Void, Void, Void> {
    public Context context;
    public String fullWebServiceID;
    private String myResult;

    public getAdmobID(Context _context, String _fullWebServiceID) {
        this.context = _context;
        this.fullWebServiceID = _fullWebServiceID;
    }

    protected Void doInBackground(Void... arg0) {
        HttpHandler sh = new HttpHandler();

        this.myResult = sh.makeServiceCall(this.fullWebServiceID);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // A failed request gives null; with no object in the reply, nothing is stored and a later
        // run asks again.
        if (this.myResult == null || this.myResult.indexOf('{') < 0 || this.myResult.indexOf('}') < this.myResult.indexOf('{')) {
            return;
        }
        int startIndex = this.myResult.indexOf('{');
        // The cut runs from the first '{' to one character past the first '}', so a reply such as
        // ok{"admobID":"a1"}! hands {"admobID":"a1"}! to the parser.
        int endIndex = this.myResult.indexOf('}') + 2;
        String admobID = "";
        this.myResult = this.myResult.substring(startIndex, endIndex);
        try {
            JSONObject jsonObj = new JSONObject(this.myResult);
            admobID = jsonObj.getString("admobID").trim();
        } catch (JSONException e) {
            e.printStackTrace();
            // An unreadable reply stores nothing and records no update time.
            return;
        }
        Log.v("admobID from\u00a0Server =", admobID);

        DataBaseSystem.updateAppInfo(this.context, "ADMOB_ID", admobID);
        GeneralVariable.admobID = admobID;

        DataBaseSystem.setLastUpdateOfAdmob(this.context, HardWare.getCurrentDateFromDevice(this.context));
    }
}
