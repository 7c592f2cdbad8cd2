/*
 * Downloads a video's picture off the UI thread, trims it and caches it as a JPEG named after
 * video.name, then has ImageLoader show it. doInBackground fetches video.path over HTTP, decodes
 * it at reduced size in RGB_565, crops narrow images and writes the cache file. onPostExecute
 * reloads through ImageLoader only if that file exists and the image view's tag still equals the
 * video's name. An exception in the background step leaves no file, so nothing is shown.
 */
package com.fz.awztoyssurprises.Device;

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
    public ImageView _imageView;
    public TextView textView;
    public videoInfo video;
    public String tag;
    public Bitmap _bitmap;

    public downloadFile(Context _context, videoInfo _videoInfo, ImageView imageView, TextView textView, String tag) {
        this.context = _context;
        this.video = _videoInfo;
        this._imageView = imageView;
        this.textView = textView;
        this.tag = tag;

    }

    protected Void doInBackground(Void... args) {

        try {
            URL fileUrl = new URL(this.video.path);

            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);

            // Both timeouts are 3,000,000 ms, which is 50 minutes.
            conn.setConnectTimeout(3000000);
            conn.setReadTimeout(3000000);
            conn.connect();
            InputStream pureFileFromServer = conn.getInputStream();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = true;
            // A sample size of 2 halves each side, so a 480x360 image decodes to 240x180, a
            // quarter of the pixels.
            options.inSampleSize = 2;

            Bitmap tmp = BitmapFactory.decodeStream(pureFileFromServer, null, options);
            pureFileFromServer.close();
            conn.disconnect();
            // Images narrower than 600 px lose 30 rows at the top and 30 at the bottom, so 240x180
            // becomes 240x120 starting at row 30. A height of 60 or less, or a null result from an
            // undecodable stream, throws, and the catch below then ends the task with no file.
            if (tmp.getWidth() < 600) {
                int sizeCrop = 30;
                this._bitmap = Bitmap.createBitmap(tmp, 0, sizeCrop, tmp.getWidth(), tmp.getHeight() - (sizeCrop * 2));
            }
            else {
                this._bitmap = Bitmap.createBitmap(tmp);
            }


            Log.v("image tag xxxxx -> ", this.video.tag);
            Log.v("image width xxxxx -> ", String.valueOf(_bitmap.getWidth()));
            Log.v("image hight xxxxx -> ", String.valueOf(_bitmap.getHeight()));

            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir, this.video.name);
            // The file takes its name from video.name, so the canonical path check returns without
            // writing when that name resolves outside the cache folder.
            if (!isInsideDirectory(cacheDir, file)) {
                return null;
            }

            FileOutputStream fos = new FileOutputStream(file);

            this._bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {

        }
        return null;
    }

    protected void onPostExecute(Void result) {
        // Runs on the UI thread after the download. The picture is shown only once it is written
        // and while the view still shows this video; a failed download starts again when the cell
        // is next shown.
        if (new File(this.context.getCacheDir(), this.video.name).exists() && this.video.name.equals(this._imageView.getTag())) {
            ImageLoader.load(this.context, this._imageView, video, textView, this.tag);
        }
    }

    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        // The trailing separator keeps a sibling folder such as cache2 from passing as inside
        // cache.
        String directoryPath = directory.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(directoryPath);
    }
}
