package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' marker options (see maps/MapView). */
public final class MarkerOptions {
    public LatLng position;
    public BitmapDescriptor icon;
    public boolean draggable;
    public boolean visible = true;
    public float anchorU = 0.5F, anchorV = 1.0F;
    public float infoWindowAnchorU = 0.5F, infoWindowAnchorV = 0.0F;
    public float zIndex;
    public float rotation;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }

    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }

    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }

    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }

    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }

    public MarkerOptions infoWindowAnchor(float u, float v) { infoWindowAnchorU = u; infoWindowAnchorV = v; return this; }

    public MarkerOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }

    public MarkerOptions rotation(float rotation) { this.rotation = rotation; return this; }
}
