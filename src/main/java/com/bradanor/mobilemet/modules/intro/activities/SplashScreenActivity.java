/*
 * Shows the landing_page layout as a plain splash and, after 1500 ms, runs a SplashDismissRunnable
 * built with this activity through the activity's Handler. onDestroy removes that pending callback
 * so it can't run once the activity is destroyed.
 */
package com.bradanor.mobilemet.modules.intro.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.SplashDismissRunnable;

import com.bradanor.mobilemet.R;

public class SplashScreenActivity extends Activity {
    public final Handler handler = new Handler();
    public final SplashDismissRunnable dismissRunnable = new SplashDismissRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landing_page);
        this.handler.postDelayed(this.dismissRunnable, 1500L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacks(this.dismissRunnable);
    }

}
