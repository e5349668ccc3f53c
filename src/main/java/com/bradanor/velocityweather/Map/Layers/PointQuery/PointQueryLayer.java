/*
 * Places a single pin for a point query and shows the query's description in an info window.
 * showPointQuery replaces any earlier pin, stores the query, then notifies the click listener and
 * opens the info window if enabled. Selecting another marker, or calling hidePointQuery, removes
 * the pin. The marker field is the state that getInfoContents, getLocation and onSelectMarker
 * compare against.
 */
package com.bradanor.velocityweather.Map.Layers.PointQuery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Core.MediaManager;
import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A PointQueryLayer is a layer that supports PointQuerys.
 *
 */
public class PointQueryLayer extends Layer
{
	/**
	 * A listener that is called when a PointQuery is shown on the map.
	 */
	public interface OnPointQueryClickListener
	{
		void onClick(PointQuery pointQuery);
	}
	
	public Marker marker;
	public OnPointQueryClickListener clickListener;
	public PointQuery pointQuery;
	
	@Override
	public void onCreate(LayerOptions layerOptions)
	{
	
	}
	
	@Override
	public View getInfoContents(Context context, Marker marker)
	{
		// Also returns null while no pin is shown, because equals against a null field is false.
		if (!marker.equals(this.marker))
			return null;
		
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View contentsView = inflater.inflate(R.layout.wm_info_window_layout, null);
		
		TextView titleTextView = contentsView.findViewById(R.id.wm_infoWindow_TextView_title);
		TextView subtitleTextView = contentsView.findViewById(R.id.wm_infoWindow_TextView_subtitle);
		ImageView weatherImageView = contentsView.findViewById(R.id.wm_infoWindow_ImageView_weatherImage);
		ImageView arrowImageView = contentsView.findViewById(R.id.wm_infoWindow_ImageView_arrowImage);
		
		// A pin can be shown with a null query; the window then reads "No data".
		if (pointQuery == null)
			titleTextView.setText("No data");
		else
			titleTextView.setText(pointQuery.getDescription());
		
		// Only the title is used, so the layout's subtitle and both images stay hidden.
		subtitleTextView.setVisibility(View.GONE);
		weatherImageView.setVisibility(View.GONE);
		arrowImageView.setVisibility(View.GONE);
		
		return contentsView;
	}
	
	public void setOnPointQueryClickListener(OnPointQueryClickListener listener)
	{
		clickListener = listener;
	}
	
	public LatLng getLocation()
	{
		// Null while no pin is on the map.
		return (marker != null) ? marker.getPosition() : null;
	}
	
	@Override
	public boolean onSelectMarker(@NonNull Marker marker)
	{
		// Selecting any marker other than the pin removes the pin. The selection is reported as
		// handled in every case.
		if (!marker.equals(this.marker))
		{
			hidePointQuery();
		}
		return true;
	}
	
	public void showPointQuery(LatLng location, PointQuery pointQuery)
	{
		// Clears other selections, then removes the previous pin, so at most one pin exists at a
		// time.
		deselectWeatherMapMarkers();
		
		if (marker != null)
			removeMarker(marker);
		
		this.pointQuery = pointQuery;
		
		final int width = 35;
		final int resourceId = R.drawable.wm_pin_point_query;
		final float density = getContext().getResources().getDisplayMetrics().density;
		// Converts the 35 dp width to pixels; for example, density 2 gives 70 px.
		int widthPixel = (int) (width * density);
		
		MarkerOptions options = new MarkerOptions()
				.position(location)
				.icon(MediaManager.getInstance().getBitmapDescriptor(getContext(), resourceId, widthPixel))
				.draggable(false)
				.visible(true)
				.infoWindowAnchor(0.35F, 0.0F)
				.anchor(0.35F, 1.0F)
				.zIndex(getZIndex());

		marker = addMarker(options);
		
		// The listener runs after the new marker is stored, so getLocation already returns the new
		// position inside the callback.
		if (clickListener != null)
			clickListener.onClick(pointQuery);
		if (isUseInfoWindow())
			marker.showInfoWindow();
	}
	
	public void hidePointQuery()
	{
		if (marker != null)
		{
			removeMarker(marker);
			marker = null;
		}
	}
	
	@Override
	public void onDestroy()
	{
		if (marker != null)
			removeMarker(marker);
		clickListener = null;
	}
}
