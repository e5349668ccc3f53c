/*
 * Rebuilds a PlacesChooserActivity.PlacesChooserResult from a parcel; it is the object held in
 * that class's CREATOR field.
 */
package com.bradanor.mobilemet.activities.places;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlacesChooserResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        // Starts from the defaults and overwrites every field in the order writeToParcel wrote
        // them; any other order would mix up the strings and the doubles.
        final PlacesChooserActivity.PlacesChooserResult res = new PlacesChooserActivity.PlacesChooserResult();

        res.placeID = in.readString ();
        res.name = in.readString ();
        res.lat = in.readDouble ();
        res.lon = in.readDouble ();
        res.country = in.readString();

        return res;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the given size, typed as PlacesChooserResult and holding only nulls.
        return new PlacesChooserActivity.PlacesChooserResult[size];
    }
}
