package com.bradanor.mobilemet.testing;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets Android's own TabHost run, as on a phone: Robolectric's default shadow keeps tabs in a list
 * and never puts their indicators in the tab bar.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /** Android's own tab spec, which the tab host above reads. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
