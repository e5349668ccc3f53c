/*
 * Opens the main activity on the livestreams tab, checks the list's first row, a loaded thumbnail
 * and an empty ad view, then taps the second row. The phone's run opens the activity the app
 * starts, and the test checks that the player shows that stream's title and plays its address.
 */
package com.bradanor.mobilemet.views.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.activities.LivestreamPlayerActivity;
import com.bradanor.mobilemet.testing.Phone;
import com.bradanor.mobilemet.testing.TestHost;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivestreamsViewTest {
    @Test
    public void aChosenLivestreamOpensThePlayerOnItsStream() throws Exception {
        Phone phone = new Phone();
        phone.launch(new Intent().putExtra("tab", "STD_LIVESTREAMS"));
        // After these two seconds the tab's fragment and its list rows exist.
        phone.run(2000);
        Fragment page = ((androidx.fragment.app.FragmentActivity) phone.current()).getSupportFragmentManager().findFragmentByTag("STD_LIVESTREAMS");
        RecyclerView list = page.requireView().findViewById(R.id.livestreamViewList);
        // Phone.text walks the rows from the top, so the first stream's title is the first line.
        assertTrue(Phone.text(list).startsWith("Harbor camera\n"));
        // Row 1 is the second stream; its thumbnail loads in the background, so the test runs the
        // main thread until the image view holds a drawable.
        ImageView thumbnail = list.getChildAt(1).findViewById(R.id.imageView);
        TestHost.await(() -> thumbnail.getDrawable() != null);
        // the banner slot holds an ad view that never fills
        AdView ad = (AdView) ((ViewGroup) ((ViewGroup) page.requireView().findViewById(R.id.adContainer)).getChildAt(0)).getChildAt(0);
        // The ad view has no child views of its own.
        assertEquals(0, ad.getChildCount());

        // The tap starts LivestreamPlayerActivity; run then opens it over the main screen, pausing
        // and stopping that screen.
        list.getChildAt(1).performClick();
        phone.run(1000);
        // current() returns the newest unfinished screen, here the player.
        LivestreamPlayerActivity player = (LivestreamPlayerActivity) phone.current();
        assertEquals("Downtown skyline", player.getTitle());
        assertNotNull(player.player.getCurrentMediaItem());
        // The media item's address is the second stream's file on the local server.
        assertEquals("http://localhost:18080/streams/downtown-skyline.wav", player.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }
}
