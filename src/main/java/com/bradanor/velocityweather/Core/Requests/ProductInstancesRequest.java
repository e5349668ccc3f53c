package com.bradanor.velocityweather.Core.Requests;

import androidx.annotation.Nullable;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

/**
 * The instances of a product, oldest first. With a time, the count instances after it (count > 0)
 * or the -count instances before it (count < 0); without one, the first or last of those the
 * product has now.
 */
public class ProductInstancesRequest extends APIRequest<ProductInstanceArray> {
    public ProductInstancesRequest(String productCode, String productConfig, @Nullable ZonedDateTime time, int count) {
        super("products/instances.json", parameters(productCode, productConfig, time, count), reply -> {
            ProductInstanceArray instances = APIRequest.items(reply, new ProductInstanceArray(new ArrayList<>()), ProductInstance::new);
            // A reply without a "meta" object throws here; a missing forecast_issued_time leaves
            // forecastIssuedTime null rather than empty.
            instances.forecastIssuedTime = reply.getJSONObject("meta").optString("forecast_issued_time", null);
            return instances;
        });
    }

    private static APIParameters parameters(String productCode, String productConfig, ZonedDateTime time, int count) {
        // The count is sent with its sign, so -1 asks for the one instance before the time.
        APIParameters parameters = new APIParameters("product", productCode).put("config", productConfig)
                .put("count", String.valueOf(count));
        // ISO_INSTANT writes the time in UTC with a Z, so 12:00+02:00 is sent as 10:00:00Z. A null
        // time leaves the parameter out.
        return time == null ? parameters : parameters.put("time", time.format(DateTimeFormatter.ISO_INSTANT));
    }
}
