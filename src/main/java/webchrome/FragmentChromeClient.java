package webchrome;

import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;

/**
 * The chrome client of a fragment's web view, keyed by the fragment's kind. Mode 2, a
 * TabletWebViewFragment, shows its videos through the VideoEnabledWebChromeClient that the
 * fragment sets after this one, so this client keeps WebChromeClient's defaults.
 */
public class FragmentChromeClient extends WebChromeClient {
    public final Fragment fragment;
    public final int mode;

    /**
     * The fields are only held; nothing is overridden, so every mode behaves as plain
     * WebChromeClient.
     */
    public FragmentChromeClient(Fragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }
}
