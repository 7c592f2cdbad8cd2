package com.fz.surprisesprincessreview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fz.surprisesprincessreview.Advertisement.Admob;
import com.fz.surprisesprincessreview.Device.HardWare;

public class LoginActivity extends AppCompatActivity{
    public Context context;
    public TextView PrivacyPolicyTextView;
    public boolean proceedOnDelay;
    public Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.getSupportActionBar().hide(); // Hide ActionBar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // Full Screen
    }
    @Override
    public void onResume()
    {
        super.onResume();
        com.fz.surprisesprincessreview.Device.System.initialization(this);
        // Reset on every resume so returning from the policy page restarts the delayed navigation.
        proceedOnDelay = true;
        PrivacyPolicyTextView = findViewById(R.id.loginPrivacyPolicyTextView);
        PrivacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedOnDelay = false; // keep the delayed runnable from opening the next page
                // context is assigned only after the listener is set up, but a click can only
                // arrive once onResume has finished.
                if(HardWare.isDeviceConnectedToInternet(context)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-policy.example/privacypolicy.html"));
                    startActivity(browserIntent);
                }
                else {
                    Intent intent = new Intent(context, WifiActivity.class);
                    startActivity(intent);
                }
            }
        });
        context = this;
        // Each resume posts a new delayed runnable; onPause removes the one from the resume before.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(proceedOnDelay) {
                    // It is connect to the internet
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
        }, 2500L); // waiting to start MainActivity -> 2.5sec
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the splash cancels its pending move-on; the next resume posts it again.
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onStop() {
        super.onStop();  // Always call the superclass method first
        // finish only when the privacy policy was not opened
        if(proceedOnDelay)
        {
            finish();
        }
    }
}
