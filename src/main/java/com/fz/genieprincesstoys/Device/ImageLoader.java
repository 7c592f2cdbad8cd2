package com.fz.genieprincesstoys.Device;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class ImageLoader {
    public static void load(Context _context, ImageView imageView, videoInfo _videoInfo, TextView tv, String tag) {
        try {
            // A download that ends after the view was given to another video leaves it alone.
            imageView.setTag(_videoInfo.name);
            File cacheDir = _context.getCacheDir();

            // The cache file name is the video's name field, so two videos with the same name
            // share one image.
            File img = new File(cacheDir, _videoInfo.name);
            if (!img.exists()) {
                // A reused view shows nothing of its earlier video meanwhile.
                imageView.setImageDrawable(null);
                tv.setText("");
                downloadFile downloadImage = new downloadFile(_context, _videoInfo, imageView, tv, tag);
                // The image is not cached yet, so it is downloaded in the background; the cell
                // text is passed along for that path.
                downloadImage.execute();
            } else {
                String image = cacheDir.getAbsolutePath() + "/" + _videoInfo.name;
                imageView.setImageURI(Uri.parse(image));
                tv.setText(tag);
            }

        } catch (Exception ex) {

        }
    }

}
