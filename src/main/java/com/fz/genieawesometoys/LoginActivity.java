/*
 * Shows a full-screen splash and, 2.5 seconds after each resume, moves on either to MainActivity
 * after starting ads when the device is online, or to WifiActivity when it is not. Each resume
 * also runs the device setup and wires the privacy link, which cancels the move and opens the
 * policy page when online or WifiActivity when offline. A stop closes the splash only when the
 * move was not cancelled, so coming back from the policy link shows the splash again and arms a
 * new move.
 */
package com.fz.genieawesometoys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fz.genieawesometoys.Advertisement.Admob;
import com.fz.genieawesometoys.Device.HardWare;

public class LoginActivity extends AppCompatActivity {

    public Context context;
    public TextView PrivacyPolicyTextView;
    public boolean proceedOnDelay;
    /**
     * Created on the UI thread, so its delayed task runs there.
     */
    public Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.getSupportActionBar().hide();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.fz.genieawesometoys.Device.System.initialization(this);
        // proceedOnDelay stays true unless the user taps the policy link; while it is true, the
        // delayed jump runs and onStop finishes this screen.
        proceedOnDelay = true;
        this.PrivacyPolicyTextView = this.findViewById(R.id.loginPrivacyPolicyTextView);
        this.PrivacyPolicyTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                proceedOnDelay = false;
                if (HardWare.isDeviceConnectedToInternet(context)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy-site.example/privacypolicy.html"));
                    startActivity(browserIntent);
                } else {
                    Intent intent = new Intent(context, WifiActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The click handler and the delayed task read context only when they run, later on the UI
        // thread, so setting it after creating them still gives them this activity.
        this.context = this;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (proceedOnDelay) {
                    // Connectivity is checked when the delay ends, not when the splash resumed.
                    if (HardWare.isDeviceConnectedToInternet(context)) {
                        Admob.init(context);
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WifiActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }, 2500L);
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
        if (proceedOnDelay) {
            this.finish();
        }
    }
}
