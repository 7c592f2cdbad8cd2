package com.fz.geniebubbletoys.Device;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class ImageLoader {
    /**
     * The cached image file is named after _videoInfo.name; when it is missing, a download is
     * started instead and the views are handed over to it.
     */
    public static void load(Context _context, ImageView imageView, videoInfo _videoInfo, TextView textView, String tag) {
        try {
            // A download that ends after the view was given to another video leaves it alone.
            imageView.setTag(_videoInfo.name);
            File cacheDir = _context.getCacheDir();
            File pic = new File(cacheDir,  _videoInfo.name);
            // Any exception is swallowed, so the cell may stay without an image or text.
            if (!pic.exists()) {
                // A reused view shows nothing of its earlier video meanwhile.
                imageView.setImageDrawable(null);
                textView.setText("");
                downloadFile downloadFile = new downloadFile(_context, _videoInfo, imageView, textView, tag);
                downloadFile.execute();
            } else {
                String path = cacheDir.getAbsolutePath() + "/" + _videoInfo.name;
                imageView.setImageURI(Uri.parse(path));
                textView.setText(tag);
            }
        } catch (Exception ignored) { }
    }
}
