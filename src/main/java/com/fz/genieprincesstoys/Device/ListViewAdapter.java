/*
 * Feeds a ListView straight from the video table: the row count and each row's video are read from
 * the database on every call rather than held in memory. Each row is a cell layout. Its image view
 * shows the video's cached thumbnail and its text view shows the video's tag, both filled by
 * ImageLoader. Tapping the image starts the YouTube player for that video.
 */
package com.fz.genieprincesstoys.Device;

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

import com.fz.genieprincesstoys.R;
import com.google.android.youtube.player.YouTubeIntents;

public class ListViewAdapter extends BaseAdapter {
    public View x;
    public Context context;
    public TextView cellText;


    public ListViewAdapter(Context _context) {
        context = _context;
        layoutInflater = LayoutInflater.from(context);

    }


    private void colorAnimation(View view) {
        int colorFrom = view.getSolidColor();
        int colorTo = Color.RED;

        Log.v("COLOR", String.valueOf(((TextView) view).getText()));

        ValueAnimator colorAnimation = ObjectAnimator.ofInt(view, "backgroundColor", colorFrom, colorTo);
        colorAnimation.setDuration(500);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.setRepeatCount(100);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.start();

    }


    /**
     * Opens the database on every call; the count must agree with the positions getView can read
     * through DataBaseSystem.video.
     */
    public int getCount() {
        return DataBaseSystem.videoCount(context);
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public LayoutInflater layoutInflater;

    public View getView(final int position, View convertView, ViewGroup parent) {

        cellView myCell;

        // A recycled row keeps its cellView holder in the view tag, so findViewById runs only for
        // newly inflated rows.
        if (convertView == null) {
            myCell = new cellView();
            convertView = layoutInflater.inflate(R.layout.cell, null);
            myCell._cellView = convertView.findViewById(R.id.cellView);
            myCell.tv = convertView.findViewById(R.id.cellText);
            convertView.setTag(myCell);
        } else {
            myCell = (cellView) convertView.getTag();
        }

        final videoInfo video = DataBaseSystem.video(context, position);

        // The new listener replaces the one set during the row's earlier use, so a recycled view
        // plays the video it now shows. The video's name is passed as the YouTube video ID, and
        // the tapped position is recorded in GeneralVariable.
        myCell._cellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(YouTubeIntents.createPlayVideoIntentWithOptions(context, video.name, true, true));
                GeneralVariable.videoPosition = position;
            }
        });

        ImageLoader.load(context, myCell._cellView, video, myCell.tv, video.tag);

        return convertView;
    }

    static class cellView {
        public ImageView _cellView;
        public TextView tv;
    }
}
