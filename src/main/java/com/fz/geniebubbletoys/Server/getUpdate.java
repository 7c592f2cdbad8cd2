package com.fz.geniebubbletoys.Server;

import android.content.Context;
import android.os.AsyncTask;

import com.fz.geniebubbletoys.Device.DataBaseSystem;
import com.fz.geniebubbletoys.Device.HardWare;
import com.fz.geniebubbletoys.Device.videoInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests new video records and adds each to the database, then records the update date.
 */
class getUpdate extends AsyncTask<Void, Void, Void> {

    public Context context;
    public String fullWebServiceID;
    private String myResult;

    public getUpdate(Context _context, String _fullWebServiceID)
    {
        context            = _context;
        fullWebServiceID   = _fullWebServiceID;
    }

    @Override
    protected Void doInBackground(Void... voids) {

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
        int startIndex = myResult.indexOf('{');
        // Same cut as the other server tasks: up to one character after the first '}'.
        int endIndex = myResult.indexOf('}') + 2;
        JSONObject jsonObj;
        videoInfo _videoInfo;
        String item;

        myResult = myResult.substring(startIndex, endIndex);

        try {
            jsonObj = new JSONObject(myResult);
            item = jsonObj.getString("item").trim();
            // "." means no new videos; otherwise records are ";"-separated, fields ","-separated
            if (!item.equals("."))
            {
                String[] items = item.split(";");

                for (int i = 0; i < items.length; i++)
                {
                    String[] vi = items[i].split(",");
                    // Each record needs at least four fields in the order id, name, tag, path;
                    // fewer throws ArrayIndexOutOfBoundsException, which ends the reading as a
                    // JSONException does.
                    _videoInfo = new videoInfo(vi[0],vi[1],vi[2],vi[3]);
                    DataBaseSystem.AddVideo(context,_videoInfo);
                }
            }
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            // A bad response does not count as an update.
            return;
        }

        // Recorded once the response is read, even when it held nothing new.
        DataBaseSystem.setLastUpdateOfVideos(context,HardWare.getCurrentDateFromDevice(context));


    }
}
