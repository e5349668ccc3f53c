package com.bradanor.velocityweather.Map.Layers.NationalFutureProduct

import com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer.InstancesResult as PastAndFutureInstancesResult
import com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer.IssuedTimeInstancesCallback as PastAndFutureIssuedTimeInstancesCallback
import com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer.ListInstancesCallback as PastAndFutureListInstancesCallback

// TaskRunner task 4 merges its two loaders' replies as task 6 does; the past-and-future layer's
// result and callbacks serve it under the names it uses.
typealias InstancesResult = PastAndFutureInstancesResult
/**
 * These are aliases, not new types, so values pass freely between this package and the
 * past-and-future layer's.
 */
typealias ListInstancesCallback = PastAndFutureListInstancesCallback
typealias IssuedTimeInstancesCallback = PastAndFutureIssuedTimeInstancesCallback
