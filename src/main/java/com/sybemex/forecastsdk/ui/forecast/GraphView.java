/*
 * Plots one value per hourly forecast as a filled area chart, with an hour label along the bottom,
 * a value label and an icon above each point and, for wind, a compass direction above each icon.
 * displayData sets the graph type and the hour formatter's time zone, then prepareData rebuilds
 * every point, label and icon list from the forecasts, and invalidate leads to onDraw, which only
 * draws what those lists hold. All per-forecast lists are filled in the same order, so index i in
 * each refers to forecast i, and onDraw pairs them by index. Positions and sizes come from the
 * measured width and height, so data should be prepared after the view has been measured.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.Core.Models.Forecasts.HourlyForecast;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Utilities.UnitConverter;
import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.utils.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

// Graph of hourly temperature, precipitation probability or wind speed values
final class GraphView extends View {
    private static final int NUM_LABELS_PER_SCREEN = 7;
    /**
     * prepareData reserves this same height at the bottom, written there as the literal 21.
     */
    private static final int TIME_LABEL_HEIGHT = 21;
    private GraphType graphType = GraphType.FORECAST;
    /**
     * Filled area under the curve; null until prepareData first succeeds, and onDraw skips it
     * while null.
     */
    private Path dataPath;
    /**
     * One pixel point per forecast, in list order; each x equals the x of that forecast's time
     * label.
     */
    private List<Point> curvePoints = new ArrayList<>();
    private List<CurveLabel> timeLabels = new ArrayList<>();
    private List<CurveLabel> valueLabels = new ArrayList<>();
    /**
     * One entry per forecast for every graph type; the text is empty except for WIND forecasts
     * that have a direction, and onDraw overwrites x and y from the matching icon.
     */
    private List<CurveLabel> windDirectionLabels = new ArrayList<>();
    private List<IconInfo> iconInfos = new ArrayList<>();
    private Paint paint;
    private Context context;
    private SimpleDateFormat mDateFormatter;
    /**
     * Anchors near the time label (nowp1) and value label (nowp2) of the forecast whose hour
     * matches the current GMT hour and day; with no match they stay null or keep their earlier
     * values.
     */
    Point nowp1;
    Point nowp2;

    /**
     * Traces a closed outline from the bottom-left corner up to the first point's height, through
     * every curve point, across to the right edge at the last point's height, then down and back
     * along the bottom, so the fill covers everything under the curve from edge to edge. It needs
     * at least one curve point, which prepareData has added before calling it.
     */
    private Path buildDataPath() {
        Path path = new Path();

        path.moveTo(0.0f, getMeasuredHeight());
        path.lineTo(0.0f, this.curvePoints.get(0).y);

        for (int i = 0; i < this.curvePoints.size(); ++i) {
            Point point = this.curvePoints.get(i);
            path.lineTo(point.x, point.y);
        }

        path.lineTo(this.getMeasuredWidth(), this.curvePoints.get(this.curvePoints.size() - 1).y);
        path.lineTo(this.getMeasuredWidth(), this.getMeasuredHeight());
        path.lineTo(0.0f, this.getMeasuredHeight());
        path.close();
        return path;
    }

    /**
     * Compares the hour of day and the day in GMT, so the same clock hour on another day does not
     * match.
     */
    private Boolean sameHour(Date today, Date forecast) {
        // Only hour of day and day of year are read, so any two times within the same GMT hour
        // match whatever their minutes.
        GregorianCalendar gcDate = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        gcDate.setTime(today);
        int nowHour = gcDate.get(Calendar.HOUR_OF_DAY);
        int nowDay = gcDate.get(Calendar.DAY_OF_YEAR);
        gcDate.setTime(forecast);
        int forecastHour = gcDate.get(Calendar.HOUR_OF_DAY);
        return nowHour == forecastHour && nowDay == gcDate.get(Calendar.DAY_OF_YEAR);
    }

    public GraphView(Context context) {
        super(context);
        this.context = context;
        this.setUpDrawing();
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setUpDrawing();
    }

    public GraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.setUpDrawing();
    }

    /**
     * The fill colour is the colour scheme string parsed by Color.parseColor, which throws on a
     * string it cannot parse. The hour pattern follows the device 24-hour setting: "HH" gives e.g.
     * "15", "ha" gives e.g. "3PM", and prepareData reshapes both.
     */
    private void setUpDrawing() {
        this.paint = new Paint();
        this.paint.setColor(Color.parseColor(BaronForecast.getInstance().getColorScheme()));
        this.mDateFormatter = new SimpleDateFormat(DateFormat.is24HourFormat(this.getContext()) ? "HH" : "ha");
    }

    /**
     * The time zone must be set before prepareData, because the hour labels are formatted there.
     */
    public void displayData(List<HourlyForecast> forecastList, TimeZone timeZone, GraphType graphType) {
        this.graphType = graphType;
        this.mDateFormatter.setTimeZone(timeZone);
        this.prepareData(forecastList);
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.dataPath != null) {
            canvas.drawPath(this.dataPath, this.paint);
        }

        Iterator<CurveLabel> timeIter = this.timeLabels.iterator();

        while (timeIter.hasNext()) {
            GraphView.CurveLabel timeLabel = timeIter.next();
            timeLabel.addToCanvas(canvas);
        }
        Paint iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setColor(Color.WHITE);

        // The label and icon lists are cleared and filled together, so no icons means no value or
        // direction labels to draw either.
        if (this.iconInfos.size() == 0) {
            return;
        }

        int valueIndex = 0;
        Iterator<CurveLabel> labelIter = this.valueLabels.iterator();

        while (labelIter.hasNext()) {
            GraphView.CurveLabel valueLabel = labelIter.next();
            valueLabel.addToCanvas(canvas);
            // Index i of valueLabels and iconInfos both come from forecast i.
            GraphView.IconInfo iconInfo = this.iconInfos.get(valueIndex++);
            canvas.drawBitmap(iconInfo.icon, iconInfo.x, iconInfo.y, iconPaint);
        }

        int directionIndex = 0;

        for (Iterator<CurveLabel> directionIter = this.windDirectionLabels.iterator(); directionIter.hasNext(); ++directionIndex) {
            CurveLabel curveLabel = directionIter.next();
            IconInfo iInfo = this.iconInfos.get(directionIndex);
            String text = curveLabel.text;
            float textWidth = this.paint.measureText(text);
            // Direction text sits 10 px above the icon's top, shifted left of the icon's centre by
            // twice its width as measured with the graph paint, not with the label's own paint.
            curveLabel.y = iInfo.y - 10.0f;
            curveLabel.x = iInfo.x + (iInfo.width / 2) - 2.0f * textWidth;
            curveLabel.addToCanvas(canvas);
        }

    }

    /**
     * Makes two passes over the forecasts: the first builds hour labels at equal steps and finds
     * the value range, the second maps each value to a point and builds its value label, direction
     * label and icon. A null or empty list changes nothing, so the previous graph stays. Called
     * directly, it keeps the graph type and time zone from the last displayData.
     */
    public void prepareData(List<HourlyForecast> forecastList) {
        if (forecastList != null && forecastList.size() != 0) {
            // Sentinels that the first real value replaces.
            float minValue = 200.0f;
            float maxValue = -100.0f;
            Date now = new Date();
            Units tempUnit = BaronForecast.getInstance().getTemperatureUnits();
            Units windUnit = BaronForecast.getInstance().getWindUnits();

            // Integer division happens before the cast: width 700 with 24 forecasts gives 29, not
            // 29.17, leaving a few pixels unused on the right. Before measuring, width 0 puts
            // every point at x 0.
            float chunkWidth = (float) (this.getMeasuredWidth() / forecastList.size());
            this.timeLabels.clear();
            float nextLabelLeft = 0.0f;

            for (int i = 0; i < forecastList.size(); ++i) {
                if (i < forecastList.size()) {
                    HourlyForecast forecast = forecastList.get(i);
                    CurveLabel timeLabel = new GraphView.CurveLabel();
                    // Baseline sits 31 px above the bottom: the 21 px time strip plus 10.
                    timeLabel.y = this.getMeasuredHeight() - 21 - 10;
                    String hourText = this.mDateFormatter.format(forecast.validBegin).toLowerCase();
                    // In 12-hour mode the lowercased text loses its last character, so "3pm"
                    // becomes "3p"; in 24-hour mode "15" becomes "15h".
                    if (!DateFormat.is24HourFormat(this.context)) {
                        timeLabel.text = hourText.substring(0, hourText.length() - 1);
                    } else {
                        timeLabel.text = hourText + "h";
                    }

                    timeLabel.x = nextLabelLeft;
                    this.timeLabels.add(timeLabel);

                    // Remember where the current hour's time label sits
                    if (sameHour(now, forecast.validBegin)) {
                        int xtest = getMeasuredHeight()/10;
                        int ytest = getMeasuredHeight()/9;
                        nowp1 = new Point((int)timeLabel.x + xtest, (int)(timeLabel.y - ytest));
                    }
                    nextLabelLeft += chunkWidth;

                    float plotValue;
                    // A FORECAST entry without a temperature, or a WIND entry without a speed,
                    // falls through to precipitation probability, or to 0 when that is also
                    // missing; the second pass picks values the same way.
                    if (this.graphType == GraphView.GraphType.FORECAST && forecast.temperature != null) {
                        plotValue = (float)forecast.temperature.getValue(tempUnit, tempUnit);
                    } else if (this.graphType == GraphView.GraphType.WIND && forecast.windSpeed != null) {
                        plotValue = (float)forecast.windSpeed.getValue(windUnit, windUnit);
                    } else {
                        DataValue precipitation = forecast.precipitationProbability;
                        if (precipitation == null) {
                            plotValue = 0.0f;
                        } else {
                            plotValue = (float)precipitation.getSourceValue();
                        }
                    }

                    if (plotValue < minValue) {
                        minValue = plotValue;
                    }
                    if (plotValue > maxValue) {
                        maxValue = plotValue;
                    }

                    // Precipitation always uses a fixed 0 to 100 range, whatever the data holds.
                    if (this.graphType == GraphView.GraphType.PRECIP) {
                        minValue = 0.0f;
                        maxValue = 100.0f;
                    }
                }
            }

            // minValue moves 5 below the lowest value and maxValue becomes the span from there,
            // which is at least 5. Example: temperatures 10 to 20 give minValue 5 and a span of
            // 15.
            minValue -= 5.0f;
            maxValue -= minValue;
            // A quarter of the height above the time strip is kept as margin at the top and
            // bottom, so the span is scaled into the middle half.
            float plotHeight = this.getMeasuredHeight() - 21.0F;
            float margin = plotHeight * 0.25f;
            float scale;
            if (maxValue > 0.0F) {
                scale = (plotHeight - 2.0f * margin) / maxValue;
            } else {
                scale = 5.0f;
            }

            this.curvePoints.clear();
            this.valueLabels.clear();
            this.windDirectionLabels.clear();
            this.iconInfos.clear();
            // Icons are a quarter of the view height, clamped to at least 1 px.
            int iconSize = (int)(getMeasuredHeight()*0.25);
            if (iconSize == 0) {
                iconSize = 1;
            }

            int pointIndex = 0;

            Iterator<HourlyForecast> fI = forecastList.iterator();

            while (fI.hasNext()) {
                HourlyForecast forecast = fI.next();
                float value = 0.0f;
                if (this.graphType == GraphView.GraphType.FORECAST && forecast.temperature != null) {
                    value = (float)forecast.temperature.getValue(tempUnit, tempUnit);
                } else if (this.graphType == GraphView.GraphType.WIND && forecast.windSpeed != null) {
                    value = (float)forecast.windSpeed.getValue(windUnit, windUnit);
                } else if (forecast.precipitationProbability == null) {
                    value = 0.0f;
                } else {
                    value = (float)forecast.precipitationProbability.getSourceValue();
                }

                // Example with height 221, so plotHeight 200, margin 50 and scale 100/15: value 10
                // gives 10-5-5=0, so y 150; value 20 gives 10 times 6.67, so y about 83. The
                // lowest value always lands at plotHeight minus margin.
                value -= minValue;
                float offset = (value - 5.0f) * scale;
                // Uses the x of the hour label built for the same forecast, because both passes
                // walk the list in the same order.
                float x = (this.timeLabels.get(pointIndex)).x;
                Point point = new Point((int) x, (int) (plotHeight - margin - offset));
                this.curvePoints.add(point);
                String labelText = "";
                String directionText = "";
                float displayValue;
                if (this.graphType == GraphType.FORECAST && forecast.temperature != null) {
                    displayValue = (float)forecast.temperature.getValue(tempUnit, tempUnit);
                    labelText = labelText + Math.round(displayValue) + "\u00ba";
                } else if(this.graphType == GraphType.WIND && forecast.windSpeed != null) {
                    displayValue = (float)forecast.windSpeed.getValue(windUnit, windUnit);
                    // Wind speed is truncated, with a leading space below 10, so 7.8 gives " 7"
                    // and 12.3 gives "12".
                    if(displayValue < 10.0F) {
                        labelText = labelText + " " + (int)displayValue;
                    } else {
                        labelText = labelText + (int)displayValue;
                    }
                    if (forecast.windDirection != null) {
                        directionText = UnitConverter.degreesToCompass(forecast.windDirection.getSourceValue());
                    }
                } else if(forecast.precipitationProbability != null) {
                    labelText = labelText + Math.round(forecast.precipitationProbability.getSourceValue()) + "%";
                }

                GraphView.CurveLabel valueLabel = new GraphView.CurveLabel();
                valueLabel.text = labelText;
                valueLabel.x = point.x;
                // Value labels sit one eighth of the view height below their curve point.
                valueLabel.y = point.y + this.getMeasuredHeight() / 8;
                this.valueLabels.add(valueLabel);

                // Remember where the current hour's value label sits
                if (sameHour(now, forecast.validBegin)) {
                    int xtest = getMeasuredHeight() / 10;
                    int ytest = getMeasuredHeight() / 15;
                    nowp2 = new Point((int) valueLabel.x + xtest, (int) (valueLabel.y + ytest));
                }

                GraphView.CurveLabel directionLabel = new GraphView.CurveLabel();
                directionLabel.x = point.x;
                // Placeholder position; onDraw recomputes x and y above the icon before drawing.
                directionLabel.y = 16 - 1.0F;
                directionLabel.text = directionText;
                this.windDirectionLabels.add(directionLabel);
                int iconId;
                if (this.graphType == GraphType.FORECAST) {
                    // Weather icons use the forecast's condition code and a night flag taken from
                    // daylight; WIND and PRECIP each use one fixed icon.
                    iconId = ImageUtil.getSybeMexIcon(forecast.weatherCodeValue, !forecast.daylight);
                } else if(this.graphType == GraphType.WIND) {
                    iconId = ImageUtil.getSybeMexIcon(9100, false);
                } else {
                    iconId = ImageUtil.getSybeMexIcon(14, false);
                }

                Bitmap bitmap = MediaManager.getInstance().getBitmap(this.getContext(), iconId, iconSize);
                int width = bitmap.getWidth();
                int halfWidth = bitmap.getWidth() / 2;
                int quarterWidth = bitmap.getWidth() / 4;
                int height = bitmap.getHeight();
                // The icon's left edge sits a quarter of its width left of the value label's x,
                // and its bottom sits half its width above the label's baseline.
                this.iconInfos.add(new GraphView.IconInfo(bitmap, valueLabel.x - quarterWidth, valueLabel.y - halfWidth - height, width, height));
                ++pointIndex;
            }

            // Built only once curvePoints holds one point per forecast.
            this.dataPath = this.buildDataPath();
        }
    }

    public static enum GraphType {
        FORECAST,
        PRECIP,
        WIND
    }

    /**
     * Bitmap with its top-left drawing position and size; onDraw uses the width to place the
     * direction text.
     */
    private class IconInfo {
        public Bitmap icon;
        public float x;
        public float y;
        public int width;
        public int height;

        public IconInfo(Bitmap icon, float x, float y, int width, int height) {
            this.icon = icon;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Text drawn at a baseline point. Its white paint takes its text size from a tenth of the
     * view's measured height at construction, so a label built before measuring has size 0 and
     * keeps it.
     */
    private class CurveLabel {
        public float x;
        public float y;
        public String text;
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public CurveLabel() {
            this.paint.setStrokeWidth(1.0F);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(GraphView.this.getResources().getColor(R.color.white));
            this.paint.setTextSize((float)GraphView.this.getMeasuredHeight()/10);
        }

        public void addToCanvas(Canvas canvas) {
            canvas.drawText(this.text, this.x, this.y, this.paint);
        }
    }
}
