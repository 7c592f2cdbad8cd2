package com.fz.genieawesometoys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Tells the user that the device has no internet connection.
 */
public class WifiActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only shows the message layout; this screen neither checks nor retries the connection.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);
    }
}
