/*
 * Feeds the video table into a list. getCount asks DataBaseSystem for the row count on every call.
 * getView fetches the row at the same position, sorted by ID descending, and reuses recycled cells
 * through a holder kept in the view tag. Tapping a cell opens the video in the YouTube player by
 * its name and stores the position in GeneralVariable.videoPosition. ImageLoader fills the image
 * and shows the tag as the caption.
 */
package com.fz.genieawesometoys.Device;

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

import com.fz.genieawesometoys.R;
import com.google.android.youtube.player.YouTubeIntents;

public class ListViewAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater layoutInflater;
    public View x;
    public TextView cellText;

    public ListViewAdapter(Context _context) {
        context = _context;
        layoutInflater = LayoutInflater.from(context);
    }

    private void colorAnimation(View _View) {
        int colorFrom = _View.getSolidColor();
        Log.v("COLOR", String.valueOf(((TextView) _View).getText()));
        int colorTo = Color.RED;
        ValueAnimator colorAnimation = ObjectAnimator.ofInt(_View, "backgroundColor", colorFrom, colorTo);
        colorAnimation.setDuration(500);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.setRepeatCount(100);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.start();
    }

    @Override
    public int getCount() {
        return DataBaseSystem.videoCount(context);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ListViewAdapter.cellView myCell;

        // Inflates only when the list has no recycled view. The holder saved as the tag spares
        // later findViewById calls.
        if (convertView == null) {
            myCell = new ListViewAdapter.cellView();

            convertView = layoutInflater.inflate(R.layout.cell, null);

            myCell._cellView = convertView.findViewById(R.id.cellView);
            myCell.tv = convertView.findViewById(R.id.cellText);

            convertView.setTag(myCell);
        } else {
            myCell = (ListViewAdapter.cellView) convertView.getTag();
        }

        // One database open per bound row.
        final videoInfo video = DataBaseSystem.video(context,position);

        // The listener is replaced on every bind, so a recycled cell always opens the video now
        // shown in it.
        myCell._cellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for fullscreen playback and for the player to finish when the video ends.
                context.startActivity(YouTubeIntents.createPlayVideoIntentWithOptions(context, video.name, true, true));
                GeneralVariable.videoPosition = position;
            }
        });
        ImageLoader.load(context, myCell._cellView, video, myCell.tv ,video.tag);
        return convertView;
    }

    static class cellView {
        public ImageView _cellView;
        public TextView tv;
    }
}
