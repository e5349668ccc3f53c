/*
 * Builds its pager in onCreateView from the ordered place list, with an adapter that inflates the
 * subclass's page layout and hands every bind to bindView by index. onResume asks each place to
 * refresh its weather and, on success or failure, rebinds that place's page. The fields without
 * modifiers are package-visible for subclasses; setupAds is a helper for their page views.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bradanor.mobilemet.fragments.AdViewFragment;
import com.google.android.gms.ads.AdSize;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BSLocationManager;
import com.sybemex.forecastsdk.interfaces.BSLocationDelegate;
import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.models.BSAdInfo;
import com.sybemex.forecastsdk.models.BSLocationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager with one page per place (the device's first, then the saved ones); a subclass names the
 * page layout and binds a place's weather to it. Each place's weather is refreshed when the pager
 * shows, and its page bound again when it has arrived.
 */
public abstract class WeatherBaseFragment extends Fragment {
    /**
     * Replaced on each view creation; a page's index equals its place's index here.
     */
    List<BSLocationModel> locationModels = new ArrayList<>();
    BSLocationDelegate delegate;
    TabLayoutAction tabLayoutActionDelegate;
    ArrayList<BSAdInfo> adUnits;
    /**
     * Null until the view exists, hence the null check in the refresh callbacks.
     */
    private RecyclerView.Adapter<PagerVH> adapter;

    public abstract int getLayoutRes();

    public abstract void bindView(PagerVH holder, int position);

    /** A page. */
    public static class PagerVH extends RecyclerView.ViewHolder {
        PagerVH(View itemView) {
            super(itemView);
        }
    }

    public void setDelegate(BSLocationDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reloaded each time the view is made, so a recreated pager sees places added since.
        locationModels = new BSLocationManager().getOrderedLocationList(true);
        ViewPager2 pager = new ViewPager2(inflater.getContext());
        adapter = new RecyclerView.Adapter<PagerVH>() {
            @NonNull
            @Override
            public PagerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
                // ViewPager2 requires pages that fill it.
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new PagerVH(page);
            }

            @Override
            public void onBindViewHolder(@NonNull PagerVH holder, int position) {
                bindView(holder, position);
            }

            @Override
            public int getItemCount() {
                return locationModels.size();
            }
        };
        pager.setAdapter(adapter);
        return pager;
    }

    @Override
    public void onResume() {
        super.onResume();
        for (int i = 0; i < locationModels.size(); i++) {
            // The index is captured when the refresh starts.
            final int position = i;
            locationModels.get(i).refreshWeatherData(false, new CompletionHandler() {
                @Override
                public void onSuccess() {
                    // The list may have shrunk since the refresh started, so an index past the end
                    // is skipped.
                    if (adapter != null && position < adapter.getItemCount()) {
                        adapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // A failed refresh still rebinds the page, which then shows whatever data the
                    // place holds.
                    onSuccess();
                }
            });
        }
    }

    /** The first ad unit's banner in the page's ad container, once. */
    void setupAds(View root, ArrayList<BSAdInfo> adUnits) {
        ViewGroup container = root.findViewById(R.id.adContainer);
        // Nothing is added with no ad units, no ad container in the page, a container already
        // filled by an earlier bind, or a first unit whose key is none; only the first unit is
        // ever used.
        if (adUnits == null || adUnits.isEmpty() || container == null || container.getChildCount() > 0
                || adUnits.get(0).getAdNetworkKey().compareTo("none") == 0) {
            return;
        }
        container.addView(AdViewFragment.createAdView(requireActivity(), adUnits.get(0).getAdNetworkKey(), AdSize.BANNER));
    }
}
