/*
 * Fetches a video's picture from video.path in the background, decodes it smaller, trims it when
 * it is narrow, and writes it as a JPEG named video.name into the app cache directory. The cached
 * file is the hand-off between threads: when the task finishes on the UI thread, ImageLoader.load
 * is called only if that file exists and the ImageView's tag still matches video.name.
 */
package com.fz.genieawesometoys.Device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class downloadFile extends AsyncTask<Void, Void, Void> {
    public Context context;
    public videoInfo video;
    public ImageView _imageView;
    public TextView textView;
    public String tag;

    public Bitmap _bitmap;


    public downloadFile(Context context, videoInfo video, ImageView imageView, TextView textView, String tag) {
        this.context = context;
        this.video = video;
        this._imageView = imageView;
        this.textView = textView;
        this.tag = tag;
    }

    /**
     * Runs off the UI thread. Every step sits in one try whose catch ignores the exception, so any
     * failure ends the task early. That includes a null tmp when the stream cannot be decoded.
     * onPostExecute then decides what to do by whether the file exists.
     */
    protected Void doInBackground(Void... params) {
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
            // Each side is halved, so a 1280x720 image decodes to 640x360.
            options.inSampleSize = 2;

            Bitmap tmp = BitmapFactory.decodeStream(pureFileFromServer, null, options);
            pureFileFromServer.close();
            conn.disconnect();

            // For example, a 500x400 decode keeps rows 30 to 369 and gives 500x340. The height
            // must be over 60, or createBitmap throws.
            if (tmp.getWidth() < 600) {
                int sizeCrop = 30;

                _bitmap = Bitmap.createBitmap(tmp, 0, sizeCrop, tmp.getWidth(), tmp.getHeight() - (sizeCrop * 2));
            } else
                _bitmap = Bitmap.createBitmap(
                        tmp);


            Log.v("image tag xxxxx -> ", video.tag);
            Log.v("image width xxxxx -> ", String.valueOf(_bitmap.getWidth()));
            Log.v("image hight xxxxx -> ", String.valueOf(_bitmap.getHeight()));

            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir, video.name);
            String cachePath = cacheDir.getCanonicalPath() + File.separator;
            // Comparing canonical paths against the cache path plus a separator refuses any
            // video.name, such as one containing "..", that resolves outside the cache directory.
            if (!file.getCanonicalPath().startsWith(cachePath))
                throw new IOException("File name outside cache directory: " + video.name);

            FileOutputStream fos = new FileOutputStream(file);
            _bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Shows the picture only once it is saved and while the view still shows this video; a failed
     * download starts again when the cell is next shown.
     */
    protected void onPostExecute(Void result) {
        if (new File(context.getCacheDir(), video.name).exists() && video.name.equals(_imageView.getTag()))
            ImageLoader.load(context, _imageView, video, textView, tag);
    }
}
