package com.fz.genieawesometoys.Server;

import android.content.Context;
import android.os.AsyncTask;

import com.fz.genieawesometoys.Device.DataBaseSystem;
import com.fz.genieawesometoys.Device.HardWare;
import com.fz.genieawesometoys.Device.videoInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches new videos as a "id,name,tag,path;..." list and adds each one to the database.
 */
class getUpdate extends AsyncTask<Void, Void, Void> {
    public Context context;
    public String fullWebServiceID;
    private String myResult;


    public getUpdate(Context context, String fullWebServiceID) {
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

        // A failed request gives null; with no object in the reply, nothing is recorded and a later
        // run asks again.
        if (myResult == null || myResult.indexOf('{') < 0 || myResult.indexOf('}') < myResult.indexOf('{')) {
            return;
        }
        int first = myResult.indexOf('{');
        int last = myResult.indexOf('}');
        // Same cut as the other server tasks: from the first '{' to one character past the first
        // '}'.
        myResult = myResult.substring(first, last + 2);

        try {
            JSONObject jObj = new JSONObject(myResult);
            String item = jObj.getString("item").trim();

            // "." means the server has nothing new.
            if (!item.equals(".")) {

                String[] split = item.split(";");
                for (int i = 0; i < split.length; i++) {
                    // A record with fewer than four fields throws ArrayIndexOutOfBoundsException,
                    // which ends the reading as a JSON error does.
                    String[] videoParts = split[i].split(",");

                    videoInfo video = new videoInfo(
                            videoParts[0],
                            videoParts[1],
                            videoParts[2],
                            videoParts[3]);

                    DataBaseSystem.AddVideo(context, video);
                }
            }

        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            // A bad reply does not count as an update.
            return;
        }

        // Recorded once the reply is read, even when it held nothing new.
        DataBaseSystem.setLastUpdateOfVideos(context,HardWare.getCurrentDateFromDevice(context));
    }

}
