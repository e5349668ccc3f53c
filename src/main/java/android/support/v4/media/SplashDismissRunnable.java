/*
 * When run, starts LandingPageActivity with the splash activity as context and then finishes that
 * activity, so the landing page is left as the shown screen.
 */
package android.support.v4.media;

import android.content.Intent;

import com.bradanor.mobilemet.modules.intro.activities.LandingPageActivity;
import com.bradanor.mobilemet.modules.intro.activities.SplashScreenActivity;

/**
 * Ends the timed splash: opens the landing page and closes the splash.
 */
public final class SplashDismissRunnable implements Runnable {
    public final SplashScreenActivity activity;

    public SplashDismissRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, LandingPageActivity.class));
        activity.finish();
    }
}
