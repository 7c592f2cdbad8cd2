package com.fz.genieawesometoys.Device;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class ImageLoader {

    /**
     * The cache file is named after the video's name field, so the first load downloads it and
     * later loads read it from the cache directory.
     */
    public static void load(Context _context, ImageView _imageViewObject, videoInfo _videoInfo, TextView textView, String _title) {
        try {
            // A download that ends after the view was given to another video leaves it alone.
            _imageViewObject.setTag(_videoInfo.name);
            //get cache directory
            File cacheDir = _context.getCacheDir();

            //check if the image exists in cache or not
            File file = new File(cacheDir, _videoInfo.name);
            if (!file.exists()) {
                //download image from network using thread for current _imageViewObject
                // A reused view shows nothing of its earlier video meanwhile.
                _imageViewObject.setImageDrawable(null);
                textView.setText("");
                downloadFile downloadImage = new downloadFile(_context, _videoInfo, _imageViewObject, textView, _title);
                downloadImage.execute();
            } else {
                //load image from cache directory
                String filePath = cacheDir.getAbsolutePath() + "/" + _videoInfo.name;
                _imageViewObject.setImageURI(Uri.parse(filePath));
                textView.setText(_title);
            }
        } catch (Exception ex) {

        }
    }
}
