/*
 * Handles a click on a livestream row: it logs an analytics event for the item, then opens
 * LivestreamPlayerActivity with the item as an intent extra.
 */
package com.bradanor.mobilemet.views.rss;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bradanor.mobilemet.Controllers.AnalyticsManager;
import com.bradanor.mobilemet.activities.LivestreamPlayerActivity;
import com.bradanor.mobilemet.models.Livestream;

public final class LivestreamItemOpener implements LivestreamAdapter.LivestreamAdapterListener
{
    public final LivestreamsView livestreamsView;

    public LivestreamItemOpener(final LivestreamsView livestreamsView) {
        this.livestreamsView = livestreamsView;
    }

    @Override
    public final void onItemClick(final Livestream.LivestreamItem livestreamItem) {
        // The bundle carries "url" only when the item has one.
        Bundle bundle = new Bundle();
        final String title = livestreamItem.getTitle();
        final String url = livestreamItem.getUrl();
        if (url != null) {
            bundle.putString("url", url);
        }
        if (title != null) {
            // The event name is the title with spaces turned into underscores plus "_Viewed", so
            // "Morning Show" gives "Morning_Show_Viewed".
            AnalyticsManager.getInstance().logEvent(title.replace(" ", "_") + "_Viewed", bundle);
        } else {
            AnalyticsManager.getInstance().logEvent("Livestream_Item_Viewed", bundle);
        }

        Intent intent = new Intent(this.livestreamsView.getContext(), LivestreamPlayerActivity.class);
        intent.putExtra("item.extra", livestreamItem);
        try {
            // When no activity can handle the intent, the exception is logged and the click has no
            // further effect.
            this.livestreamsView.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.i("BaronWx:LivestreamsView", "ActivityNotFoundException: " + e.getLocalizedMessage());
        }
    }
}
