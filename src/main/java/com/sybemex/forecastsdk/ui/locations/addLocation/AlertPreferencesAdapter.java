/*
 * Shows alert subscriptions as one flat ListView in which each category header row is followed by
 * that category's subscription rows. Positions are worked out by walking the categories list in
 * order and looking each name up in the alertTypes map. getView asks getItemViewType whether a
 * position maps to a subscription, then fills either a category header, checked when any of its
 * subscriptions is subscribed, or a subscription row with a checkbox or switch. Toggles reach an
 * AlertPreferencesAdapterChangeListener through small listener objects that hold the adapter. A
 * row tap expands its description, and selectedIndex records the one expanded row so rebinding and
 * later taps agree.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.controllers.FontColorManager;
import com.sybemex.forecastsdk.models.BSSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class AlertPreferencesAdapter extends BaseAdapter {

    /**
     * Cached in the row's tag when the row is inflated, so findViewById and font and colour
     * styling run once per inflated view rather than on every bind.
     */
    public static class CategoryViewHolder {
        TextView categoryTextView;
        CheckBox categoryToggleCheckBox;
        View categoryBackgroundView;

        private CategoryViewHolder() {}
    }

    public static class AlertTypeViewHolder {
        TextView alertTypeTitleTextView;
        CheckBox alertTypeToggleCheckBox;
        TextView alertTypeDescriptionTextView;
        ImageView expandedArrowImageView;
        SwitchCompat alertTypeToggleSwitch;

        private AlertTypeViewHolder() {}
    }

    private final Context context;
    /**
     * Keyed by category name; the categories list fixes the row order, and this map only supplies
     * each category's subscriptions.
     */
    private HashMap<String, ArrayList<BSSubscription>> alertTypes;
    private List<String> categories;
    /**
     * Adapter position of the row whose description is shown, or -1 when none is; at most one row
     * is expanded at a time.
     */
    private int selectedIndex = -1;
    private ListView listView;
    private AlertPreferencesAdapterChangeListener changeListener = null;
    /**
     * On tablets the expand arrow is hidden on every subscription row, though tapping still
     * toggles the description.
     */
    private final boolean isTablet;
    private AlertPreferencesAdapterItemClickListener itemClickListener =  null;

    public AlertPreferencesAdapter(Context context, List<String> categories, HashMap<String, ArrayList<BSSubscription>> alertTypes, ListView listView, boolean isTablet) {
        super();
        this.isTablet = isTablet;
        this.context = context;
        this.alertTypes = alertTypes;
        this.categories = categories;
        this.setListView(listView);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, so ListView only hands getView a
        // recycled view of the same layout, and the tag casts in getView hold.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a category header and 1 a subscription. For example, with categories A (two
        // items) and B (one item), position 3 maps to no subscription, so it is the header for B.
        return (this.getAlertTypeAtPosition(position) == null) ? 0 : 1;
    }

    @Override
    public int getCount() {
        // One row per category plus one per subscription in the map; if either collection is null
        // the list is empty and getView is never called.
        int count = 0;
        if (alertTypes != null && categories != null) {
            for (List<?> list : alertTypes.values()) {
                count += list.size();
            }

            count += categories.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Rows are resolved by position through the private lookups below, so no item object or
        // stable id is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A new view is inflated only when ListView has nothing to recycle; otherwise the holder
        // cached in its tag is reused.
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (type == 0) {
                convertView = inflater.inflate(R.layout.cell_alert_type_category, parent, false);
                AlertPreferencesAdapter.CategoryViewHolder viewHolder = new AlertPreferencesAdapter.CategoryViewHolder();
                viewHolder.categoryTextView = convertView.findViewById(R.id.category_text_view);
                viewHolder.categoryTextView.setTextColor(FontColorManager.getInstance().alertTypeCategoryTextViewColor);
                viewHolder.categoryTextView.setTypeface(FontColorManager.getInstance().alertTypeCategoryTextViewFont);
                viewHolder.categoryToggleCheckBox = convertView.findViewById(R.id.category_type_toggle);
                viewHolder.categoryBackgroundView = convertView.findViewById(R.id.alert_type_category_text_view);
                viewHolder.categoryBackgroundView.setBackgroundColor(FontColorManager.getInstance().alertTypeCategoryTextViewBackgroundColor);
                convertView.setTag(viewHolder);
            } else {
                convertView = inflater.inflate(R.layout.cell_alert_type, parent, false);
                AlertPreferencesAdapter.AlertTypeViewHolder viewHolder = new AlertPreferencesAdapter.AlertTypeViewHolder();
                viewHolder.alertTypeDescriptionTextView = convertView.findViewById(R.id.alert_type_description_text_view);
                viewHolder.alertTypeDescriptionTextView.setTextColor(ContextCompat.getColor(context, R.color.cell_alert_type_description_text_color));
                viewHolder.alertTypeDescriptionTextView.setTypeface(FontColorManager.getInstance().alertTypeDescriptionTextViewFont);
                viewHolder.alertTypeTitleTextView = convertView.findViewById(R.id.alert_type_title_text_view);
                viewHolder.alertTypeTitleTextView.setTypeface(FontColorManager.getInstance().alertTypeTextViewFont);
                viewHolder.alertTypeTitleTextView.setTextSize(FontColorManager.getInstance().alertTypeTextViewFontSize);
                viewHolder.alertTypeToggleCheckBox = convertView.findViewById(R.id.alert_type_toggle);
                viewHolder.expandedArrowImageView = convertView.findViewById(R.id.arrow_image_view);
                viewHolder.alertTypeToggleSwitch = convertView.findViewById(R.id.enable_pref_switch);
                convertView.setTag(viewHolder);
            }
        }

        if (type == 0) {
            CategoryViewHolder holder = (CategoryViewHolder) convertView.getTag();
            String category = getCategoryAtPosition(position);
            // A category with no entry in the map is treated as empty, so its header box shows
            // unchecked.
            List<BSSubscription> subscriptionList = alertTypes.get(category);
            if (subscriptionList == null) {
                subscriptionList = new ArrayList<>();
            }
            holder.categoryTextView.setText(category);
            // The old handler is removed before setChecked so that setting the state on a recycled
            // row does not report a toggle to the change listener.
            holder.categoryToggleCheckBox.setOnCheckedChangeListener(null);
            holder.categoryToggleCheckBox.setChecked(subscriptionList.stream().anyMatch(new SubscriptionPredicate()));
            // A new handler is made on each bind so it carries this row's category rather than the
            // one the recycled view last showed.
            AlertPreferencesAdapter.CheckedChangeHandler handler = new AlertPreferencesAdapter.CheckedChangeHandler(this,category);
            holder.categoryToggleCheckBox.setOnCheckedChangeListener(handler);
        } else {
            AlertTypeViewHolder holder = (AlertTypeViewHolder) convertView.getTag();
            BSSubscription subscriptionItem = getAlertTypeAtPosition(position);
            holder.expandedArrowImageView.setVisibility(this.isTablet ? View.GONE : View.VISIBLE);
            // Rebinding follows selectedIndex so that a recycled row gets the arrow and description
            // for its own expanded state rather than the ones left from the row it last showed.
            if (selectedIndex == position) {
                holder.expandedArrowImageView.setImageResource(R.drawable.arrow_custom_down);
                holder.alertTypeDescriptionTextView.setVisibility(View.VISIBLE);
            } else {
                holder.expandedArrowImageView.setImageResource(R.drawable.arrow_custom_up);
                holder.alertTypeDescriptionTextView.setVisibility(View.GONE);
            }
            if (subscriptionItem != null) {
                holder.alertTypeTitleTextView.setText(subscriptionItem.getAlertTitle());
                holder.alertTypeDescriptionTextView.setText(subscriptionItem.getDescription());
                // Both controls lose their listeners before being set, for the same reason as the
                // category box, so rebinding fires no toggle callbacks.
                holder.alertTypeToggleCheckBox.setOnCheckedChangeListener(null);
                holder.alertTypeToggleCheckBox.setChecked(subscriptionItem.isSubscribed());
                holder.alertTypeToggleSwitch.setOnCheckedChangeListener(null);
                holder.alertTypeToggleSwitch.setChecked(subscriptionItem.isSubscribed());
                holder.alertTypeTitleTextView.setTextColor(ContextCompat.getColor(context,
                        subscriptionItem.isSubscribed() ? R.color.cell_alert_type_is_subscribed_text_color : R.color.cell_alert_type_is_not_subscribed_text_color));
                // The index passed on is the category's place in the categories list, not the row
                // position, and is -1 if the subscription's category is not in that list.
                int categoryIndex = categories.indexOf(subscriptionItem.getCategory());
                // One listener object serves both the checkbox and the switch; it tells them apart
                // by type when fired.
                AlertSubscriptionCheckListener listener = new AlertSubscriptionCheckListener(this, categoryIndex, subscriptionItem);
                holder.alertTypeToggleCheckBox.setOnCheckedChangeListener(listener);
                holder.alertTypeToggleSwitch.setOnCheckedChangeListener(listener);
                // A global flag shows exactly one of the two controls; the hidden one still holds
                // the same state and listener.
                if (BaronForecast.switchesOnPreferencesCell) {
                    holder.alertTypeToggleSwitch.setVisibility(View.VISIBLE);
                    holder.alertTypeToggleCheckBox.setVisibility(View.GONE);
                } else {
                    holder.alertTypeToggleSwitch.setVisibility(View.GONE);
                    holder.alertTypeToggleCheckBox.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }

    /**
     * Counts one slot for each category header and then one per subscription. With A holding two
     * items and B one: A moves index to 1, its items sit at 1 and 2, B moves index to 4, and its
     * item sits at 4. Position 3, B's header, returns null.
     */
    private BSSubscription getAlertTypeAtPosition(int itemPosition){
        int index = 0;
        for (String category : categories) {
            index++;
            List<BSSubscription> subscriptionList = alertTypes.get(category);
            if (subscriptionList != null) {
                for (BSSubscription item : subscriptionList){
                    if (index == itemPosition) return item;
                    index++;
                }
            }
        }
        return null;
    }

    /**
     * Mirrors getAlertTypeAtPosition's walk but matches only header slots. In the same example A
     * is at 0 and B at 3 (1 + 2 items), and subscription positions return null.
     */
    private String getCategoryAtPosition(int itemPosition) {
        int index = 0;
        for (String category : categories) {
            if (index == itemPosition) return category;
            index++;
            List<BSSubscription> subscriptionList = alertTypes.get(category);
            if (subscriptionList != null) {
                for (BSSubscription ignored : subscriptionList){
                    index++;
                }
            }
        }
        return null;
    }

    /**
     * Called from the constructor, so listView must be non-null there; it replaces any item click
     * listener already set on that ListView.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
        AlertPreferencesAdapter adapter = this;
        // The lambda captures the listView argument, so clicks are handled against the ListView
        // passed here.
        this.listView.setOnItemClickListener((parent, view, position, id) -> adapter.onListItemClicked(listView, parent, view, position, id));
    }

    public ListView getListView() {
        return listView;
    }

    private void onListItemClicked(final ListView listView, AdapterView<?> parent, View view, int position, long id) { //NOPMD
        // findViewById returns null when a row's layout lacks these ids, and then the tap changes
        // nothing.
        TextView alertTypeDescriptionTextView = view.findViewById(R.id.alert_type_description_text_view);
        ImageView categoryCollapseIndicator = view.findViewById(R.id.arrow_image_view);
        if (alertTypeDescriptionTextView != null && categoryCollapseIndicator != null) {
            // The new state is read from the tapped view itself, so a second tap on an expanded
            // row collapses it.
            if (alertTypeDescriptionTextView.getVisibility() == View.VISIBLE) {
                alertTypeDescriptionTextView.setVisibility(View.GONE);
                categoryCollapseIndicator.setImageResource(R.drawable.arrow_custom_up);
            } else {
                categoryCollapseIndicator.setImageResource(R.drawable.arrow_custom_down);
                alertTypeDescriptionTextView.setVisibility(View.VISIBLE);
            }

            // Only a different, previously expanded row needs collapsing; for a tap on the same
            // row the toggle above already handled it.
            if (selectedIndex >= 0 && selectedIndex != position) {
                // getChildAt takes an index among the visible children, while selectedIndex is an
                // adapter position; a row scrolled out of view has no child and is collapsed when
                // it is bound again.
                View previousView = listView.getChildAt(selectedIndex - listView.getFirstVisiblePosition());
                if (previousView != null) {
                    TextView previousAlertTypeDescriptionTextView = previousView.findViewById(R.id.alert_type_description_text_view);
                    ImageView previousCategoryCollapseIndicator = previousView.findViewById(R.id.arrow_image_view);
                    if (previousAlertTypeDescriptionTextView != null) {
                        previousAlertTypeDescriptionTextView.setVisibility(View.GONE);
                    }

                    if (previousCategoryCollapseIndicator != null) {
                        previousCategoryCollapseIndicator.setImageResource(R.drawable.arrow_custom_up);
                    }
                }
            }

            // A row tapped shut leaves no row expanded.
            selectedIndex = alertTypeDescriptionTextView.getVisibility() == View.VISIBLE ? position : -1;
        }
    }

    /**
     * Flattens every category's list into one map keyed by uuid. Two subscriptions with the same
     * uuid leave only the one visited last, and the visiting order follows the HashMap.
     */
    public HashMap<String, BSSubscription> getAlertTypes() {
        HashMap<String, BSSubscription> allSubscriptions = new HashMap<>();
        for (ArrayList<BSSubscription> subscriptions : alertTypes.values()) {
            for (int i = 0; i < subscriptions.size(); i ++) {
                BSSubscription item = subscriptions.get(i);
                allSubscriptions.put(item.getUuid(), item);
            }
        }

        return allSubscriptions;
    }

    /**
     * Only swaps the reference; getCount and getView read the new map on their next call.
     */
    public void setAlertTypes(HashMap<String, ArrayList<BSSubscription>> alertTypes) {
        this.alertTypes = alertTypes;
    }

    /**
     * The button argument is not used; only the new state and category name are passed on, and
     * nothing happens without a change listener.
     */
    private void onCategoryToggled(String category, CompoundButton compoundButton, boolean isChecked) {
        if (changeListener != null) {
            changeListener.toggledCategoryCheckBox(isChecked, category);
        }
    }

    private void onSubscriptionToggled(int position, BSSubscription item, CompoundButton compoundButton, boolean isChecked) {
        if (changeListener != null) {
            changeListener.toggledCheckBox(position, isChecked, item);
        }
    }

    /**
     * Makes the same toggledCheckBox call as onSubscriptionToggled, so the change listener cannot
     * tell a switch from a checkbox.
     */
    private void onSubscriptionSwitchToggled(int position, BSSubscription item, CompoundButton compoundButton, boolean isChecked) {
        if (changeListener != null) {
            changeListener.toggledCheckBox(position, isChecked, item);
        }
    }

    // The top-level listeners (CheckedChangeHandler, AlertSubscriptionCheckListener) reach the
    // handlers through these.
    static void forwardCategoryToggle(AlertPreferencesAdapter adapter, String category, CompoundButton compoundButton, boolean isChecked) {
        adapter.onCategoryToggled(category, compoundButton, isChecked);
    }

    /**
     * Forwards to the private checkbox handler for callers outside the adapter class.
     */
    static void forwardSubscriptionToggle(AlertPreferencesAdapter adapter, int position, BSSubscription item, CompoundButton compoundButton, boolean isChecked) {
        adapter.onSubscriptionToggled(position, item, compoundButton, isChecked);
    }

    static void forwardSubscriptionSwitchToggle(AlertPreferencesAdapter adapter, int position, BSSubscription item, CompoundButton compoundButton, boolean isChecked) {
        adapter.onSubscriptionSwitchToggled(position, item, compoundButton, isChecked);
    }

    public void setCategories(List<String> categories) {
        this.categories =  categories;
    }

    public void setChangeListener(AlertPreferencesAdapterChangeListener listener) {
        this.changeListener = listener;
    }

    public AlertPreferencesAdapterChangeListener getChangeListener() {
        return changeListener;
    }

    /**
     * toggledCategoryCheckBox receives the header's new state and name; toggledCheckBox receives
     * the category index computed in getView, the new state and the subscription.
     */
    public interface AlertPreferencesAdapterChangeListener {
        void toggledCategoryCheckBox(boolean checked, String category);
        void toggledCheckBox(int index, boolean isToggleOn, BSSubscription item);
    }

    public void setItemClickListener(AlertPreferencesAdapterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface AlertPreferencesAdapterItemClickListener {
        void itemClicked(BSSubscription item);
    }

    /**
     * Bound to one header row for one bind; it holds the category name so the toggle is reported
     * against that category.
     */
    static class CheckedChangeHandler implements android.widget.CompoundButton.OnCheckedChangeListener {

        private final AlertPreferencesAdapter adapter;
        private final String category;

        public CheckedChangeHandler(AlertPreferencesAdapter parent, String category) {
            this.adapter = parent;
            this.category = category;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            adapter.onCategoryToggled(category, buttonView, isChecked);
        }
    }

    /**
     * Holds the category index and subscription captured at bind time; a stale instance is removed
     * when the row is rebound.
     */
    static class AlertSubscriptionCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

        private final AlertPreferencesAdapter adapter;
        private final int index;
        private final BSSubscription item;

        public AlertSubscriptionCheckListener(AlertPreferencesAdapter parent, int index, BSSubscription item) {
            this.adapter = parent;
            this.index = index;
            this.item = item;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Dispatch is by the view's class, so the same listener reports the switch and the
            // checkbox through separate adapter handlers.
            if(buttonView instanceof SwitchCompat){
                adapter.onSubscriptionSwitchToggled( index, item,  buttonView,  isChecked);
            } else {
                adapter.onSubscriptionToggled( index, item,  buttonView,  isChecked);
            }

        }
    }

    // Matches subscriptions the user is subscribed to
    static class SubscriptionPredicate implements java.util.function.Predicate<BSSubscription> {
        @Override
        public boolean test(BSSubscription s) {
            return s.isSubscribed();
        }
    }
}
