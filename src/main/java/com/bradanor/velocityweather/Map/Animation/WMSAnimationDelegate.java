/*
 * Callbacks that WMSAnimation makes on the layer showing it: the sorted instances after load, the
 * map rectangle before the first loading pass, start on every start, each frame as it is played,
 * and stop.
 */
package com.bradanor.velocityweather.Map.Animation;

import android.graphics.Bitmap;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Utilities.MapHelper;

import java.util.List;

/** The layer that shows a WMS animation's frames. */
public interface WMSAnimationDelegate {
    void prepareAnimation(MapHelper.WMSMapRect mapRect);

    void WMSUpdated(List<ProductInstance> instances, String forecastIssuedTime);

    void updateFrame(Animation animation, Bitmap frameBitmap);

    void startAnimation();

    void stopAnimation();
}
