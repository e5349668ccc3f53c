package landing;

import com.bradanor.mobilemet.modules.intro.activities.LandingPageActivity;

/**
 * The landing page's steps: id 0 starts the startup step, id 1 opens the main screen and closes
 * the landing page.
 */
public final class LandingPageAction implements Runnable {
    public final LandingPageActivity activity;
    public final int id;

    public LandingPageAction(LandingPageActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        // Every id other than 0 takes the default path, not only 1.
        switch (id) {
            case 0:
                activity.startupController.start();
                return;
            default:
                activity.startActivity(activity.tabIntent);
                // Finished after startActivity, so the main screen opens first and back does not
                // return to the landing page.
                activity.finish();
                return;
        }
    }
}
