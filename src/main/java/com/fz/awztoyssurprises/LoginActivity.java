/*
 * Splash screen that, 2.5 seconds after each resume, opens MainActivity when online (setting up
 * ads first) or WifiActivity when offline. Tapping the privacy policy link clears proceedOnDelay.
 * That stops the pending move and keeps the activity from finishing when stopped, so coming back
 * resumes the splash and restarts the countdown.
 */
package com.fz.awztoyssurprises;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fz.awztoyssurprises.Advertisement.Admob;
import com.fz.awztoyssurprises.Device.HardWare;

public class LoginActivity extends AppCompatActivity {
    public TextView PrivacyPolicyTextView;
    public Context context;
    /**
     * True from each resume until the privacy link is tapped; read by the delayed task and by
     * onStop.
     */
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
        com.fz.awztoyssurprises.Device.System.initialization(LoginActivity.this);
        proceedOnDelay=true;
        PrivacyPolicyTextView = findViewById(R.id.loginPrivacyPolicyTextView);
        PrivacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedOnDelay=false;
                if(HardWare.isDeviceConnectedToInternet(context)) {

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://appmaker.example/privacypolicy.html"));
                    startActivity(browserIntent);
                }
                else {
                    Intent intent  = new Intent(context, WifiActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Assigned before either callback can run, since both run later on the main thread.
        context = this;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(proceedOnDelay==true){
                    if(HardWare.isDeviceConnectedToInternet(context)){

                        // Admob.init reads GeneralVariable.admobID at this moment, so a value
                        // loaded during the wait is used.
                        Admob.init(context);

                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                    }
                    else {
                        Intent intent  = new Intent(context, WifiActivity.class);

                        startActivity(intent);
                    }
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
        // Finishes the splash when leaving for the timer's target or the home screen, so back does
        // not return to it; after a privacy-link tap the activity is kept.
        if(proceedOnDelay) {
            finish();
        }
    }

}
