/*
 * An item click listener whose handler does nothing with the click.
 */
package g4;

import android.view.View;
import android.widget.AdapterView;

/**
 * Ignores clicks.
 */
public final class NoOpItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
