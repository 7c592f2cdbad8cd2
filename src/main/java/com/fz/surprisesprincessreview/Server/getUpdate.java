package com.fz.surprisesprincessreview.Server;

import android.content.Context;
import android.os.AsyncTask;

import com.fz.surprisesprincessreview.Device.DataBaseSystem;
import com.fz.surprisesprincessreview.Device.HardWare;
import com.fz.surprisesprincessreview.Device.videoInfo;

import org.json.JSONException;
import org.json.JSONObject;

class getUpdate extends AsyncTask<Void, Void, Void> {
    public Context context;
    public String fullWebServiceID;
    private String myResult;
    public getUpdate(Context ctx, String fullWebService)  {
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
        String item;
        JSONObject jsonObj;
        // A failed request gives null; with no object in the reply, nothing is recorded and a later
        // run asks again.
        if (myResult == null || myResult.indexOf('{') < 0 || myResult.indexOf('}') < myResult.indexOf('{')) {
            return;
        }
        // Same first-'{'-to-first-'}' trim as the other tasks: flat JSON only.
        int indexStart  = myResult.indexOf('{');
        int indexEnd = myResult.indexOf('}');
        myResult =myResult.substring(indexStart,indexEnd+2);
        try {
            jsonObj = new JSONObject(myResult);
            item = jsonObj.getString("item").trim();
            // "." means no new videos; otherwise entries are ';'-separated "id,name,tag,path"
            if(!item.equals(".")) {
                String[] items = item.split(";");
                for (int i = 0; i < items.length; i++) {
                    // Each entry needs at least four comma-separated fields in id,name,tag,path
                    // order; fewer throws an index error that ends the reading as bad JSON does, and
                    // commas inside a field shift the rest.
                    String[] inner_item = items[i].split(",");
                    videoInfo video = new videoInfo(inner_item[0], inner_item[1], inner_item[2], inner_item[3]);
                    DataBaseSystem.AddVideo(context, video);
                }
            }
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            // The last-update date does not advance when parsing failed.
            return;
        }
        // The last-update date advances even when there was nothing new.
        DataBaseSystem.setLastUpdateOfVideos(context, HardWare.getCurrentDateFromDevice(context));
    }
}
