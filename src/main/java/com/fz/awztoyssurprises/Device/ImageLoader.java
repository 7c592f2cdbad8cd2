/*
 * Puts a video's cached image and label into a list row. When no cached file exists yet, it clears
 * the row and starts a downloadFile task for it instead. The cache file is named by the video's
 * name and must resolve inside the app cache directory. Any exception, including one from
 * resolving paths, is swallowed, so the row just stays as it was.
 */
package com.fz.awztoyssurprises.Device;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

public class ImageLoader {
    public static void load(Context _context, ImageView imageView, videoInfo _videoInfo, TextView textView, String tag)
    {
        try{
            // A download that ends after the view was given to another video leaves it alone.
            imageView.setTag(_videoInfo.name);
            File cacheDir =_context.getCacheDir();
            File localFile = new File( cacheDir,_videoInfo.name );
            if(!isInsideDirectory(cacheDir, localFile))
            {
                return;
            }
            if(!localFile.exists())
            {
                // A reused view shows nothing of its earlier video meanwhile.
                imageView.setImageDrawable(null);
                textView.setText("");
                downloadFile dwn = new downloadFile(_context,_videoInfo, imageView , textView , tag);
                dwn.execute();
            }
            else
            {
                String loc =cacheDir.getAbsolutePath()+"/"+_videoInfo.name;
                imageView.setImageURI(Uri.parse(loc));
                textView.setText(tag);
            }
        }
        catch (Exception e){
        }
    }

    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        // The separator keeps a sibling such as cache2 from passing: base /x/cache gives the
        // prefix /x/cache/, which /x/cache2/a lacks.
        return target.startsWith(base + File.separator);
    }
}
