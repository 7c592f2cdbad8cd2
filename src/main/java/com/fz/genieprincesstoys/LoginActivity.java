/*
 * Splash screen that, 2.5 seconds after each resume, opens MainActivity when online, starting ads
 * first, or WifiActivity when offline. Tapping the privacy policy text cancels that move and opens
 * the policy page in a browser, or WifiActivity when offline. proceedOnDelay ties these together:
 * the delayed runnable acts only while it is true, and onStop finishes the activity only while it
 * is true, so after a tap the splash stays for the user's return.
 */
package com.fz.genieprincesstoys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fz.genieprincesstoys.Advertisement.Admob;
import com.fz.genieprincesstoys.Device.HardWare;
import com.fz.genieprincesstoys.R;

public class LoginActivity extends AppCompatActivity {
    public Context context;
    public TextView PrivacyPolicyTextView;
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

        com.fz.genieprincesstoys.Device.System.initialization(this);

        // Reset on each resume, so coming back from the policy page starts the timer again.
        proceedOnDelay = true;


        PrivacyPolicyTextView = findViewById(R.id.loginPrivacyPolicyTextView);
        PrivacyPolicyTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                proceedOnDelay = false;

                if (HardWare.isDeviceConnectedToInternet(context)) {

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy-site.example/privacypolicy.html"));
                    startActivity(browserIntent);
                }
                else {
                    Intent intent = new Intent(context, WifiActivity.class);
                    startActivity(intent);
                }
            }
        });


        // Set before the click listener or the delayed runnable can run; both use it, and neither
        // fires until after this method returns.
        context = this;

        // A new runnable is posted on every resume; onPause removes the one pending before.
        handler.postDelayed(new Runnable() {
            public void run() {

                if (proceedOnDelay) {
                    if (HardWare.isDeviceConnectedToInternet(context)) {
                        Admob.init(context);
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(context, WifiActivity.class);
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
    public void onStop(){
        super.onStop();
        // Finishes whenever it stops without a policy tap, including after the timed move on, so
        // Back does not return to the splash.
        if (proceedOnDelay) {
            finish();
        }
    }
}
