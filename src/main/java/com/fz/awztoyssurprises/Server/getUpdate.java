package com.fz.awztoyssurprises.Server;

import android.content.Context;
import android.os.AsyncTask;

import com.fz.awztoyssurprises.Device.DataBaseSystem;
import com.fz.awztoyssurprises.Device.HardWare;
import com.fz.awztoyssurprises.Device.videoInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches new video records and adds them to the database.
 */
class getUpdate extends AsyncTask<Void, Void, Void> {
        public Context context;
        public String fullWebServiceID;
        private String myResult;

        public getUpdate(Context _context, String _fullWebServiceID) {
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
            // A failed request gives null; with no object in the reply, nothing is recorded and a
            // later run asks again.
            if (this.myResult == null || this.myResult.indexOf('{') < 0 || this.myResult.indexOf('}') < this.myResult.indexOf('{')) {
                return;
            }
            int startIndex = this.myResult.indexOf('{');
            int endIndex = this.myResult.indexOf('}') + 2;

            this.myResult = this.myResult.substring(startIndex, endIndex);
            try {
                JSONObject jsonObj = new JSONObject(this.myResult);

                String itemString = jsonObj.getString("item").trim();

                // A lone "." from the server means nothing new to add.
                if (!itemString.equals(".")) {
                    // Records are separated by ';' and fields by ','; each record needs at least 4
                    // fields (id, name, tag, path), so the fields themselves must not contain
                    // commas, and a shorter record ends the reading as an unreadable reply does.
                    String[] items = itemString.split(";");

                    for (int i = 0; i < items.length; i++) {
                        String[] data = items[i].split(",");

                        videoInfo _videoInfo = new videoInfo(data[0], data[1], data[2], data[3]);
                        DataBaseSystem.AddVideo(this.context, _videoInfo);
                    }
                }
            } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                // An unreadable reply records no update date.
                return;
            }
            // The last-update date is set even when the reply held nothing new.
            DataBaseSystem.setLastUpdateOfVideos(this.context,HardWare.getCurrentDateFromDevice(this.context));
        }
    }
