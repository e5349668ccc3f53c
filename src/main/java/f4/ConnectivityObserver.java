package f4;

import androidx.lifecycle.Observer;

import com.bradanor.mobilemet.views.NoInternetActivity;

/**
 * Observer of the connectivity status; id 1 closes the no-internet screen once the device is
 * connected again.
 */
public final class ConnectivityObserver implements Observer<Boolean> {
    public final NoInternetActivity activity;
    public final int id;

    public ConnectivityObserver(NoInternetActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onChanged(Boolean connected) {
        // Boolean.TRUE.equals makes a null status count as not connected, so it is never unboxed.
        if (id == 1 && Boolean.TRUE.equals(connected)) {
            activity.finish();
        }
    }
}
