/*
 * Draws a daylight gauge: a circle centred on the bottom edge, so only its upper half shows, with
 * a fill that sweeps left to right as the clock moves from sunrise to sunset. A dashed white
 * outline, sunrise and sunset icons and the two times as text are drawn over it. setData stores
 * the events and time zone and requests a redraw; onDraw draws nothing until non-null events
 * arrive. Times use the device's 12- or 24-hour setting in the supplied zone, and CurveLabel draws
 * each time string.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.bradanor.velocityweather.Core.Models.Astronomy.SunEvents;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BaronForecast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

final class SunMoonView extends View {
    private Paint paint;
    private SunEvents mSunEvents;
    private TimeZone mTimeZone;
    private String time;

    public SunMoonView(Context context) {
        super(context);
        setUpDrawing();
    }

    public SunMoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpDrawing();
    }

    public SunMoonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpDrawing();
    }

    private void setUpDrawing() {
        paint = new Paint();
        paint.setColor(Color.parseColor(BaronForecast.getInstance().getColorScheme()));
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mSunEvents == null) return;

        // cy is the full height, so every circle centred at y = cy sits on the bottom edge.
        float cy = getMeasuredHeight();
        float cx = getMeasuredWidth();
        float width = cy;

        // The radius comes from the height, not the width: a height of 200 gives a radius of 180
        // and an arc 360 px wide, and a narrower view cuts off the arc ends.
        float radius = width * 0.9f;

        // Integer division happens before the float conversion, so a width of 301 gives 150.
        float circleOffset = getMeasuredWidth() / 2;

        SunEvents events = mSunEvents;

        Date sunrise = events.riseTime;
        Date sunset = events.setTime;

        float circleWidth = 2f * radius;

        // A time before sunrise gives a negative currentTime, which the check below turns into an
        // empty arc.
        long totalTime = Math.abs(sunset.getTime() - sunrise.getTime());
        long currentTime = new Date().getTime() - sunrise.getTime();

        // Progress is recomputed from the current clock on each draw. For example, sunrise at
        // 6:00, sunset at 18:00 and now 12:00 give 0.5, so the fill covers the left half of the
        // circle's width.
        float sunPosition = (float) currentTime / (float) totalTime;
        float percentRevealed = circleWidth * sunPosition;

        // After sunset the fraction passes 1, and this caps the fill at the full circle.
        if (percentRevealed > circleWidth) {
            percentRevealed = circleWidth;
        }

        if (currentTime < 0)
        {
            percentRevealed = 0;
        }

        Paint sunPaint = new Paint();
        sunPaint.setAntiAlias(true);
        sunPaint.setColor(Color.parseColor(BaronForecast.getInstance().getColorScheme()));
        sunPaint.setStyle(Paint.Style.FILL);

        canvas.save();

        // The clip runs from the circle's left edge to that edge plus percentRevealed, which turns
        // the filled circle into a vertical sweep; save and restore keep the clip from affecting
        // later drawing.
        canvas.clipRect(circleOffset - radius, 0f, circleOffset - radius + percentRevealed, cy);

        canvas.drawCircle(circleOffset, cy, radius, sunPaint);

        canvas.restore();

        Paint dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setPathEffect(new DashPathEffect(new float[]{5f, 10f}, 0f));
        dotPaint.setStrokeWidth(5f);
        // The dashed outline (5 px dash, 10 px gap) covers the whole circle whatever the progress.
        canvas.drawCircle(circleOffset, cy, radius, dotPaint);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);

        if (DateFormat.is24HourFormat(this.getContext())) {
            time = "HH:mm"; //24 hour
        } else {
            time = "h:mma"; //12 hour
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(time);
        // Formatting in mTimeZone shows the times in the supplied zone rather than the device's.
        dateFormat.setTimeZone(this.mTimeZone);

        int imageSize = (int) (getMeasuredHeight() * 0.35);

        Bitmap bmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sunrise);
        bmp = Bitmap.createScaledBitmap(bmp, imageSize, imageSize, false);

        // The icon ends 20 px left of the arc, with its bottom 30 px above the bottom edge.
        canvas.drawBitmap(bmp, circleOffset - radius - bmp.getWidth() - 20f, cy - imageSize - 30f, textPaint);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);

        // The text baseline is the bottom edge, starting 10 px right of the sunrise icon's left
        // edge.
        CurveLabel sunriseLabel = new CurveLabel(circleOffset - radius - bmp.getWidth() - 10, cy, dateFormat.format(mSunEvents.riseTime).toLowerCase());
        sunriseLabel.addToCanvas(canvas);

        bmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sunset);
        bmp = Bitmap.createScaledBitmap(bmp, imageSize, imageSize, false);

        canvas.drawBitmap(bmp, circleOffset + radius + 20f, cy - imageSize - 30f, textPaint);

        // The sunset text starts 10 px right of its icon's left edge, with its baseline 10 px
        // above the bottom edge.
        CurveLabel sunsetLabel = new CurveLabel(circleOffset + radius + 30, cy - 10, dateFormat.format(mSunEvents.setTime).toLowerCase());
        sunsetLabel.addToCanvas(canvas);

    }

    /**
     * Because progress is read from the clock in onDraw, invalidating alone advances the fill.
     */
    public void refreshData() {
        this.invalidate();
    }

    public void setData(SunEvents sunEvents, TimeZone timezone) {
        mSunEvents = sunEvents;
        mTimeZone = timezone;
        this.invalidate();
    }

    private class CurveLabel {
        public String text;
        public float x, y;
        private Paint paint;

        public CurveLabel() {
            setupPaint();
        }

        private void setupPaint() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setStrokeWidth(1f);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(R.color.white));

            // The size is read from the enclosing view when the label is built, so a height of 200
            // gives 20 px text.
            int textSize = getMeasuredHeight() / 10;

            paint.setTextSize(textSize);
        }

        public CurveLabel(float x, float y, String text) {
            setupPaint();

            this.x = x;
            this.y = y;
            this.text = text;
        }

        public void addToCanvas(Canvas canvas) {
            canvas.drawText(this.text, x, y, paint);
        }
    }
}
