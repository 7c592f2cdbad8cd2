/*
 * Feeds a list of videos straight from the database. Each getCount call reopens the database to
 * get the row count. Each getView call reads the video at that position, in highest-ID-first
 * order, and reuses a recycled cell's view holder. It then wires a tap to open the video in the
 * YouTube player and hands the thumbnail and label to ImageLoader.
 */
package com.fz.geniebubbletoys.Device;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fz.geniebubbletoys.R;
import com.google.android.youtube.player.YouTubeIntents;

public class ListViewAdapter extends BaseAdapter {
    public Context context;
    public View x;
    public LayoutInflater layoutInflater;
    public TextView cellText;

    public ListViewAdapter(Context _context) {
        context = _context;
        layoutInflater = LayoutInflater.from(context);
    }

    private void colorAnimation(View view) {
        int colorFrom = view.getSolidColor();
        int colorTo = Color.RED;
        TextView nameTextView = (TextView) view;
        Log.v("COLOR", String.valueOf(nameTextView.getText()));
        ValueAnimator colorAnimation = ObjectAnimator.ofInt(view, "backgroundColor", colorFrom, colorTo);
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
        cellView myCell;

        // A cell is inflated and looked up only once; its holder rides in the view tag, so
        // recycled views skip findViewById.
        if (convertView == null) {

            myCell = new cellView();
            convertView = layoutInflater.inflate(R.layout.cell, null);

            myCell._cellView = convertView.findViewById(R.id.cellView);
            myCell.tv = convertView.findViewById(R.id.cellText);

            convertView.setTag(myCell);

        } else {
            myCell = (cellView) convertView.getTag();
        }

        // The video is final so that the click listener captures this row's video. The listener is
        // set again on every call, because a recycled cell would otherwise open the video of its
        // earlier row.
        final videoInfo video = DataBaseSystem.video(context, position);

        myCell._cellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // video.name is passed as the YouTube video id, with fullscreen and finish-on-end
                // both set to true.
                Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(context,
                        video.name,
                        true,
                        true);

                context.startActivity(intent);
                GeneralVariable.videoPosition = position;
            }
        });

        // The video's tag string is passed as the label text that ImageLoader shows once the
        // thumbnail is available.
        ImageLoader.load(context, myCell._cellView, video, myCell.tv, video.tag);

        return convertView;
    }

    static class cellView {
        public ImageView _cellView;
        public TextView tv;
    }
}
