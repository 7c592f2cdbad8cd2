/*
 * Stand-in for the YouTube Android Player API's YouTubeIntents, which no registry here serves: an
 * intent that asks the YouTube app's player to play one video, carrying the two options.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeIntents {

    private YouTubeIntents() {
    }

    public static Intent createPlayVideoIntentWithOptions(Context context, String videoId, boolean fullscreen, boolean finishOnEnd) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        intent.putExtra("fullscreen", fullscreen);
        intent.putExtra("finishOnEnd", finishOnEnd);
        return intent;
    }
}
