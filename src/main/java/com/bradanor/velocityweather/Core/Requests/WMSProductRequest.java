package com.bradanor.velocityweather.Core.Requests;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.bradanor.velocityweather.Core.APIParameters;

/**
 * A PNG frame of a product at a time, covering the box from sw to ne (spherical Mercator metres)
 * at the image size; a forecast frame may name its valid time.
 */
public class WMSProductRequest extends APIRequest<byte[]> {
    public WMSProductRequest(String productCode, String productConfig, PointF ne, PointF sw, int imageWidth,
                             int imageHeight, String time, @Nullable String validTime) {
        // The bbox is sw before ne, so minX,minY,maxX,maxY. For example, sw (-100,-50) and ne
        // (200,150) give -100.0,-50.0,200.0,150.0.
        super("products/wms.png", new APIParameters("product", productCode).put("config", productConfig).put("time", time)
                .put("bbox", sw.x + "," + sw.y + "," + ne.x + "," + ne.y)
                .put("width", String.valueOf(imageWidth)).put("height", String.valueOf(imageHeight)), null);
        // Added after super has built the parameters; a null validTime leaves it out.
        if (validTime != null) {
            parameters.put("valid_time", validTime);
        }
    }

    /** The image as sent; null when the request failed. */
    @Override
    public byte[] parseResponse(byte[] response) {
        // The bytes pass through unchanged; decoding them is up to the caller.
        return response;
    }
}
