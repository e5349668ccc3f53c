/*
 * Shows dawn and dusk times as text beside a SunMoonView, starting with dashed placeholders that
 * updateSunData replaces. The constructor inflates view_sunmoon into this vertical layout and
 * tints its separator with the configured colour scheme. updateSunData posts its work to the main
 * thread, formats the times in the given time zone in the device's 12- or 24-hour style, and hands
 * the same events to the SunMoonView.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BaronForecast;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

final class MasterSunMoonView extends BaseDataView {
    private TextView dawnTV;
    private TextView duskTV;
    private TextView moonTV;
    /**
     * Date pattern, chosen again on each update from the device clock setting.
     */
    private String time;
    private SunMoonView sunMoonView;
    private ImageView moonIcon;

    public MasterSunMoonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_sunmoon, this, true);
        LinearLayout layout = view.findViewById(R.id.sunmoon_seperator);
        layout.setBackgroundColor(Color.parseColor(BaronForecast.getInstance().getColorScheme()));

        this.sunMoonView = view.findViewById(R.id.sunMoonView);
        this.moonIcon = view.findViewById(R.id.iv_SunMoonMoonIcon);
        this.dawnTV = view.findViewById(R.id.tv_SunMoonDawn);
        this.duskTV = view.findViewById(R.id.tv_SunMoonDusk);
        this.moonTV = view.findViewById(R.id.tv_SunMoonMoon);

        this.dawnTV.setText("Dawn: ---");
        this.duskTV.setText("Dusk: ---");
        this.moonTV.setText("---");
        // INVISIBLE hides the icon but keeps its layout space.
        this.moonIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Work is posted to the main looper, so the views are touched on the UI thread whichever
     * thread calls this. Null events or a null time zone leave every view unchanged.
     */
    public void updateSunData(final SunEvents sunEvents, final TimeZone timezone) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
            if(sunEvents != null) {
                if(timezone == null) {
                    return;
                }

                // The 12-hour pattern gives e.g. "6:42AM", lowercased to "6:42am"; the 24-hour
                // pattern gives "06:42".
                if(!DateFormat.is24HourFormat(MasterSunMoonView.this.getContext())) {
                    time = "h:mma";
                } else {
                    time = "HH:mm";
                }

                SimpleDateFormat sdf = new SimpleDateFormat(time);
                sdf.setTimeZone(timezone);
                // A missing time puts the dashed placeholder back rather than leaving an older
                // value.
                if(sunEvents.dawnTime != null) {
                    MasterSunMoonView.this.dawnTV.setText("Dawn: " + sdf.format(sunEvents.dawnTime).toLowerCase());
                } else {
                    MasterSunMoonView.this.dawnTV.setText("Dawn: ---");
                }

                if(sunEvents.duskTime != null) {
                    MasterSunMoonView.this.duskTV.setText("Dusk: " + sdf.format(sunEvents.duskTime).toLowerCase());
                } else {
                    MasterSunMoonView.this.duskTV.setText("Dusk: ---");
                }

                // findViewById returns null when the inflated layout has no view with this id.
                if(MasterSunMoonView.this.sunMoonView != null) {
                    MasterSunMoonView.this.sunMoonView.setData(sunEvents, timezone);
                }
            }
        }});
    }
}
