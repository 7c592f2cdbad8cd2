/*
 * Shows a full-screen splash that runs System.initialization on each resume and moves on 2.5
 * seconds later. It goes to MainActivity after Admob.init when the device is online, and to
 * WifiActivity when it is not. Tapping the privacy-policy text clears proceedOnDelay, which stops
 * that move and opens the policy page in a browser, or WifiActivity when offline. proceedOnDelay
 * also decides in onStop whether the splash finishes or stays on the back stack.
 */
package com.fz.geniebubbletoys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fz.geniebubbletoys.Advertisement.Admob;
import com.fz.geniebubbletoys.Device.HardWare;

public class LoginActivity extends AppCompatActivity {
    public Context context;
    public TextView PrivacyPolicyTextView;
    // true while the delayed start of the next screen may still run
    public boolean proceedOnDelay;
    public Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onResume() {
        super.onResume();

        com.fz.geniebubbletoys.Device.System.initialization(this);
        // Re-armed on every resume, so coming back from the policy page or WifiActivity starts the
        // 2.5-second countdown again.
        proceedOnDelay = true;

        PrivacyPolicyTextView = findViewById(R.id.loginPrivacyPolicyTextView);

        PrivacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedOnDelay = false;
                if (HardWare.isDeviceConnectedToInternet(context)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://apps.example/privacypolicy.html"));
                    startActivity(browserIntent);
                } else {
                    Intent intent = new Intent(context, WifiActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The click listener and the delayed runnable read this field only when they run, after
        // onResume has returned, so setting it here is early enough.
        context = this;

        // Posted on each resume and removed on pause, so at most one runnable is pending.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (proceedOnDelay)
                    if (HardWare.isDeviceConnectedToInternet(context)) {
                        Admob.init(context);
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WifiActivity.class);
                        startActivity(intent);
                    }
            }
        }, 2500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the splash cancels its pending move-on; the next resume posts it again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unless a policy tap cleared proceedOnDelay, stopping ends the splash, so Back does not
        // return to it after the delayed move. After a tap it stays, ready to be resumed.
        if (proceedOnDelay)
            finish();
    }
}
