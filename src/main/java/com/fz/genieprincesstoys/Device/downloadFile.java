package com.fz.genieprincesstoys.Device;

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

// This class is for download, resize images, first it will download images in bitmap then resize image (half value)
// then in onPostExecute we call the ImageLoader function.
class downloadFile extends AsyncTask<Void, Void, Void>
{
    public Context context;
    public videoInfo video;
    public ImageView _imageView;
    public Bitmap _bitmap;
    public TextView textView;
    public String tag;

    public downloadFile(Context context, videoInfo input_video , ImageView input_imageView , TextView input_textView , String input_tag)
    {
        this.context = context;
        this.video = input_video;
        this._imageView = input_imageView;
        this.textView = input_textView;
        this.tag = input_tag;
    }
    @Override
    protected Void doInBackground(Void... params) {
        try {
            URL fileUrl = new URL(video.path);
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            // Both timeouts are in milliseconds, so 3000000 lets a stalled connect or read block
            // this background thread for up to 50 minutes.
            conn.setConnectTimeout(3000000);
            conn.setReadTimeout(3000000);
            conn.connect();
            InputStream pureFileFromServer = conn.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = true;
            // A sample size of 2 decodes every second pixel in each direction, so a 1200x800
            // source arrives as 600x400, a quarter of the pixel memory.
            options.inSampleSize = 2; // Resize half of image
            Bitmap tmp = BitmapFactory.decodeStream(pureFileFromServer,null,options);
            pureFileFromServer.close();
            conn.disconnect();
            // narrow images get 30 px cropped from top and bottom
             if(tmp.getWidth()<600)
             {
                 int sizeCrop = 30;
                 _bitmap = Bitmap.createBitmap(tmp, 0 ,sizeCrop,tmp.getWidth(),tmp.getHeight()-sizeCrop*2);
             }
             else
             {
                 // Wider images keep their full decoded size.
                 _bitmap = Bitmap.createBitmap(tmp);
             }

            Log.v("image tag xxxxx -> ",video.tag);
            Log.v("image width xxxxx -> ", String.valueOf(_bitmap.getWidth()));
            Log.v("image hight xxxxx -> ", String.valueOf(_bitmap.getHeight()));
            // save the image in tempory memory
            File dir = context.getCacheDir();
            File file = new File(dir, video.name);
            // Only writes inside the cache directory; a name that resolves elsewhere, for example
            // through "../", ends the task without saving.
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return null;
            }
            FileOutputStream fos = new FileOutputStream(file);
            _bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        }
        catch(Exception ignored) {
        }
        // Any failure, including a null bitmap from an undecodable stream, is swallowed, and
        // onPostExecute still runs.
        return null;
    }


    @Override
    protected void onPostExecute(Void param)
    {
        // Runs on the UI thread after the background step; the image is shown only once saved and
        // while the view still shows this video, and a failed one is tried when next shown.
        if (new File(context.getCacheDir(), video.name).exists() && video.name.equals(_imageView.getTag()))
        {
            ImageLoader.load(context,_imageView,video,textView,tag);
        }
    }
}
