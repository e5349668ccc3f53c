/*
 * Shows the daily forecast two ways: a column of compact per-day cards built by hand in a
 * LinearLayout, and the detailed RecyclerView fed by ForecastRecyclerViewAdapter, with expand and
 * collapse toggling which one is visible. updateData posts new data to the main thread. There
 * onDataUpdated keeps the first forecast for each local day, gives that list to the adapter and
 * rebuilds the cards, capped by the same more-than-seven rule so card index and list position
 * match. Tapping a card scrolls the list to it, and scrolling the list moves the highlight to the
 * card of the first visible row. Both paths raise that card's elevation, store its index in the
 * BaronForecast singleton and call the delegate's tapForTabLayout(3).
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.utils.ImageUtil;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneRules;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class ForecastView extends BaseDataView
{

    /**
     * Not assigned in this class, so the adapter is created with this null zone. The real zone
     * arrives through onDataUpdated and setData.
     */
    private TimeZone mTimeZone;
    private final View blankView;
    /**
     * Receives tapForTabLayout(3) after each card tap and each highlight change driven by
     * scrolling. It may be null, and every call checks for that.
     */
    TabLayoutAction delegate;
    private final TextView dailyView;
    private final View line2;
    private final RecyclerView forecastRecyclerView;
    /**
     * Same RecyclerView as forecastRecyclerView. expand and collapse switch its visibility.
     */
    private final RecyclerView expandableView;

    private final ForecastRecyclerViewAdapter mAdapter;

    /**
     * Refreshed from the BaronForecast singleton for each card built in onDataUpdated.
     */
    private boolean userTappedForecastFromOverview = false;
    /**
     * Last first-visible list position handled by the scroll listener. It starts at 0, so the list
     * resting at its top does not move the highlight.
     */
    private int firstElementPosition = 0;
    private final LinearLayout forecastRowsView;
    @NonNull
    private final SimpleDateFormat srcFmt1;

    /**
     * Index of the card currently raised. updateCardShadowsForScroll lowers this card before
     * raising the next one.
     */
    private int currentHighlightedPosition;

    public ForecastView(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_forecast,this,true);

        blankView = findViewById(R.id.blankView);
        dailyView = findViewById(R.id.dailyView);
        line2 = findViewById(R.id.line2);

        forecastRecyclerView = findViewById(R.id.forecastRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        forecastRecyclerView.setLayoutManager(layoutManager);

        expandableView = forecastRecyclerView;
        firstElementPosition = 0;

        /* Recyclerview list */
        mAdapter = new ForecastRecyclerViewAdapter(new ArrayList<>(), mTimeZone);
        expandableView.setAdapter(mAdapter);
        // Keeps the card highlight following the detailed list as the user scrolls it.
        expandableView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Acting only when the first visible position changes stops the highlight and tab
                // callback from repeating on every scroll pixel; no visible row gives no position.
                if (firstVisibleItemPosition != RecyclerView.NO_POSITION && firstElementPosition != firstVisibleItemPosition) {
                    firstElementPosition = firstVisibleItemPosition;
                    updateCardShadowsForScroll(firstElementPosition);
                }
            }
        });

        /* Linearview list */
        forecastRowsView = rootView.findViewById(R.id.lv_forecast2);
        srcFmt1 = new SimpleDateFormat("EE", Locale.US);
    }

    /**
     * Scrolls the list to the tapped day, lowers every card and raises the tapped one, so only one
     * card stays highlighted. index is the card index held by its RowClickListener, which equals
     * the adapter position.
     */
    private void onRowClicked(int index, View view) {
        if (forecastRecyclerView == null && forecastRowsView == null) {
            return;
        }
        forecastRecyclerView.getLayoutManager().scrollToPosition(index);

        for (int x = 0; x < forecastRowsView.getChildCount(); x++) {
            removeShadowFromCardViewAtIndex(x);
        }
        addShadowToCardViewAtIndex(index);
        if (delegate != null) {
            delegate.tapForTabLayout(3);
        }
    }

    /**
     * Removes duplicate days by the day of year of each daytime block's validEndExt, converted to
     * timeZone with the offset in force at that instant. When two forecasts end on the same local
     * day, only the first in list order is kept. Entries with no daytime block or no validEndExt
     * are dropped.
     */
    private void onDataUpdated(List<DailyForecast> dailyResponse, TimeZone timeZone) {
        ArrayList<Integer> listOfDays = new ArrayList<>();
        ArrayList<DailyForecast> firstOfEachDay = new ArrayList<>();

        for (DailyForecast forecast : dailyResponse) {
            /*  Keeps only the first forecast for each day of year  */
            DailyForecast.Forecast daytimeForecast = forecast.daytimeForecast;
            if(daytimeForecast != null){
                if(daytimeForecast.validEndExt != null){
                    OffsetDateTime offsetValidTime = daytimeForecast.validEndExt;
                    ZoneId zoneId = ZoneId.of(timeZone.getID());
                    ZoneRules rules = zoneId.getRules();
                    ZoneOffset currentOffsetForDate = rules.getOffset(offsetValidTime.toInstant());
                    OffsetDateTime newTime = offsetValidTime.withOffsetSameInstant(currentOffsetForDate);

                    Integer day = newTime.getDayOfYear();
                    if(!listOfDays.contains(day)){
                        listOfDays.add(day);
                        firstOfEachDay.add(forecast);
                    }
                }
            }
        }

        // If no forecast qualifies, nothing changes: the adapter, the cards and the highlight keep
        // the previous data.
        if(firstOfEachDay.isEmpty()){
            return;
        }

        // The adapter gets the same list the cards are built from, so list position i and card i
        // show the same day.
        mAdapter.setData(firstOfEachDay, timeZone);
        mAdapter.notifyDataSetChanged();
        // Cards are rebuilt from scratch on each update, and the earlier views and their listeners
        // are discarded.
        forecastRowsView.removeAllViews();
        int max = firstOfEachDay.size();
        // Same cap as the adapter's getItemCount: eight days give seven cards.
        if(firstOfEachDay.size() > 7){
            max = max - 1;
        }
        for(int i=0; i< max; i++ ){
            View view = getMainView(firstOfEachDay.get(i), timeZone);
            forecastRowsView.addView(view);
            view.setClickable(true);
            view.setFocusable(true);

            // The listener keeps i, which is also the card's child index and its list position.
            view.setOnClickListener(new RowClickListener(this, i));
            View dayRowDivider = view.findViewById(R.id.viewRow);
            // Alternate the row background colors
            if(i%2 != 0) {
                dayRowDivider.setBackgroundColor(getResources().getColor(R.color.white_fc));
            } else {
                dayRowDivider.setBackgroundColor(getResources().getColor(R.color.gray_f2));
            }
            CardView cardView = view.findViewById(R.id.cardView);
            // Without an overview tap the first card is raised. With one, the card at the stored
            // position is raised, the list is scrolled to it and the flag is cleared, so the next
            // update falls back to the first card. If the stored position is past the last card,
            // no card is raised and the flag stays set.
            userTappedForecastFromOverview = BaronForecast.getInstance().getUserTappedForecastFromOverview();
            if(!userTappedForecastFromOverview && i==0){
                // Elevation 5 marks the highlighted card; getMainView starts every card at 0.
                cardView.setCardElevation(5);
                currentHighlightedPosition = i;

            }else if (userTappedForecastFromOverview == true){

                int calculatedPosition = BaronForecast.getInstance().getCurrentHighlightedForecastPosition();

                if (i == calculatedPosition){
                    cardView.setCardElevation(5);
                    currentHighlightedPosition = i;
                    forecastRecyclerView.getLayoutManager().scrollToPosition(i);
                    BaronForecast.getInstance().setUserTappedForecastFromOverview(false);
                }
            }
        }
    }


    /* Click listener for a forecast row */
    public static class RowClickListener implements OnClickListener{
        ForecastView parent;
        int index;

        RowClickListener(ForecastView parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Goes through the static dispatcher into the private onRowClicked with this card's
            // index.
            ForecastView.dispatchRowClick(parent, index, v);
        }
    }

    /*  Dispatch row click */
    public static void dispatchRowClick(ForecastView view, int index, View v){
        view.onRowClicked(index, v);
    }

    public static void dispatchDataUpdate(ForecastView view, List<DailyForecast> dailyResponse, TimeZone timeZone){
        // Runs on the main thread when reached through DataUpdateTask.
        view.onDataUpdated(dailyResponse,timeZone);
    }


    /**
     * index must name an existing card, because getChildAt returns null otherwise and the lookup
     * that follows needs a view. Indices from scrolling and tapping stay within the card count
     * because both lists apply the same cap.
     */
    public void addShadowToCardViewAtIndex(int index){
        View v = forecastRowsView.getChildAt(index);
        CardView dailyViewCard = v.findViewById(R.id.cardView);
        CardView cardView = v.findViewById(R.id.cardView);
        dailyViewCard.setCardElevation(5);
        currentHighlightedPosition = index;
        // Saved in the BaronForecast singleton, which onDataUpdated reads back when the
        // overview-tap flag is set.
        BaronForecast.getInstance().setCurrentHighlightedForecastPosition(index);
    }

    /**
     * Shows the detailed list and the blank spacer and hides the compact daily view and its
     * divider. collapse sets the exact opposite visibilities.
     */
    public void expand()
    {
        expandableView.setVisibility(View.VISIBLE);
        dailyView.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        blankView.setVisibility(View.VISIBLE);
    }

    public void collapse()
    {
        expandableView.setVisibility(View.GONE);
        dailyView.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        blankView.setVisibility(View.GONE);
    }

    /**
     * Builds one compact card with short weekday title, rounded high and low, precipitation
     * chances and day and night icons. Elevation starts at 0 so only the highlight raises it. Each
     * card is newly inflated, so any field not set here keeps the layout's default.
     */
    public View getMainView(DailyForecast forecast, TimeZone timeZone) {
        // attachToRoot is false because onDataUpdated adds the view itself. Passing this still
        // supplies layout params.
        View viewRow = LayoutInflater.from(getContext()).inflate(R.layout.rowview_mainforecast,this,false);

        CardView dailyViewCard = viewRow.findViewById(R.id.cardView);
        dailyViewCard.setCardElevation(0);
        final TextView titleView = viewRow.findViewById(R.id.tv_ForecastTitle);
        final TextView maxView = viewRow.findViewById(R.id.tv_forecastHigh);
        final TextView popView = viewRow.findViewById(R.id.tv_forecastPrecipDay);
        final ImageView iconView = viewRow.findViewById(R.id.iv_forecastIconDay);
        final TextView minView = viewRow.findViewById(R.id.tv_forecastLow);
        final TextView popNightView = viewRow.findViewById(R.id.tv_forecastPrecipNight);
        final ImageView iconNightView = viewRow.findViewById(R.id.iv_forecastIconNight);

        Units tempUnits = BaronForecast.getInstance().getTemperatureUnits();
        DailyForecast.Forecast block = forecast.daytimeForecast;
        if(block != null && block.weatherCodeValue != null){
            if (block.validEndExt != null) {
                OffsetDateTime offsetValidTime = block.validEndExt;

                // Same zone conversion as the adapter's title, so the short weekday here matches
                // the full weekday in the list row.
                ZoneId zoneId = ZoneId.of(timeZone.getID());
                ZoneRules rules = zoneId.getRules();
                ZoneOffset currentOffsetForDate = rules.getOffset(offsetValidTime.toInstant());
                OffsetDateTime newTime = offsetValidTime.withOffsetSameInstant(currentOffsetForDate);

                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("EEE").withLocale(Locale.US);
                titleView.setText(newTime.format(dtf));
            }

            double newValue = forecast.daytimeForecast.temperature.getValue(tempUnits, tempUnits);
            maxView.setText(String.format(Locale.US, "%d\u00BA", Math.round(newValue)));

            if (block.precipitationProbability != null) {
                newValue = Math.round(block.precipitationProbability.getSourceValue());
                popView.setText(String.format(Locale.US, "%d%%", (long) newValue));
            } else {
                popView.setText(" %");
            }
            int resID = ImageUtil.getSybeMexIcon(block.weatherCodeValue, false);
            iconView.setImageResource(resID);
        }else{
            // Without a daytime weather code, hide the day icon
            iconView.setVisibility(View.GONE);
        }

        // Night Time Forecast Section
        block = forecast.nighttimeForecast;
        if (block != null && block.weatherCodeValue != null) {
            double newValue = block.temperature.getValue(tempUnits, tempUnits);
            minView.setText(String.format(Locale.US, "%d\u00BA", Math.round(newValue)));

            if (block.precipitationProbability != null) {
                newValue = Math.round(forecast.nighttimeForecast.precipitationProbability.getSourceValue());
                popNightView.setText(String.format(Locale.US, "%d%%", (long) newValue));
            } else {
                popNightView.setText(" %");
            }
            int resID = ImageUtil.getSybeMexIcon(block.weatherCodeValue, true);
            iconNightView.setImageResource(resID);
        } else {

            // A missing night block shows the na icon and "---" for the low and the precipitation.
            iconNightView.setImageResource(R.drawable.na);
            popNightView.setText("---");
            minView.setText("---");
        }

        return viewRow;
    }
    /**
     * Does nothing when no card exists at index or the card has no cardView, so lowering a stale
     * index has no effect.
     */
    public void removeShadowFromCardViewAtIndex(int index) {

        View v = forecastRowsView.getChildAt(index);
        if(v != null){
            CardView dailyViewCard = v.findViewById(R.id.cardView);
            if(dailyViewCard != null){
                dailyViewCard.setCardElevation(0);
            }
        }

    }

    /**
     * Called from the scroll listener only when the first visible position changes. It lowers the
     * old card before raising the new one.
     */
    public void updateCardShadowsForScroll(int newPosition){
        removeShadowFromCardViewAtIndex(currentHighlightedPosition);
        addShadowToCardViewAtIndex(newPosition);
        if(delegate != null){
            delegate.tapForTabLayout(3);
        }
    }




    /**
     * Carries one data update to the main thread and holds the view until the posted task runs.
     */
    protected static class DataUpdateTask implements Runnable{

        private final ForecastView view;
        private List<DailyForecast> dailyResponse;
        private TimeZone timeZone;

        DataUpdateTask(ForecastView view, List<DailyForecast> dailyResponse, TimeZone timeZone){
            this.view = view;
            this.dailyResponse = dailyResponse;
            this.timeZone = timeZone;
        }

        @Override
        public void run() {
            dispatchDataUpdate(this.view, dailyResponse, timeZone);
        }
    }

    public void updateData(List<DailyForecast> dailyResponse, TimeZone timeZone){
        // A Handler on the main looper queues the task, so onDataUpdated changes views on the UI
        // thread even when updateData is called from a background thread. The work runs after this
        // method returns.
        Handler handler  = new Handler(Looper.getMainLooper());
        handler.post(new DataUpdateTask(this, dailyResponse, timeZone));
    }



}
