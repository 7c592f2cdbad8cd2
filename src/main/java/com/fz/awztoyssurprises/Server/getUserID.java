/*
 * Fetches a user ID from a web service off the UI thread, then on the UI thread cuts out the first
 * JSON object and reads its userID string. The trimmed value is saved in the database under
 * USER_ID and in GeneralVariable.userID, which getInfoFromServer appends to the ad-ID request.
 * Unlike the ad-ID task, this one keeps no update date.
 */
package com.fz.awztoyssurprises.Server;

import android.content.Context;
import android.os.AsyncTask;

import com.fz.awztoyssurprises.Device.DataBaseSystem;
import com.fz.awztoyssurprises.Device.GeneralVariable;

import org.json.JSONException;
import org.json.JSONObject;

class getUserID extends AsyncTask<Void, Void, Void> {
        public Context context;
        public String fullWebServiceID;
        private String myResult;

        public getUserID(Context _context, String _fullWebServiceID) {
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
            // A failed request gives null; with no object in the reply, nothing is stored and a
            // later run asks again.
            if (this.myResult == null || this.myResult.indexOf('{') < 0 || this.myResult.indexOf('}') < this.myResult.indexOf('{')) {
                return;
            }
            int startIndex = this.myResult.indexOf('{');
            // The reply's object must hold no nested object, because the cut ends one character
            // past the first '}'.
            int endIndex = this.myResult.indexOf('}') + 2;
            String userID = "";
            this.myResult = this.myResult.substring(startIndex, endIndex);
            try {
                JSONObject jsonObj = new JSONObject(this.myResult);
                // Whitespace around the value is dropped, so " 42 " is stored as "42".
                userID = jsonObj.getString("userID").trim();
            } catch (JSONException e) {
                e.printStackTrace();
                // An unreadable reply stores nothing.
                return;
            }
            DataBaseSystem.updateAppInfo(this.context, "USER_ID", userID);
            GeneralVariable.userID = userID;
        }
    }
