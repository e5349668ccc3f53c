package com.bradanor.velocityweather.Map.Layers.NationalFutureProduct;

import com.bradanor.velocityweather.Map.Animation.WMSProductInstancesDataSource;

/**
 * The two loaders whose replies TaskRunner task 4 merges: one gives the instances, the other the
 * forecast issued time.
 */
public class NationalFutureProductInstancesLoader {
    /**
     * Gives the instance list; the issued time is taken from the other loader.
     */
    public WMSProductInstancesDataSource instancesLoader;
    public WMSProductInstancesDataSource issuedTimeLoader;
}
