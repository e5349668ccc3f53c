/*
 * Opens the PDF tab and checks that the guide page has fetched and shown the document that the
 * test server serves.
 */
package com.bradanor.mobilemet.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;
import com.bradanor.mobilemet.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PdfViewFragmentTest {
    @Test
    public void theGuidePageShowsTheServedDocument() throws Exception {
        Phone phone = new Phone();
        phone.launch(new Intent());
        phone.run(2000);
        MobileMetActivity main = (MobileMetActivity) phone.current();
        // The activity's tab host is switched by tag, and the run afterwards gives the download
        // and rendering time to finish.
        main.tabHost.setCurrentTabByTag("PDF");
        phone.run(1000);

        PdfViewFragment page = (PdfViewFragment) main.getSupportFragmentManager().findFragmentByTag("PDF");
        // The progress bar is hidden once loading is over, and the child count checks what was
        // rendered into the view.
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertEquals(2, page.pdfView.getChildCount());
    }
}
