package com.fz.genieawesometoys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.fz.genieawesometoys.Advertisement.Admob;
import com.fz.genieawesometoys.Device.GeneralVariable;
import com.fz.genieawesometoys.Device.ListViewAdapter;

/**
 * Screen with the list of videos.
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
        this.videoListView = this.findViewById(R.id.mainListView);
        // The selection below must follow this line: a list without an adapter ignores it.
        this.videoListView.setAdapter(new ListViewAdapter(this));
        // Opens at the video played last.
        this.videoListView.setSelection(GeneralVariable.videoPosition);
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
