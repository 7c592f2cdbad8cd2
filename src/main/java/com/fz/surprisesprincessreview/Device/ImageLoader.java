package com.fz.surprisesprincessreview.Device;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class ImageLoader {

    /**
     * The thumbnail is cached in the cache directory under the video name. Later calls reuse the
     * file instead of downloading it again.
     */
    public static void load(Context _context,
                            ImageView imageView,
                            videoInfo _videoInfo,
                            TextView textView,
                            String tag) {
        try {
            // A download that ends after the view was given to another video leaves it alone.
            imageView.setTag(_videoInfo.name);
            File cacheDir = _context.getCacheDir();
            File file = new File(cacheDir, _videoInfo.name);


            if (!file.exists()) {
                // A reused view shows nothing of its earlier video meanwhile.
                imageView.setImageDrawable(null);
                textView.setText("");
                downloadFile downloadImage =
                        new downloadFile(_context, _videoInfo, imageView, textView, tag);
                downloadImage.execute();
            } else {
                // If the cached file is empty or damaged, it still counts as present, so it is
                // never downloaded again.
                String path = cacheDir.getAbsolutePath() + "/" + _videoInfo.name;
                imageView.setImageURI(Uri.parse(path));
                textView.setText(tag);
            }


        } catch (Exception e) {

        }
    }
}
