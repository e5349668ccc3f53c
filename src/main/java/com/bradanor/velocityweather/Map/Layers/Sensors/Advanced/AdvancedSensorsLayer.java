/*
 * Draws each sensor as two markers at its coordinate. The first is a rotated bitmap holding a
 * circle, filled according to cloud cover or flight category, and a wind barb whose strokes encode
 * speed in knots. The second is an unrotated label bitmap holding temperature, dew point and the
 * station identifier. Both markers are registered with one SensorModel, so a tap on either
 * resolves to the same sensor. onCreate requires AdvancedSensorsLayerOptions before delegating to
 * SensorsLayer.
 */
package com.bradanor.velocityweather.Map.Layers.Sensors.Advanced;

import geometry.GeometryUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Sensor;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Map.Layers.Sensors.SensorModel;
import com.bradanor.velocityweather.Map.Layers.Sensors.SensorsLayer;
import com.bradanor.velocityweather.Utilities.FlightCategoryHelper;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mapbox.android.telemetry.MarkerIconUtils;

/**
 * An impementation of the SensorsLayer that displays a wind barb at each sensor location.
 *
 */
public class AdvancedSensorsLayer extends SensorsLayer
{
	@Override
	public void addSensorMarker(Sensor sensor, Condition condition)
	{
		// Wind direction minus 90 degrees, folded into the 0 to 360 range; for example, 45 gives
		// -45, then 315. A missing direction leaves 0.
		float rotation = 0F;
		
		if (condition.windDirection != null)
			rotation = (float) (condition.windDirection.getSourceValue() - 90);
		
		while (rotation < 0)
			rotation += 360;
		
		float density = getScale();
		int windBarbWidth = (int) (65 * density);
		int windBarbHeight = (int) (30 * density);
		Bitmap windbarbicon = Bitmap.createBitmap(windBarbWidth, windBarbHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(windbarbicon);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// Circle radius is a third of the bitmap height minus a 2 dp margin. At density 2 the 60
		// px tall bitmap gives 20 - 4 = 16 px, centred at (20, 20), so the circle meets the 4 px
		// margin.
		int circleSize = (canvas.getHeight()/3) - (int) (2 * density);
		Point center = new Point((int)(2 * density) + circleSize, (int)(2 * density) + circleSize);
		Rect rect = new Rect(center.x - circleSize, center.y - circleSize, center.x + circleSize, center.y + circleSize);
		
		// Same offset as the rotation but not folded; it only sets where the pie wedge starts.
		double angle = 0;
		if (condition.windDirection != null)
			angle = condition.windDirection.getSourceValue() - 90;
		
		long singles = 0;
		int fullBarbs = 0;
		double speedKts = 0;
		
		if (condition.windSpeed != null)
		{

			int speed = 0;
			// Barbs count knots (1 m/s = 1.943844 kt) in either measurement system.
			speedKts = condition.windSpeed.getValue(Units.MeterPerSecond, Units.MeterPerSecond) * 1.943844492440605;
			// Above 5 kt, the truncated speed splits into tens and units; for example, 27 kt gives
			// 2 full barbs and 7 singles. At or below 5 kt only rounded singles remain, so exactly
			// 5 kt gives 5 singles.
			if (speedKts > 5)
			{
				speed = (int) speedKts;

				// split the speed into ten-unit barbs and the remainder
				singles = speed % 10;
				fullBarbs = speed / 10;
			}
			else
				singles = Math.round(speedKts);
	
		}
		
		// header stroke line
		if (speedKts > 0)
		{
            // At 50 kt or more, the counts are overridden to one full barb and no half barb. One
            // extra stroke is also drawn, running from 6 radii to 4 radii right of the centre.
            if (speedKts >= 50)
            {
                fullBarbs = 1;
                singles = 0;
                MarkerIconUtils.drawBarbStroke(canvas, paint, density,
						new Point(center.x + circleSize + circleSize * 5, center.y + circleSize * 2),
						new Point(center.x + circleSize + circleSize * 3, center.y),
						MarkerIconUtils.flightCategoryColor(condition), true);
            }

			// Each full barb is shifted 0.9 further along the shaft per index, with positions
			// computed by GeometryUtils.computeCoordinate from the circle's right edge.
			for (int i = 0; i < fullBarbs; i++)
			{
				MarkerIconUtils.drawBarbStroke(canvas, paint, density,
						new Point((int) GeometryUtils.computeCoordinate(4, 0.9D * i, circleSize, center.x + circleSize), center.y),
						new Point((int) GeometryUtils.computeCoordinate(5, 0.9D * i, circleSize, center.x + circleSize), center.y + circleSize * 2),
						MarkerIconUtils.flightCategoryColor(condition),
						true);
			}
			
			// A remainder of 5 or more draws one shorter stroke after the full barbs. For 27 kt
			// its offset is 0.9 × 2 = 1.8; with no full barbs it stays at 0.9. Remainders below 5
			// draw nothing extra.
			if (singles >= 5)
			{
				double barbOffset = 0.9;
				if (fullBarbs != 0)
					barbOffset *= fullBarbs;
				else
					barbOffset *= 1;
                MarkerIconUtils.drawBarbStroke(canvas, paint, density,
						new Point((int) GeometryUtils.computeCoordinate(4, barbOffset, circleSize, center.x + circleSize), center.y),
						new Point(center.x + circleSize + (int) ((5 - barbOffset - 0.5) * circleSize) , center.y + circleSize),
						MarkerIconUtils.flightCategoryColor(condition),
						true);
			}
			
			// core stroke line
			MarkerIconUtils.drawBarbStroke(canvas, paint, density,
					new Point(center.x + circleSize, center.y),
					new Point(center.x + circleSize + (int)(4.1 * circleSize), center.y),
					MarkerIconUtils.flightCategoryColor(condition),
					false);
		}
		
		// pie chart
		float start_angle = (float) (-90 - angle);
		// A full 360 degrees fills the circle when neither cloud cover nor METAR visibility is
		// available.
		float sweep_angle = 360F;

		if (condition.cloudCover != null)
		{
			double cloudCover = condition.cloudCover.getSourceValue();
			
			// Cloud cover is quantised to quarters; for example, 60 fills 180 degrees, and
			// anything below 25 leaves the circle empty.
			if (cloudCover < 25)
				sweep_angle = 0;
			else if (cloudCover < 50)
				sweep_angle = 90;
			else if (cloudCover < 75)
				sweep_angle = 180;
			else if (cloudCover < 100)
				sweep_angle = 270;
			else
				sweep_angle = 360;
		}
		else if (condition.rawMetar != null && condition.visibility != null)
		{
			// Treats the visibility source value as metres and converts it to statute miles for
			// the flight-category lookup.
			double visibilityMiles = condition.visibility.getSourceValue() * 0.000621371204033494;

			int flightCategory = FlightCategoryHelper.getFlightCategory(condition.rawMetar, visibilityMiles);

			// Categories 0, 1 and 2 fill a quarter, a half and three quarters; any other value
			// fills the whole circle.
			if (flightCategory == 0)
				sweep_angle = 90;
			else if (flightCategory == 1)
				sweep_angle = 180;
			else if (flightCategory == 2)
				sweep_angle = 270;
			else
				sweep_angle = 360;
		}

		paint.setColor(MarkerIconUtils.flightCategoryColor(condition));
		paint.setStyle(Paint.Style.FILL);
		RectF circleRect = new RectF(center.x - circleSize, center.y - circleSize, center.x + circleSize, center.y + circleSize);
		canvas.drawArc(circleRect, start_angle, sweep_angle, true, paint);
		
		// Partial wedges get a thin black edge so the filled sector stands out. Empty and full
		// circles skip this.
		if (sweep_angle < 360 && sweep_angle != 0)
		{
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(density);
			paint.setColor(Color.BLACK);
			canvas.drawArc(circleRect, start_angle, sweep_angle, true, paint);
		}
		
		// outer circle
		paint.setStrokeWidth(3 * density);
		paint.setColor(MarkerIconUtils.flightCategoryColor(condition));
		paint.setStyle(Paint.Style.STROKE);
		// A coloured ring 3 dp wide is drawn over the circle edge, then framed by thin black rings
		// just inside and just outside it.
		canvas.drawOval(new RectF(rect.left, rect.top, rect.right, rect.bottom), paint);
		
		// stroke the outer circle
		paint.setStrokeWidth(density);
		paint.setColor(Color.BLACK);

        canvas.drawOval(new RectF(rect.left + 2 * density, rect.top + 2 * density, rect.right - 2 * density, rect.bottom - 2 * density), paint);
        canvas.drawOval(new RectF(rect.left - density, rect.top - density, rect.right + density, rect.bottom + density), paint);

		// The descriptor keeps the bitmap for the map to draw, so it is not recycled.
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(windbarbicon);
		
		// The anchor (0.15, 0.33) is roughly the circle centre within the bitmap, e.g. 20/130 and
		// 20/60 at density 2, so the icon rotates about the sensor point.
		Marker marker = addMarker(new MarkerOptions()
				.position(sensor.coordinate)
				.anchor(0.15F, 0.33F)
				.icon(bitmapDescriptor)
				.rotation(rotation)
				.zIndex(getZIndex()));
	
		// The label is 30 dp tall, and its text is sized to 45% of that height.
		int width = (int) (30 * getScale());
		
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(width * 0.45f);
		
		// maxW becomes the widest of the three texts, so either side of the label has room for the
		// longest one.
		float maxW = 0.0F;
		if (condition.temperature != null)
		{
			float w = p.measureText(condition.temperature.getDescription(Units.Celsius, Units.Fahrenheit));
			if (w > maxW)
				maxW = w;
		}
		if (condition.dewPoint != null)
		{
			float w = p.measureText(condition.dewPoint.getDescription(Units.Celsius, Units.Fahrenheit));
			if (w > maxW)
				maxW = w;
		}
		if (sensor.identifier != null)
		{
			// The identifier is measured and drawn without its first character.
			float w = p.measureText(sensor.identifier.substring(1));
			if (w > maxW)
				maxW = w;
		}
		
		// Width is 3 × maxW plus one height. A centre strip one height wide is left clear; the
		// values end at its left side and the identifier starts at its right side.
		int iconWidth = (int) (2 * maxW + width + maxW);
		Bitmap labelBitmap = Bitmap.createBitmap(iconWidth, width, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(labelBitmap);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		int w = canvas.getWidth();
		int h = canvas.getHeight();
		paint.setTextSize(h * 0.45f);

		if (condition.temperature != null)
		{
			paint.setColor(Color.RED);
			String tempString = condition.temperature.getDescription(Units.Celsius, Units.Fahrenheit);
			float tw = paint.measureText(tempString);
			// Values are right-aligned against the clear centre strip, with temperature on the
			// upper line and dew point on the lower line.
			canvas.drawText(tempString, w / 2 - h / 2 - tw, 
							h * 0.45f, paint);
		}
		
		if (condition.dewPoint != null)
		{
			paint.setColor(Color.parseColor("#FF009600"));
			String dewPointString = condition.dewPoint.getDescription(Units.Celsius, Units.Fahrenheit);
			float tw = paint.measureText(dewPointString);
			canvas.drawText(dewPointString, w / 2 - h / 2 - tw, 
							h * 0.9f, paint);
		}
		
		
		if (sensor.identifier != null)
		{
			paint.setColor(Color.BLACK);
			String stationId = sensor.identifier.substring(1);
			// A baseline at 72.5% of the height places the identifier between the two value lines.
			canvas.drawText(stationId, (w / 2) + h / 2, h * 0.725f, paint);
		}
		
		bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(labelBitmap);
		
		// The label is unrotated and centred on the sensor point, so it stays level while the barb
		// icon turns.
		Marker labelMarker = addMarker(new MarkerOptions()
				.position(sensor.coordinate)
				.anchor(0.5F, 0.5F)
				.icon(bitmapDescriptor)
				.zIndex(getZIndex()));
		
		// One model is shared by both markers, so selecting either marker yields the same sensor
		// and condition.
		SensorModel sensorModel = new SensorModel(sensor, condition);

		addMarkerModel(marker, sensorModel);
		addMarkerModel(labelMarker, sensorModel);
	}
	
	@Override
	public void onCreate(LayerOptions layerOptions)
	{
		// Rejects options of any other type before SensorsLayer.onCreate starts the first fetch.
		Preconditions.checkInstanceOf(layerOptions, AdvancedSensorsLayerOptions.class);
		super.onCreate(layerOptions);
	}
}
