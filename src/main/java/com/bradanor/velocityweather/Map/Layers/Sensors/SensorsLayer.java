/*
 * Base for layers that draw sensor markers. onCreate loads the sensor list and fetches for the
 * visible region, and each camera change starts a fetch for the new bounds and zoom. Fetches run
 * as SensorFetchTask on one background thread, and starting a new fetch cancels the previous one.
 * Subclasses draw each sensor in addSensorMarker and register its markers through addMarkerModel,
 * which both tap handling and onDestroy rely on.
 */
package com.bradanor.velocityweather.Map.Layers.Sensors;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Sensor;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.SensorArray;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import regions.SensorRegionQuery;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.SensorFetchTask;

/**
 * An abstract layer that deals with Sensors
 *
 */
public abstract class SensorsLayer extends Layer
{
	/**
	 * A listener that is called when the user taps on a Sensor marker.
	 */
	public interface OnSensorClickListener 
	{
		void onClick(SensorModel sensorModel);
	}
	
	/**
	 * Maps each registered marker to its SensorModel; several markers may share one model.
	 */
	public final HashMap markerModels = new HashMap<Marker, SensorModel>();
	/**
	 * A single thread, so fetches run one at a time in the order they were submitted.
	 */
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	
	public OnSensorClickListener clickListener;
	public SensorFetchTask fetchTask;
	public SensorArray sensorArray;
	
	public void setOnSensorClickListener(OnSensorClickListener listener)
	{
		clickListener = listener;
	}
	
	public void addMarkerModel(Marker marker, SensorModel sensorModel)
	{
		markerModels.put(marker, sensorModel);
	}
	
	public abstract void addSensorMarker(Sensor sensor, Condition condition);

	@NonNull
	public SensorArray getSensors()
	{
		return VelocityWeatherAPI.miscellaneous().getSensors();
	}
	
	@Override
	public boolean onSelectMarker(@NonNull Marker marker)
	{
		// Null for a marker that was never registered, in which case the listener receives null.
		// The tap is reported as handled in every case.
		SensorModel selectedSensorModel = (SensorModel) markerModels.get(marker);
		
		if (isUseInfoWindow())
			marker.showInfoWindow();
		if (clickListener != null)
			clickListener.onClick(selectedSensorModel);
		
		return true;
	}
	
	@Override
	public void onCreate(LayerOptions layerOptions)
	{
		Preconditions.checkInstanceOf(layerOptions, SensorsLayerOptions.class);

		sensorArray = getSensors();

		refreshSensors(new SensorRegionQuery(getProjection().getVisibleRegion().latLngBounds, getCameraPosition().zoom));
	}
	
	@Override
	public void onDestroy()
	{
		if (fetchTask != null)
			fetchTask.cancel(true);
		
		// Removes every registered marker, then shuts the executor down, so no refresh should
		// start after this point.
		for (Marker marker : (Set<Marker>) markerModels.keySet())
		{
			removeMarker(marker);
		}
		markerModels.clear();
		executor.shutdown();
		
		clickListener = null;
	}

	public void refreshSensors(SensorRegionQuery	query)
	{
		// Cancels the previous fetch, interrupting it if it is running, so only the newest
		// region's fetch is in progress.
		if (fetchTask != null)
			fetchTask.cancel(true);

		fetchTask = new SensorFetchTask(this);
		fetchTask.executeOnExecutor(executor, query);
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition, Projection projection)
	{
		SensorRegionQuery query = new SensorRegionQuery(projection.getVisibleRegion().latLngBounds, cameraPosition.zoom);

		refreshSensors(query);
	}
}
