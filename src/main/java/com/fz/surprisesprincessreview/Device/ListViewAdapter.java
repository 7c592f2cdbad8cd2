/*
 * Feeds the video list view straight from the database: the row count comes from
 * DataBaseSystem.videoCount, and each bound row reads its video by position, so items appear in
 * descending ID order. Each row view is inflated once and reused through a holder stored in the
 * view's tag. Tapping a row starts YouTube playback for that video and records the tapped position
 * in GeneralVariable.
 */
package com.fz.surprisesprincessreview.Device;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fz.surprisesprincessreview.R;
import com.google.android.youtube.player.YouTubeIntents;

public class ListViewAdapter extends BaseAdapter {
    public TextView cellText;
    public View x;
    public Context context;
    public LayoutInflater layoutInflater;

    public ListViewAdapter(Context c) {
        context = c;
        layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return DataBaseSystem.videoCount(context);
    }

    public Object getItem(int arg0) {

        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        cellView myCell;
        if (convertView == null) {
            myCell = new cellView();
            convertView = layoutInflater.inflate(R.layout.cell, null);
            myCell._cellView = convertView.findViewById(R.id.cellView);
            myCell.tv = convertView.findViewById(R.id.cellText);
            convertView.setTag(myCell);
        } else {
            myCell = (cellView) convertView.getTag();
        }

        // Fetched on every bind, so the listener and thumbnail match the current position even
        // when convertView was last bound to another row.
        final videoInfo video = DataBaseSystem.video(context, position);
        myCell._cellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video's name is passed as the YouTube video id, with fullscreen and
                // finish-on-end both true; if startActivity throws, the position below is not
                // recorded.
                context.startActivity(YouTubeIntents.createPlayVideoIntentWithOptions(context, video.name, true, true));
                GeneralVariable.videoPosition = position;

            }
        });

        // The tag doubles as the caption text shown next to the thumbnail.
        ImageLoader.load(context, myCell._cellView, video, myCell.tv, video.tag);


        return convertView;
    }

    /**
     * Pulses the background between the view's solid color and red: repeat count 100 with REVERSE
     * gives 101 passes of 500 ms, about 50.5 s, ending on red because the last pass runs forward.
     * The view must be a TextView or the cast throws.
     */
    private void colorAnimation(View view) {
        int colorFrom = view.getSolidColor();
        int colorTo = Color.RED;


        TextView textView = (TextView) view;
        Log.v("COLOR", String.valueOf(textView.getText()));

        ValueAnimator colorAnimation = ObjectAnimator.ofInt(view, "backgroundColor", colorFrom, colorTo);
        colorAnimation.setDuration(500); // milliseconds
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.setRepeatCount(100);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.start();

    }

    static class cellView {
        public ImageView _cellView;
        public TextView tv;
    }
}
