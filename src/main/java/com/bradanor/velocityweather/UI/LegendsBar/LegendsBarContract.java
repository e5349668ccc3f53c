package com.bradanor.velocityweather.UI.LegendsBar;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Legend;

/** The legend bar's data: a product's legend in the units asked. */
public interface LegendsBarContract {
    interface Model {
        /**
         * Answers only through the callback: with the legend, or with onDataNotAvailable.
         */
        void getLegend(String id, String units, LegendLoaderCallback callback);
    }

    interface LegendLoaderCallback {
        void onLegendLoaded(Legend legend);

        void onDataNotAvailable();
    }
}
