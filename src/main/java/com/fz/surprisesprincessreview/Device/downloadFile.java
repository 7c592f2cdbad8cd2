/*
 * Downloads a video's image off the main thread, decodes it at reduced size, trims narrow images
 * and writes the result as a JPEG into the app cache under the video's name. Back on the UI
 * thread, it passes the view to ImageLoader only if that cached file exists and the view's tag
 * still names this video. The constructor fields carry the video, views and tag to both phases,
 * and _bitmap holds the decoded picture between decoding and writing.
 */
package com.fz.surprisesprincessreview.Device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class downloadFile extends AsyncTask<Void, Void, Void> {
    public videoInfo video;
    public Context context;
    public ImageView _imageView;
    public TextView textView;
    public String tag;
    public Bitmap _bitmap;
    public downloadFile(Context ctx, videoInfo _videoInfo, ImageView iv, TextView tv, String tg) {
        context = ctx;
        video = _videoInfo;
        _imageView = iv;
        textView = tv;
        tag = tg;

    }
    @Override
    protected Void doInBackground(Void... arg0) {
        try {
            URL fileUrl = new URL(video.path);
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            conn.setConnectTimeout(3000000);
            conn.setReadTimeout(3000000);
            conn.connect();

            InputStream pureFileFromServer = conn.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = true;
            // Decodes at half width and half height. For example, a 1200x900 source becomes
            // 600x450, which is not below 600 and so is not cropped.
            options.inSampleSize = 2;
            Bitmap tmp = BitmapFactory.decodeStream(pureFileFromServer, null,options);
            pureFileFromServer.close();
            conn.disconnect();
            // narrow images get a band cut off at the top and at the bottom
            if (tmp.getWidth()<600){
            int sizeCrop=30;
            // Keeps rows from 30 to height minus 30. For example, a 400x300 bitmap becomes
            // 400x240. If decoding failed, tmp is null, and the exception here ends the task with
            // nothing written.
            _bitmap = Bitmap.createBitmap(tmp,0,sizeCrop,tmp.getWidth(),tmp.getHeight()-(sizeCrop*2));}
            else{
                _bitmap = Bitmap.createBitmap(tmp);}


            Log.v("image tag xxxxx -> ", video.tag);
            Log.v("image width xxxxx -> ", String.valueOf(_bitmap.getWidth()));
            Log.v("image hight xxxxx -> ", String.valueOf(_bitmap.getHeight()));
            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir, video.name);
            // The file must resolve inside the cache directory. A name that leads outside it, such
            // as one with "..", returns without writing anything.
            if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                return null;
            }

            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100. onPostExecute checks for this file, so the view is updated only
            // after this write has finished.
            _bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();


        } catch (Exception ignored) {
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void unused) {
        // Runs even when the download failed: the picture is shown only once cached and while the
        // view still shows this video.
        if (new File(context.getCacheDir(), video.name).exists() && video.name.equals(_imageView.getTag())) {
            ImageLoader.load(context, _imageView, video, textView, tag);
        }
    }
}
