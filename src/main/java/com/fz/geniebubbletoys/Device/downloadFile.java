package com.fz.geniebubbletoys.Device;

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

/**
 * Fetches the image at video.path, saves it as a JPEG in the app cache under video.name, then
 * hands off to ImageLoader on the UI thread once the file is saved.
 */
class downloadFile extends AsyncTask<Void, Void, Void> {
    public Context context;
    public videoInfo video;
    public ImageView _imageView;
    public TextView textView;
    public String tag;

    public Bitmap _bitmap;

    public downloadFile(Context _context, videoInfo _videoInfo, ImageView imageView, TextView textView, String tag)
    {
        this.context = _context;
        this.video = _videoInfo;
        this._imageView = imageView;
        this.textView = textView;
        this.tag = tag;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            URL fileUrl = new URL(video.path);
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            // Both timeouts are in milliseconds, so 3000000 is 50 minutes.
            conn.setConnectTimeout(3000000);
            conn.setReadTimeout(3000000);
            conn.connect();

            InputStream pureFileFromServer = conn.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = true;
            // Decodes at half width and height, a quarter of the pixels; RGB_565 uses 2 bytes per
            // pixel and drops alpha.
            options.inSampleSize = 2;

            Bitmap tmp = BitmapFactory.decodeStream(pureFileFromServer, null, options);
            pureFileFromServer.close();
            conn.disconnect();


            // narrow images lose a 30px strip at the top and bottom
            if (tmp.getWidth()<600) {
                // Assumes the image is taller than 60px; for a 400x300 decode the result is
                // 400x240 starting at row 30.
                _bitmap = Bitmap.createBitmap(tmp, 0, 30, tmp.getWidth(), tmp.getHeight() - 60);
            }
            else {
                _bitmap = Bitmap.createBitmap(tmp);
            }

            Log.v("image tag xxxxx -> ",video.tag);
            Log.v("image width xxxxx -> ",String.valueOf(_bitmap.getWidth()));
            Log.v("image hight xxxxx -> ",String.valueOf(_bitmap.getHeight()));

            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir, video.name);
            // Rejects names such as "../x" that resolve outside the cache directory; the trailing
            // separator stops a sibling like "cache2" from matching.
            if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                throw new IOException("File name outside cache directory: " + video.name);
            }
            FileOutputStream fos = new FileOutputStream(file);

            // Quality 100 keeps JPEG loss to a minimum at the cost of file size.
            _bitmap.compress(Bitmap.CompressFormat.JPEG,100, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        // Runs even when the download failed, since every exception above is swallowed; the
        // picture is shown only once saved and while the view still shows this video.
        if (new File(context.getCacheDir(), video.name).exists() && video.name.equals(_imageView.getTag())) {
            ImageLoader.load(context,_imageView, video, textView, tag);
        }
    }
}
