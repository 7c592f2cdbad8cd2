package com.fz.surprisesprincessreview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.fz.surprisesprincessreview.Advertisement.Admob;
import com.fz.surprisesprincessreview.Device.GeneralVariable;
import com.fz.surprisesprincessreview.Device.ListViewAdapter;

/**
 * The video list, opened at the last video played.
 */
public class MainActivity extends AppCompatActivity {
    public ListView videoListView;

    /**
     * Runs once per list screen; the row to open at is read from the shared position here, not
     * kept by the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        videoListView = findViewById(R.id.mainListView);
        videoListView.setAdapter(new ListViewAdapter(this));
        // Must follow setAdapter: a list without an adapter ignores the selection. The position is
        // the row last tapped.
        videoListView.setSelection(GeneralVariable.videoPosition);
    }

    /**
     * Runs on the first show too, so opening the list already counts once.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Every return to the list, such as after a video, counts toward the next interstitial.
        Admob.Show();
    }
}
