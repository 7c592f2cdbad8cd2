package com.fz.genieprincesstoys.Server;

import android.content.Context;
import android.os.AsyncTask;

import com.fz.genieprincesstoys.Device.DataBaseSystem;
import com.fz.genieprincesstoys.Device.HardWare;
import com.fz.genieprincesstoys.Device.videoInfo;

import org.json.JSONException;
import org.json.JSONObject;

// This method get a string and create new videoInfo and then save in the database.
class getUpdate extends AsyncTask<Void, Void, Void>
{
    public Context context;
    public String fullWebServiceID;
    private String myResult;

    public getUpdate(Context _context, String _fullWebServiceID)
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
        // A failed request gives null; with no object in the reply, nothing is recorded and a later
        // run asks again.
        if (myResult == null || myResult.indexOf('{') < 0 || myResult.indexOf('}') < myResult.indexOf('{')) {
            return;
        }
        int startIndex = myResult.indexOf('{');
        // Same slicing as the other tasks: the object must be flat and followed by one extra
        // character.
        int endIndex = myResult.indexOf('}')+2;
        myResult = myResult.substring(startIndex , endIndex);
        String item ;
        try {
            JSONObject jObj = new JSONObject(myResult);
            item = jObj.getString("item").trim();
            // A single "." from the server means there are no new items.
            if(!item.equals("."))
            {
                String [] items = item.split(";");
                for(int i=0; i<items.length; i++)
                {
                    String [] vi = items[i].split(",");
                    videoInfo _videoInfo = new videoInfo(vi[0],vi[1],vi[2],vi[3]);
                    DataBaseSystem.AddVideo(context,_videoInfo);
                }
            }
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            // A record with fewer than four fields is as unreadable as bad JSON.
            e.printStackTrace();
            // The update time is not set when parsing failed.
            return;
        }
        // The update time is set even when there was nothing new.
        DataBaseSystem.setLastUpdateOfVideos(context, HardWare.getCurrentDateFromDevice(context));
    }
}
