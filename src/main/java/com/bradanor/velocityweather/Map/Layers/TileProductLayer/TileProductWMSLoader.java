/*
 * Supplies WMS frames for one product and source by building a WMSProductRequest. The request uses
 * the map rectangle's corners and image size plus the instance's time, and is executed
 * synchronously.
 */
package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Requests.WMSProductRequest;
import com.bradanor.velocityweather.Map.Animation.WMSDataSource;
import com.bradanor.velocityweather.Utilities.MapHelper;

public class TileProductWMSLoader implements WMSDataSource
{

    public final String productCode;
    public final String sourceId;

    public TileProductWMSLoader(String productCode, String sourceId)
    {
        this.productCode = productCode;
        this.sourceId = sourceId;
    }

    @Override
    public byte[] requestWMSFrame(MapHelper.WMSMapRect bbox, ProductInstance txtTime, String width)
    {
        // executeSync blocks the caller until the frame bytes return, so callers should not be on
        // the UI thread.
        return new WMSProductRequest(this.productCode, sourceId, bbox.ne, bbox.sw, bbox.imageWidth, bbox.imageHeight, txtTime.time, width).executeSync();
    }

    /**
     * Requests here are synchronous, so there is nothing to cancel.
     */
    @Override
    public void cancelWMSRequests() {}
}
