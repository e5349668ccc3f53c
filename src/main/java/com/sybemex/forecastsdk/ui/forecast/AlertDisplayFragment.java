/*
 * Builds a sectioned list of weather alerts from the saved locations, plus the device location
 * when it is registered and user-enabled, and swaps the list for a read-only text view holding the
 * tapped alert's text. The close button has two roles driven by alertShowing: while details are
 * open it returns to the list, otherwise it pops the back stack and fires the close listener once.
 * A listener is added to the location manager in onResume and removed in onPause, so it is
 * registered only while the fragment is resumed.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BSDeviceManager;
import com.sybemex.forecastsdk.controllers.BSFavLocManager;
import com.sybemex.forecastsdk.controllers.BSFavLocManagerListener;
import com.sybemex.forecastsdk.models.BSDeviceLocationModel;
import com.sybemex.forecastsdk.models.BSLocationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that lists the alerts of the saved locations (and the device
 * location, if enabled) and shows the details of a selected alert.
 */
public final class AlertDisplayFragment extends Fragment {
    protected Context context;
    protected LinearLayout layout;

    protected View view = null;

    private boolean alertShowing = false;
    private ListView alertListView;
    private Button closeButton;
    private EditText alertDetailsEditText;
    private FragmentCloseListener closeListener;
    private BSFavLocManagerListener listener;

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.popup_alertinfo, container, false);

        closeButton = view.findViewById(R.id.btn_close);
        alertDetailsEditText = view.findViewById(R.id.et_alertDetails);
        // Not focusable by touch, so the details field shows alert text without bringing up
        // editing.
        alertDetailsEditText.setFocusableInTouchMode(false);
        alertListView = view.findViewById(R.id.lv_alertList);

        alertListView.setVisibility(View.VISIBLE);

        LocationAdapter adapter = new LocationAdapter(context);
         List<BSLocationModel> arr = BSFavLocManager.getInstance().getLocations();
        BSDeviceLocationModel deviceLoc = BSDeviceManager.getInstance().getRegisteredDeviceLocation();
        if (deviceLoc != null && deviceLoc.getUserEnabled()) {
            // The device location is appended after the saved locations, so its section is listed
            // last.
            arr.add(deviceLoc);
        }

        for (int i = 0; i < arr.size(); i++) {

            BSLocationModel model = arr.get(i);
            List<Alert> alertList = model.getAlerts();
            // A header is added only for a location that has at least one alert, so locations with
            // a null or empty alert list leave no empty section.
            if (alertList != null && alertList.size() > 0) {
                adapter.addSectionHeaderItem(new LocationItem(model));
                for (int j = 0; j < alertList.size(); j++) {
                    Alert alert = alertList.get(j);
                    adapter.addItem(new AlertItem(model, alert));
                }
            }

        }
        alertListView.setAdapter(adapter);

        // If we have a single item(alert) show the data immediately
        if (adapter.getCount() == 2) {
            EntryItem item = adapter.getItem(1);
            if (item instanceof AlertItem) {

                AlertItem alertItem = (AlertItem)item;
                alertDetailsEditText.setText(alertItem.alert.text);

                alertListView.setVisibility(View.INVISIBLE);
                // alertShowing stays false here, so the close button still reads as a full close
                // rather than a back step: there is no list worth returning to when only one alert
                // exists.
                alertShowing = false;
            }
        }
        closeButton.setOnClickListener(v -> handleCloseButtonClick(v));
        alertListView.setOnItemClickListener((parent, view1, position, id) -> {
            EntryItem item = adapter.getItem(position);
            if (item instanceof AlertItem) {

                AlertItem alertItem = (AlertItem)item;
                alertDetailsEditText.setText(alertItem.alert.text);

                alertListView.setVisibility(View.INVISIBLE);
                // Setting alertShowing makes the next close-button tap restore the list instead of
                // closing the fragment.
                alertShowing = true;
                closeButton.setText(R.string.back);
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        BSFavLocManager.getInstance().removeLocationChangeListener(listener);
    }
    public void onResume() {
        super.onResume();

        if (listener == null) {
            // Created once and reused, so the same instance that onResume adds is the one onPause
            // removes.
            listener = new BSFavLocManagerListener() {
                @Override
                public void alertTappedForLocation(BSLocationModel location) {
                }
            };
        }

        BSFavLocManager.getInstance().addLocationChangeListener(listener);
    }
    public interface FragmentCloseListener {
        void onClose();
    }

    public void setCloseListener(FragmentCloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Static entry point that routes a click into the instance's close handling.
     */
    static void onCloseButtonClicked(AlertDisplayFragment fragment, View view) {
        fragment.handleCloseButtonClick(view);
    }

    /**
     * Either leaves the detail view (restoring the list and the cancel label) or closes the whole
     * fragment.
     */
    private void handleCloseButtonClick(View view) {
        if (alertShowing) {

           alertShowing = false;
           alertListView.setVisibility(View.VISIBLE);
           closeButton.setText(R.string.cancel);
        }
        else {

            FragmentManager fm = getActivity().getSupportFragmentManager();
            // Requests one pop for each back stack entry counted when the loop starts.
            for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                fm.popBackStack();
            }

            if (closeListener != null) {
                closeListener.onClose();
                // Cleared after use so the close callback runs at most once per setCloseListener
                // call.
                closeListener = null;
            }
        }
    }
    /**
     * Section header row for a location; type 1 matches LocationAdapter.TYPE_HEADER.
     */
    public static class LocationItem extends EntryItem {

        public final BSLocationModel location;

        public LocationItem(BSLocationModel model) {
            location = model;
            text = location.getNickName();
            type = 1;
        }
    }
    /**
     * Alert row: it inherits the location but replaces the header text with the alert's type and
     * sets type 0, which is TYPE_ITEM.
     */
    public static class AlertItem extends LocationItem {

        public final Alert alert;

        public AlertItem(BSLocationModel model, Alert alert) {
            super(model);

            this.alert = alert;
            text = alert.type;
            type = 0;
        }
    }

    /**
     * Holds headers and alert rows in one list in insertion order; each entry's type field picks
     * the row layout.
     */
    public static class LocationAdapter extends BaseAdapter {
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_HEADER = 1;

        private final LayoutInflater mInflater;

        private final ArrayList<EntryItem> mData = new ArrayList<>();

        public LocationAdapter(Context context) {
            mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void addItem(final EntryItem item) {
            mData.add(item);
            notifyDataSetChanged();
        }

        /**
         * Behaves the same as addItem; headers differ only by the type already set on the item.
         */
        public void addSectionHeaderItem(final EntryItem item) {
            mData.add(item);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return mData.get(position).type;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every type value in use; the items only use 0 and 1.
            return 2;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public EntryItem getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            int type = getItemViewType(position);
            // New rows are inflated from the layout that matches their type; a recycled row reuses
            // the TextView cached in its tag, since the list only hands back views of the same
            // type.
            if (convertView == null) {
                holder = new ViewHolder();
                switch (type) {
                    case TYPE_ITEM:{
                        convertView = mInflater.inflate(R.layout.rowview_alert, parent, false);
                        holder.textView = convertView.findViewById(R.id.txtName);
                        break;
                    }
                    case TYPE_HEADER:{
                        convertView = mInflater.inflate(R.layout.headerview_alert, parent, false);
                        holder.textView = convertView.findViewById(R.id.textSeparator);
                        break;
                    }
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            switch (type) {
                case TYPE_ITEM: {
                    holder.textView.setText(mData.get(position).text);
                    break;
                }
                case TYPE_HEADER:{
                    holder.textView.setText(mData.get(position).text);
                    break;
                }
            }
            return convertView;
        }
    }
    public static class ViewHolder {
        public TextView textView;
    }
    public static class EntryItem {
        public String text;
        public int type; // 0 - item 1 - header
    }


}
