/*
 * Drives the tablet news tab: the main activity opens on the STD_RSS tab, the categories
 * fragment's view pager is found by tag, and a page is read once its list has rows. The tests
 * cover one page per configured feed, the items each page shows, analytics events on page changes,
 * item taps and deep links opening an article in the realcontent container, a page with no feeds,
 * and the feed parser skipping multimedia of another type.
 */
package com.bradanor.mobilemet.views.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.util.Xml;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.models.Feed;
import com.bradanor.mobilemet.models.FeedParser;
import com.bradanor.mobilemet.modules.config.models.pages.CategoriesPageModel;
import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;
import com.bradanor.mobilemet.testing.Phone;
import com.bradanor.mobilemet.testing.TestHost;
import com.bradanor.mobilemet.utils.config.SybeMexConfig;
import com.bradanor.mobilemet.views.web.TabletWebViewFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class TabletCategoriesTest {
    /**
     * Both are set by launch and read by every test that calls it.
     */
    private MobileMetActivity main;
    private TabletCategoriesViewPager pager;

    /**
     * The tab extra is put on the caller's intent, so deep-link extras ride along; two seconds of
     * run let the feeds load.
     */
    private void launch(Intent extras) throws Exception {
        Phone phone = new Phone();
        phone.launch(extras.putExtra("tab", "STD_RSS"));
        phone.run(2000);
        main = (MobileMetActivity) phone.current();
        Fragment categories = main.getSupportFragmentManager().findFragmentByTag("STD_RSS");
        // The pager is a child fragment of the tab's fragment.
        pager = (TabletCategoriesViewPager) categories.getChildFragmentManager().findFragmentByTag("categories_view_pager");
    }

    /** The list of the pager's page at the position, once it shows the feed's items. */
    private RecyclerView page(int position) throws Exception {
        // A page's fragment is looked up under "f" plus its position and exists only once the
        // pager has created it, so the test waits for it, then for its list to have a row.
        TestHost.await(() -> pager.getChildFragmentManager().findFragmentByTag("f" + position) != null);
        View view = pager.getChildFragmentManager().findFragmentByTag("f" + position).requireView();
        RecyclerView list = view.findViewById(R.id.categoriesViewList);
        TestHost.await(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Counts the analytics events named RSS_Page:_ plus the category, among all events logged so
     * far.
     */
    private int categoryEvents(String category) {
        int count = 0;
        for (Pair<String, android.os.Bundle> event : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events) {
            count += event.first.equals("RSS_Page:_" + category) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void theNewsTabShowsOnePagePerFeedAndATappedItemOpensItsArticle() throws Exception {
        launch(new Intent());
        // The adapter has two pages, one per feed.
        assertEquals(2, pager.viewPager.getAdapter().getItemCount());
        String first = Phone.text(page(0));
        assertTrue(first, first.startsWith("Severe storm season begins\nWarm, moist air returns") && first.contains("Spring flood outlook"));

        // The count is taken before the switch, so the check measures only the change to page 1,
        // the Storm_Reports feed.
        int logged = categoryEvents("Storm_Reports");
        pager.viewPager.setCurrentItem(1, false);
        String second = Phone.text(page(1));
        assertTrue(second, second.startsWith("Hail reported near Tacoma") && second.contains("7 hours ago") && second.contains("Coastal flood watch lifted"));
        assertEquals(logged + 1, categoryEvents("Storm_Reports"));

        // a feed shown as "link" opens the item's page
        page(1).getChildAt(0).performClick();
        // Idling the main looper runs the fragment transaction that shows the article.
        shadowOf(Looper.getMainLooper()).idle();
        TabletWebViewFragment article = (TabletWebViewFragment) main.getSupportFragmentManager().findFragmentById(R.id.realcontent);
        // The article fragment is given the tapped item's page as its url argument.
        assertEquals("http://localhost:18080/pages/hail-tacoma.html", article.requireArguments().getString("url"));
    }

    @Test
    public void aRefreshedPagerLogsEachPageChangeOnce() throws Exception {
        launch(new Intent());
        // After a refresh, a single page change must still add exactly one event.
        pager.refresh();
        int logged = categoryEvents("Storm_Reports");
        pager.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(logged + 1, categoryEvents("Storm_Reports"));
    }

    @Test
    public void aLinkIntoTheAppOpensItsFeedAndItsItem() throws Exception {
        String link = "http://localhost:18080/pages/wind-everett.html";
        // dataID 2 selects the second feed, at position 1, and dataURL names the item page to
        // open.
        launch(new Intent().putExtra("dataID", "2").putExtra("dataURL", link).putExtra("deepLink", true));
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertTrue(Phone.text(page(1)).startsWith("Hail reported near Tacoma"));
        TabletWebViewFragment article = (TabletWebViewFragment) main.getSupportFragmentManager().findFragmentById(R.id.realcontent);
        // The article opens the linked page, not the first item's page.
        assertEquals(link, article.requireArguments().getString("url"));
    }

    @Test
    public void aConfiguredPageWithoutFeedsHasNoPages() throws Exception {
        launch(new Intent());
        ((CategoriesPageModel) SybeMexConfig.getPage(pager)).feed_list.clear();
        // With the config page's feed list emptied, a refresh leaves the adapter with no pages.
        pager.refresh();
        assertEquals(0, pager.viewPager.getAdapter().getItemCount());
    }

    @Test
    public void multimediaOfAnotherTypeIsSkippedAndTheItemReadOn() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // The item's multimedia holds an audio media entry ahead of its title and link.
        parser.setInput(new StringReader("<rss><channel><item><multimedia><media type=\"audio\"><caption>c</caption></media></multimedia>"
                + "<title>T</title><link>https://www.youtube.com/watch?v=1</link></item></channel></rss>"));
        // nextTag moves the parser to the rss start tag before readFeed reads it.
        parser.nextTag();
        Feed feed = new Feed();
        new FeedParser().readFeed(feed, parser, RuntimeEnvironment.getApplication());
        assertEquals("T", feed.items.get(0).title);
        // The title after the skipped media is still read, and the media type is video/mp4 rather
        // than audio.
        assertEquals("video/mp4", feed.items.get(0).media.mimetype);
    }
}
