package androidx.media3.session;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bradanor.mobilemet.views.video.VideoEnabledWebChromeClient;

/**
 * Full-screen video of a web page, keyed by id; 8: a TabletWebViewFragment's video hides the ad
 * container and the activity's action bar and goes full screen, and leaving full screen restores
 * them.
 */
public final class FullscreenToggleCallback implements VideoEnabledWebChromeClient.ToggledFullscreenCallback {
    private final Object target;
    private final int id;
    private final View adContainer;
    private final AppCompatActivity activity;

    public FullscreenToggleCallback(Object target, int id, View adContainer, AppCompatActivity activity) {
        this.target = target;
        this.id = id;
        this.adContainer = adContainer;
        this.activity = activity;
    }

    @Override
    public void toggledFullscreen(boolean fullscreen) {
        // Only id 8 has any behaviour here; for every other id the toggle does nothing.
        if (id != 8) {
            return;
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (fullscreen) {
            adContainer.setVisibility(View.GONE);
            // getSupportActionBar returns null for an activity without an action bar, so the bar
            // is hidden only when there is one.
            if (actionBar != null) {
                actionBar.hide();
            }
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Leaving full screen undoes each step of entering it: the container is shown, the bar
            // is shown and the flag is cleared.
            adContainer.setVisibility(View.VISIBLE);
            if (actionBar != null) {
                actionBar.show();
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
