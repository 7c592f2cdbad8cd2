package com.fz.awztoyssurprises.Server;

import android.content.Context;
import android.os.AsyncTask;

import com.fz.awztoyssurprises.Device.DataBaseSystem;
import com.fz.awztoyssurprises.Device.GeneralVariable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the user ID for this app and keeps it in the database and in memory.
 */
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
            int startIndex = this.myResult.indexOf('{');
            int endIndex = this.myResult.indexOf('}') + 2;
            // Stays empty if the reply cannot be parsed, and that empty value is saved.
            String userID = "";
            this.myResult = this.myResult.substring(startIndex, endIndex);
            try {
                JSONObject jsnobject = new JSONObject(this.myResult);
                userID = jsnobject.getString("userID").trim();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DataBaseSystem.updateAppInfo(this.context, "USER_ID", userID);
            GeneralVariable.userID = userID;
        }
    }
