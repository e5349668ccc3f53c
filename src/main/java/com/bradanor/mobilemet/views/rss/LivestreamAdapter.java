/*
 * Shows livestream items in a RecyclerView, one row each with a title, an image and an updated
 * time. onCreateViewHolder inflates a row and hands it the adapter's listener, and
 * onBindViewHolder passes the item at a position to the holder's bind. bind fills the views and
 * routes row clicks to that listener.
 */
package com.bradanor.mobilemet.views.rss;

import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.models.Livestream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LivestreamAdapter extends RecyclerView.Adapter<LivestreamAdapter.LivestreamHolder> {
    /**
     * Receives the item of a clicked row.
     */
    public interface LivestreamAdapterListener {
        void onItemClick(Livestream.LivestreamItem item);
    }

    public static class LivestreamHolder extends RecyclerView.ViewHolder {
        public final LivestreamAdapterListener listener;

        public final ImageView imageView;
        public final TextView titleView;
        public final TextView timestampView;

        /**
         * Each holder has its own parser for "updated" values in the form yyyy-MM-dd'T'HH:mm:ss,
         * read as UTC.
         */
        public final SimpleDateFormat dateFormat;

        public LivestreamHolder(@NonNull View itemView, @Nullable LivestreamAdapterListener listener) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            titleView = itemView.findViewById(R.id.txtTitle);
            timestampView = itemView.findViewById(R.id.txtTimestamp);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // Without UTC the string would be read in the device zone, shifting every time by the
            // device's offset.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            this.listener = listener;
        }

        /**
         * Called again whenever a recycled holder is reused, so every view and the click listener
         * are overwritten for the new item.
         */
        public void bind(Livestream.LivestreamItem livestreamItem) {
            String title = livestreamItem.getTitle();
            titleView.setText(title);
            try {
                // If parsing fails, the timestamp view is cleared; title and image are still bound.
                Date pubDate = dateFormat.parse(livestreamItem.getUpdated());

                // Relative text is measured against the current time with a minimum unit of one
                // minute, so anything under a minute is not reported in seconds.
                String relativeTime = DateUtils.getRelativeTimeSpanString(pubDate.getTime(),
                        System.currentTimeMillis(),
                        DateUtils.MINUTE_IN_MILLIS,
                        0).toString();

                SimpleDateFormat outputDateFormat;
                // The clock part follows the device's 24-hour setting; Locale.US fixes the AM/PM
                // markers.
                if (DateFormat.is24HourFormat(itemView.getContext())) {
                    outputDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
                } else {
                    outputDateFormat = new SimpleDateFormat("h:mm a", Locale.US);
                }

                // This formatter has no zone set, so the clock time appears in the device's
                // default zone even though the parse was UTC.
                String timestamp = outputDateFormat.format(pubDate.getTime());

                timestampView.setText(String.format("%s, %s", relativeTime, timestamp));
            } catch (ParseException e) {
                e.printStackTrace();
                timestampView.setText("");
            }

            // The image is loaded even when the timestamp failed to parse.
            String imageUrl = livestreamItem.getImage();

            // Memory and disk caching are both turned off, so the image is fetched again on every
            // bind.
            Glide.with(imageView)
                    .load(imageUrl)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(imageView);
            itemView.setOnClickListener(v -> listener.onItemClick(livestreamItem));
        }
    }

    /**
     * Raw list; onBindViewHolder casts each element to Livestream.LivestreamItem.
     */
    public final List items;
    public final LivestreamAdapterListener listener;

    public LivestreamAdapter(List<Livestream.LivestreamItem> livestreamItems, @Nullable LivestreamAdapterListener listener) {
        this.items = livestreamItems;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LivestreamHolder holder, int position) {
        Livestream.LivestreamItem item = (Livestream.LivestreamItem)items.get(position);
        holder.bind(item);
    }

    @NonNull
    @Override
    public LivestreamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablet_categories_view_item, parent, false);
        return new LivestreamHolder(view, this.listener);
    }
}
