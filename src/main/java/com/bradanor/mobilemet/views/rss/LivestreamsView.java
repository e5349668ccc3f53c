/*
 * Fragment that lists the livestreams from the application config. onCreateView inflates the
 * layout. onViewCreated sets up the ad and gives the RecyclerView a LivestreamAdapter whose clicks
 * go to a LivestreamItemOpener bound to this fragment. onResume logs analytics and a page view.
 */
package com.bradanor.mobilemet.views.rss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.mobilemet.Controllers.AnalyticsManager;
import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.Util;
import com.bradanor.mobilemet.models.Livestream;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.sybemex.forecastsdk.utils.Logger;

public class LivestreamsView extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.dLog("BaronWx:LivestreamsView", "onCreateView()", getContext());
        return inflater.inflate(R.layout.view_livestreams, container, false);
    }

    @Override
    public void onResume() {
        Logger.dLog("BaronWx:LivestreamsView", "onResume()", getContext());

        super.onResume();

        Bundle info = null;
        // Runs on every resume, so returning to this screen logs the event again.
        AnalyticsManager.getInstance().logEvent("Livestreams_Tile_Clicked", info);

        Util.logPageView(getActivity().getApplicationContext(), this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Util.setupAd(this, view);

        Livestream livestreams = SybeMexApplication.getInstance().config.livestream;
        // Without livestream config or items, the list gets no adapter and shows nothing.
        if (livestreams != null && livestreams.getItems() != null) {
            RecyclerView livestreamViewList = view.findViewById(R.id.livestreamViewList);
            livestreamViewList.setAdapter(new LivestreamAdapter(livestreams.getItems(), new LivestreamItemOpener(this)));
        }
    }
}
