/*
 * Supplies a list with one cell per video held by DataBaseSystem, counting rows with videoCount
 * and fetching each row's video by position whenever a cell is bound. A cell is inflated once and
 * then recycled, with its image and text views kept in a holder stored as the view's tag. Every
 * bind attaches a click handler that plays the video by name through a YouTube intent and saves
 * the tapped position in GeneralVariable, then passes the views and video to ImageLoader to fill.
 */
package com.fz.awztoyssurprises.Device;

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

import com.fz.awztoyssurprises.R;
import com.google.android.youtube.player.YouTubeIntents;

public class ListViewAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater layoutInflater;
    public View x;
    public TextView cellText;

    public ListViewAdapter(Context _context) {
        this.context = _context;
        this.layoutInflater = LayoutInflater.from(this.context);
    }

    private void colorAnimation(View row) {
        int animationFromColor = row.getSolidColor();
        int animationToColor = Color.RED;

        Log.v("COLOR", String.valueOf(((TextView) row).getText()));

        final ValueAnimator colorFade =
                ObjectAnimator.ofInt(row, "backgroundColor", animationFromColor, animationToColor);

        // Each pass takes 500 ms and then reverses, so 100 repeats give 101 passes, about 50.5
        // seconds of fading between the start color and red.
        colorFade.setDuration(500);
        // ArgbEvaluator blends each color channel on its own; plain int interpolation would pass
        // through unrelated colors between the packed values.
        colorFade.setEvaluator(new ArgbEvaluator());
        colorFade.setRepeatCount(100);
        colorFade.setRepeatMode(ValueAnimator.REVERSE);
        colorFade.start();
    }

    @Override
    public int getCount() {
        return DataBaseSystem.videoCount(this.context);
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
        final cellView myCell;
        if (convertView == null) {
            myCell = new cellView();

            convertView = layoutInflater.inflate(R.layout.cell, null);

            myCell._cellView = convertView.findViewById(R.id.cellView);
            myCell.tv = convertView.findViewById(R.id.cellText);

            convertView.setTag(myCell);

        } else {
            myCell = (cellView) convertView.getTag();
        }
        final videoInfo video = DataBaseSystem.video(this.context, position);

        // The listener is set on every bind so that a recycled cell plays the video it now shows
        // rather than the one it showed before.
        myCell._cellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(YouTubeIntents.createPlayVideoIntentWithOptions(context, video.name, true, true));
                GeneralVariable.videoPosition = position;
            }
        });
        ImageLoader.load(this.context, myCell._cellView, video, myCell.tv, video.tag);

        return convertView;
    }

    static class cellView {
        public ImageView _cellView;
        public TextView tv;
    }
}
