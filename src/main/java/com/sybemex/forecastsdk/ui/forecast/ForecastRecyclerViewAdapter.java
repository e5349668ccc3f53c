/*
 * Feeds the detailed daily forecast list, where each row shows a day's daytime and nighttime
 * block: weekday title and ISO date, a relative label such as Today or Tomorrow Night, condition
 * text, rounded temperature, precipitation chance and icon. onCreateViewHolder inflates the row
 * layout and the holder constructor looks up its views. onBindViewHolder hands the item at that
 * position to bind, which fills or clears every field so a recycled row keeps nothing from an
 * earlier item. setData replaces the list and the time zone together, and the caller must notify
 * the adapter afterwards.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ForecastRecyclerViewAdapter extends RecyclerView.Adapter<ForecastRecyclerViewAdapter.ListViewHolder>
{
    // region Variables
    private List<DailyForecast> dailyForecasts;
    /**
     * Zone used for every date in a row: titles, ISO dates and the Today and Tomorrow tests. It is
     * read at bind time, so it must hold a non-null zone before any item is bound, since binding
     * calls getID on it.
     */
    private TimeZone timeZone;
    /**
     * Weekday formatter shared by all holders. Each new holder replaces it with one of the same
     * pattern and locale, and getDaytimeString sets its zone before every use.
     */
    private SimpleDateFormat srcFmt;

    // endregion

    public ForecastRecyclerViewAdapter(List<DailyForecast> dailyForecasts, TimeZone timeZone){
        this.timeZone = timeZone;
        this.dailyForecasts = dailyForecasts;
    }

    // Private methods
    private String getDaytimeString(DailyForecast.Forecast block, TimeZone timeZone, Boolean isNight, SimpleDateFormat srcFmt) {
        // The label comes from validBegin. Today or Tonight means it falls on the current date in
        // timeZone, and Tomorrow or Tomorrow Night means the next date. Any other date gets the
        // full weekday name, with " Night" appended for night blocks, so a later Friday night
        // block gives "Friday Night".
        Date date = block.validBegin;

        if (isToday(date, timeZone)) {
            if (isNight) {
                return "Tonight";
            } else {
                return "Today";
            }
        } else if (isTomorrow(date, timeZone)) {
            if (isNight) {
                return "Tomorrow Night";
            } else {
                return "Tomorrow";
            }
        } else {
            // Set on every call because the formatter is shared and setData may change the zone.
            srcFmt.setTimeZone(timeZone);
            String txt = srcFmt.format(date);
            if (isNight) {
                txt = txt +  " Night";
            }
            return txt;
        }
    }

    /**
     * Compares day, month and year of now and of date, both read in timeZone. Setting the zone
     * after setTime keeps the instant and only recomputes the fields, so 23:30 UTC counts as the
     * next day in a zone ahead of UTC.
     */
    private boolean isToday(Date date, TimeZone timeZone) {
        Calendar now = Calendar.getInstance();
        now.setTimeZone(timeZone);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.setTimeZone(timeZone);

        boolean isToday = (now.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) &&
                (now.get(Calendar.MONTH)          == cal.get(Calendar.MONTH))        &&
                (now.get(Calendar.YEAR)           == cal.get(Calendar.YEAR));

        return isToday;
    }

    private boolean isTomorrow(Date date, TimeZone timeZone) {
        Calendar tomorrow = Calendar.getInstance();
        // The current instant moves forward one calendar day before the zone switch. add rolls
        // month and year over, so the last day of a year still matches the first day of the next.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow.setTimeZone(timeZone);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.setTimeZone(timeZone);

        boolean isTomorrow =
                (tomorrow.get(Calendar.DATE)  == cal.get(Calendar.DATE)) &&
                        (tomorrow.get(Calendar.MONTH) == cal.get(Calendar.MONTH)) &&
                        (tomorrow.get(Calendar.YEAR)  == cal.get(Calendar.YEAR))  ;

        return isTomorrow;
    }

    @Override
    public int getItemCount() {

        // With more than seven items the list shows one fewer, so eight items give seven rows.
        // Seven or fewer are all shown. ForecastView caps its compact cards by the same rule, so
        // card index and list position line up.
        if(dailyForecasts.size() > 7){
            return dailyForecasts.size() - 1;
        }

        return dailyForecasts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        // position is always below getItemCount, so the trimmed last item is never bound.
        holder.bind(this.dailyForecasts.get(position));
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives the row the right layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowview_forecast, parent, false);
        return new ListViewHolder(view);
    }

    // region View Holder

    public class ListViewHolder extends RecyclerView.ViewHolder
    {
        final TextView titleView;
        final TextView dateView;
        final TextView dayView;
        final TextView condView;
        final TextView condViewDetails;
        final TextView maxView;
        final TextView popView;
        final ImageView iconView;
        final TextView nightView;
        final TextView condNightView;
        final TextView condNightViewDetails;
        final TextView minView;
        final TextView popNightView;
        final ImageView iconNightView;

        public ListViewHolder(@NonNull View row) {
            super(row);
            // Replaces the adapter's shared weekday formatter each time a holder is created.
            srcFmt = new SimpleDateFormat("EEEE", Locale.US);

            titleView = row.findViewById(R.id.tv_ForecastTitle);
            dateView = row.findViewById(R.id.tv_ForecastDate);
            dayView = row.findViewById(R.id.tv_TitleDay);
            condView = row.findViewById(R.id.tv_forecastConditionDay);
            condViewDetails = row.findViewById(R.id.tv_forecastDetails);
            maxView = row.findViewById(R.id.tv_forecastHigh);
            popView = row.findViewById(R.id.tv_forecastPrecipDay);
            iconView = row.findViewById(R.id.iv_forecastIconDay);
            nightView = row.findViewById(R.id.tv_TitleNight);
            condNightView = row.findViewById(R.id.tv_forecastConditionNight);
            condNightViewDetails = row.findViewById(R.id.tv_forecastDetailsNight);
            minView = row.findViewById(R.id.tv_forecastLow);
            popNightView = row.findViewById(R.id.tv_forecastPrecipNight);
            iconNightView = row.findViewById(R.id.iv_forecastIconNight);
        }

        /**
         * Each half of the row is either filled or fully cleared, so no view keeps text or an icon
         * from an item bound earlier.
         */
        private void getBlockView(DailyForecast forecast, TimeZone timeZone) {
            // Read on every bind, so a change of units in the singleton shows the next time a row
            // is bound.
            Units tempUnits = BaronForecast.getInstance().getTemperatureUnits();
            DailyForecast.Forecast block;
            String condition;

            block = forecast.daytimeForecast;
            if (block != null && block.weatherCodeValue != null) {
                // Without validEndExt the title and date are cleared, so a recycled holder does
                // not show the earlier day.
                if (block.validEndExt != null) {
                    OffsetDateTime offsetValidTime = block.validEndExt;

                    ZoneId zoneId = ZoneId.of(timeZone.getID());
                    ZoneRules rules = zoneId.getRules();
                    // The offset in force at the forecast's own instant, so a day after a DST
                    // change keeps its weekday.
                    ZoneOffset currentOffsetForDate = rules.getOffset(offsetValidTime.toInstant());
                    OffsetDateTime newTime = offsetValidTime.withOffsetSameInstant(currentOffsetForDate);

                    // Full US weekday name such as "Monday" for the title, then the ISO yyyy-MM-dd
                    // date, both taken from the converted time.
                    DateTimeFormatter dtf = DateTimeFormatter.ofPattern("EEEE").withLocale(Locale.US);
                    titleView.setText(newTime.format(dtf));
                    dtf  = DateTimeFormatter.ISO_LOCAL_DATE;
                    dateView.setText(newTime.format(dtf));

                } else {
                    titleView.setText("");
                    dateView.setText("");
                }

                // The relative label is worked out from validBegin, while the title and date above
                // use validEndExt.
                dayView.setText(getDaytimeString(block, timeZone, false, srcFmt));
                condition = block.weatherCodeText;
                condView.setText(condition);

                // Detail text prefers description, then text, then weatherCodeText. If all three
                // are null, it is cleared.
                final String txt;
                if(block.description != null){
                    txt = forecast.daytimeForecast.description;
                    condViewDetails.setText(txt);
                }else if(block.text != null){
                    txt = forecast.daytimeForecast.text;
                    condViewDetails.setText(txt);
                }
                else if (block.weatherCodeText != null){
                    txt = forecast.daytimeForecast.weatherCodeText;
                    condViewDetails.setText(txt);
                } else {
                    condViewDetails.setText("");
                }

                // Math.round on a double returns a long, which %d accepts; 71.5 becomes "72º".
                double newValue = forecast.daytimeForecast.temperature.getValue(tempUnits, tempUnits);
                maxView.setText(String.format(Locale.US, "%d\u00BA", Math.round(newValue)));

                if (block.precipitationProbability != null) {
                    // Rounded into a double, then cast to long for %d, so 39.6 becomes 40 and
                    // prints "40%". Without a probability the text is " %".
                    newValue = Math.round(block.precipitationProbability.getSourceValue());
                    popView.setText(String.format(Locale.US, "%d%%", (long) newValue));
                } else {
                    popView.setText(" %");
                }
                int resID = ImageUtil.getSybeMexIcon(block.weatherCodeValue, false);
                iconView.setImageResource(resID);
            } else {
                titleView.setText("");
                dateView.setText("");
                dayView.setText("");
                condView.setText("");
                condViewDetails.setText("");
                maxView.setText("");
                popView.setText("");
                // A missing block or weather code clears the whole day half and shows the na
                // drawable.
                iconView.setImageResource(R.drawable.na);
            }

            // Night Time Forecast Section
            block = forecast.nighttimeForecast;
            if (block != null && block.weatherCodeValue != null) {
                // Night label: Tonight, Tomorrow Night or the weekday followed by " Night".
                nightView.setText(getDaytimeString(block, timeZone, true, srcFmt));
               /* If Weather Code Text is null, show a placeholder instead */
                if (block.weatherCodeText != null) {
                    condition = block.weatherCodeText;
                    condNightView.setText(condition);
                }
                else{
                    condition = "---";
                    condNightView.setText(condition);
                }

                // Same fallback order as the day details: description, then text, then
                // weatherCodeText, else empty.
                if(block.description != null){
                    condNightViewDetails.setText(block.description);
                }else if(block.text != null){
                    condNightViewDetails.setText(block.text);
                }else if (block.weatherCodeText != null){
                    condNightViewDetails.setText(block.weatherCodeText);
                } else {
                    condNightViewDetails.setText("");
                }

                double newValue = forecast.nighttimeForecast.temperature.getValue(tempUnits, tempUnits);
                minView.setText(String.format(Locale.US, "%d\u00BA", Math.round(newValue)));

                if (block.precipitationProbability != null) {
                    newValue = Math.round(forecast.nighttimeForecast.precipitationProbability.getSourceValue());
                    // The pop drawable is set in both branches because the empty branch below
                    // swaps it for na, and a recycled holder must get it back.
                    popNightView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop_8x11, 0, 0, 0);
                    popNightView.setText(String.format(Locale.US, "%d%%", (long) newValue));
                } else {
                    popNightView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop_8x11, 0, 0, 0);
                    popNightView.setText("---%");
                }
                int resID = ImageUtil.getSybeMexIcon(block.weatherCodeValue, true);
                iconNightView.setImageResource(resID);
            } else {
                iconNightView.setImageResource(R.drawable.na);
                // The na compound drawable stays until one of the filled branches above restores
                // the pop drawable.
                popNightView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.na, 0, 0, 0);
                popNightView.setText("");
                minView.setText("");
                condNightView.setText("");
                nightView.setText("");
                condNightViewDetails.setText("");
            }
        }

        public void bind(DailyForecast forecast){
            // Reads the adapter's current timeZone rather than one captured when the holder was
            // made, so a zone passed to setData applies to rows bound afterwards.
            getBlockView(forecast,timeZone);
        }
    }
    // endregion


    public void setData(List<DailyForecast> dailyForecasts, TimeZone timeZone) {
        // Only swaps references. ForecastView calls notifyDataSetChanged right after, so rows
        // rebind.
        this.dailyForecasts = dailyForecasts;
        this.timeZone = timeZone;
    }
}
