/*
 * Builds the time-lapse bar in code as a horizontal row: a button, a seek bar that takes the
 * leftover width, and a time label. The bar drives no animation itself. The caller pushes the date
 * range, each frame's progress and the play state, and the bar shows them.
 */
package com.bradanor.velocityweather.UI.Animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * The time-lapse bar: a play/stop button, the frame's place between the first and last frame, and
 * the frame's time.
 */
public class AnimationBar extends LinearLayout {
    public enum AnimationBarState {
        PLAYING, STOPPED
    }

    /**
     * Shows the weekday and the 24-hour time. Locale.US keeps the weekday names in English.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("EEE HH:mm", Locale.US);

    public final Button playButton;
    public final SeekBar progressBar;
    public final TextView timeText;
    public AnimationBarState state = AnimationBarState.STOPPED;
    public ZonedDateTime startDate;
    public ZonedDateTime endDate;

    public AnimationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = new Button(context);
        playButton.setText("Play");
        progressBar = new SeekBar(context);
        // The range is 0–100, so the percent from setProgress is used unchanged.
        progressBar.setMax(100);
        timeText = new TextView(context);
        addView(playButton);
        // A width of 0 with weight 1 gives the seek bar all the space the button and the label
        // leave.
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(timeText);
    }

    public void setStartEndNowDate(ZonedDateTime start, ZonedDateTime end, ZonedDateTime now) {
        startDate = start;
        endDate = end;
        // The end time is written only while stopped, so it does not overwrite the frame times
        // during playback.
        if (end != null && state == AnimationBarState.STOPPED) timeText.setText(TIME.format(end.withZoneSameInstant(ZoneId.systemDefault())));
    }

    public void setProgress(ZonedDateTime date, int percent) {
        progressBar.setProgress(percent);
        // A null date moves the bar but leaves the previous time text.
        if (date != null) timeText.setText(TIME.format(date.withZoneSameInstant(ZoneId.systemDefault())));
    }

    public void setState(AnimationBarState state) {
        this.state = state;
        // The label names the action a press would take; clicks are handled elsewhere.
        playButton.setText(state == AnimationBarState.PLAYING ? "Stop" : "Play");
    }
}
