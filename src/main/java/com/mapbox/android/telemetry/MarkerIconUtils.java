package com.mapbox.android.telemetry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Utilities.FlightCategoryHelper;

/** Drawing helpers of the map layers. */
public final class MarkerIconUtils {
    /** The buoy icon: a yellow disc with a dark ring, with the count written on it when above one. */
    public static Bitmap buoyIcon(int count, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The bitmap is 24 dp square, so at density 2 it is 48 px on each side.
        int size = Math.round(24 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(40, 40, 60));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.rgb(250, 200, 40));
        // Drawn over the dark disc with a radius 2 dp smaller, so the dark disc shows only as a 2
        // dp ring.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 2 * density, paint);
        if (count > 1) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            // The baseline is lowered by 4 dp so that the 12 dp digits sit about in the middle of
            // the disc.
            canvas.drawText(String.valueOf(count), size / 2f, size / 2f + 4 * density, paint);
        }
        return bitmap;
    }

    /** One stroke of a wind barb: the staff, or (barb true) a barb or pennant, a little heavier. */
    public static void drawBarbStroke(Canvas canvas, Paint paint, float density, Point from, Point to, int color, boolean barb) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth((barb ? 2f : 1.5f) * density);
        canvas.drawLine(from.x, from.y, to.x, to.y, paint);
    }

    /** A station's colour by its flight category (VFR green, MVFR blue, IFR red, LIFR magenta); dark grey without a METAR. */
    public static int flightCategoryColor(Condition condition) {
        // Checked first so that the category lookup never gets a null METAR or visibility.
        if (condition.rawMetar == null || condition.visibility == null) return Color.DKGRAY;
        // The source value is multiplied by miles per metre, so 10000 becomes about 6.2.
        switch (FlightCategoryHelper.getFlightCategory(condition.rawMetar, condition.visibility.getSourceValue() * 0.000621371204033494)) {
            case 0: return Color.rgb(0, 150, 0);
            case 1: return Color.rgb(0, 90, 230);
            case 2: return Color.rgb(220, 0, 0);
            // Every category other than 0, 1 and 2 gets magenta, not only LIFR.
            default: return Color.rgb(200, 0, 200);
        }
    }
}
