/*
 * Runs one of several unrelated background or UI jobs picked by an integer id, each reading its
 * input from two untyped slots that it casts to the types the job expects. The fetch jobs start
 * two asynchronous requests, block the running thread on a shared CountDownLatch until both are
 * done, then merge the results held in a shared result object and hand them to a callback. The
 * instance-list jobs (ids 4 and 6) do not report directly: they post a second TaskRunner, with id
 * 5 or 7, to the main looper, which reads the same result object there. The remaining ids either
 * search outward for a weather condition, build map pin data, start an ad load, sync two location
 * models or reveal a view.
 */
package app.tasks

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import com.bradanor.mobilemet.utils.RCValues
import com.bradanor.velocityweather.Core.APICallback
import com.bradanor.velocityweather.Core.Methods.APITropical
import com.bradanor.velocityweather.Core.Methods.ConeForecastCallback
import com.bradanor.velocityweather.Core.Methods.HistoryCallback
import com.bradanor.velocityweather.Core.Methods.TropicalCycloneResults
import com.bradanor.velocityweather.Core.Models.Observation.Condition
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalConeForecastArray
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCyclone
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalCycloneArray
import com.bradanor.velocityweather.Core.Models.Tropical.TropicalHistoryArray
import com.bradanor.velocityweather.Core.Requests.METARRequest
import com.bradanor.velocityweather.Core.Requests.RadiusConditionSearch
import com.bradanor.velocityweather.Map.Animation.WMSProductInstancesDataSource
import com.bradanor.velocityweather.Map.Layers.MetarPin.MetarPinContract
import com.bradanor.velocityweather.Map.Layers.MetarPin.MetarPinData
import com.bradanor.velocityweather.Map.Layers.MetarPin.MetarPinResult
import com.bradanor.velocityweather.Map.Layers.NationalFutureProduct.NationalFutureProductInstancesLoader
import com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer.PastAndFutureProductInstancesLoader
import com.bradanor.velocityweather.Utilities.Preconditions
import com.sybemex.forecastsdk.models.BSWeatherLocationModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore

/**
 * A Runnable whose meaning depends on taskId: target and argument are cast unchecked inside run,
 * so a mismatched pair throws ClassCastException when run. Any taskId other than 0 to 8 or 12 does
 * nothing.
 */
class TaskRunner(
    val target: Any?,
    val argument: Any?,
    val taskId: Int) : Runnable {

    override fun run() {
        // The when has no else branch, so any other id returns without doing anything.
        when (taskId) {
            0 -> {
                val rcValues = target as RCValues
                val activity = argument as AppCompatActivity
                val key = rcValues.interstitialAdUnit.key
                val adRequest = AdRequest.Builder().build()
                // The load callback is given both rcValues and the activity; only the application
                // context is passed to the SDK load call.
                InterstitialAd.load(activity.applicationContext, key, adRequest, InterstitialLoadCallback(rcValues, activity))
                // load the interstitial again after 55 minutes
                rcValues.handler.postDelayed(rcValues.interstitialReload, 3300000L)
            }

            1 -> {
                val tropicalCycloneProductRequest = target as APITropical.TropicalCycloneProductRequest
                val apiCallback = argument as APICallback<TropicalCycloneArray>
                val holder = TropicalCycloneResults()
                holder.histories = TropicalHistoryArray()
                holder.cones = TropicalConeForecastArray()
                // Count of two matches the two requests started below; each callback is handed
                // this latch together with the shared holder.
                val latch = CountDownLatch(2)
                tropicalCycloneProductRequest.historyRequest.executeAsync(HistoryCallback(holder, latch))
                tropicalCycloneProductRequest.coneForecastRequest.executeAsync(ConeForecastCallback(holder, latch))
                try {
                    // Blocks the running thread, so this branch must not run on the main thread.
                    // If interrupted, the trace is printed and merging goes on with whatever the
                    // holder holds at that moment.
                    latch.await()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                val tropicalConeForecastArray = holder.cones
                val tropicalHistoryArray = holder.histories
                Preconditions.checkNotNull(tropicalConeForecastArray, "cones cannot be null")
                Preconditions.checkNotNull(tropicalHistoryArray, "histories cannot be null")
                val cyclones = TropicalCycloneArray()
                // Names from both arrays go into one set, so each storm yields exactly one
                // cyclone. With cones {A, B} and histories {B, C}, A is built from its cone only,
                // B from both and C from its history only, giving three cyclones. A name repeated
                // within one array is still used only once. Output order follows HashSet
                // iteration, not the input order.
                val names: MutableSet<String> = HashSet()
                for (cone in tropicalConeForecastArray) {
                    names.add(cone.name)
                }
                for (history in tropicalHistoryArray) {
                    names.add(history.name)
                }
                for (name in names) {
                    val cone = tropicalConeForecastArray.getTropicalConeForecast(name)
                    val history = tropicalHistoryArray.getTropicalConeForecast(name)
                    // A name always comes from one of the arrays, so at least one lookup is
                    // expected to succeed; if neither does, that name is skipped.
                    if (cone != null && history != null) {
                        cyclones.add(TropicalCyclone(history, cone))
                    } else if (cone != null) {
                        cyclones.add(TropicalCyclone(cone))
                    } else if (history != null) {
                        cyclones.add(TropicalCyclone(history))
                    }
                }
                // The list, empty when there are no storms, is reported when no error was recorded;
                // with an error the error wins.
                if (holder.error == null) {
                    tropicalCycloneProductRequest.handleResult(apiCallback, cyclones)
                } else holder.error?.let { e ->
                    tropicalCycloneProductRequest.handleError(
                        apiCallback,
                        e
                    )
                }
            }

            2 -> {
                val metarRequest = target as METARRequest
                val callback = argument as APICallback<Condition>
                var radiusInMiles = 25f
                var condition: Condition?

                // widen the search radius in steps of 25 until a condition is found
                do {
                    try {
                        // The only permit is taken at once, so the second acquire blocks this
                        // thread until a release is made on this semaphore, which is handed to the
                        // search. The search runs on its own thread while this one waits.
                        val semaphore = Semaphore(1)
                        semaphore.acquire()
                        val runnable: Runnable = RadiusConditionSearch(metarRequest, radiusInMiles, semaphore)
                        val thread = Thread(runnable)
                        thread.start()
                        semaphore.acquire()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    // The radius grows after each search, so the searches run at 25, 50, 75 and
                    // 100 miles; after the 100-mile pass it becomes 125, which fails the test
                    // below and ends the loop. That is at most four passes.
                    radiusInMiles += 25f
                    // The result is read from the request object, which the search writes; the
                    // request is shared between the two threads.
                    condition = metarRequest.radiusCondition
                } while (condition == null && radiusInMiles < 101f)

                // The order of preference is: a condition found within the radius, then a recorded
                // error, then the fallback condition, and last a generated error.
                if (condition != null) {
                    metarRequest.handleResult(callback, condition)
                } else {
                    val error = metarRequest.error
                    if (error != null) {
                        metarRequest.handleError(callback, error)
                    } else {
                        val fallbackCondition = metarRequest.fallbackCondition
                        if (fallbackCondition != null) {
                            metarRequest.handleResult(callback, fallbackCondition)
                        } else {
                            metarRequest.handleError(callback,  Error("parser has returned null"))
                        }
                    }
                }
            }

            3 -> {
                val target = target as MetarPinResult
                val targetCallback = argument as MetarPinContract.LoadMetarPinDataCallback
                val placemark = target.placemark
                val condition = target.condition
                // Both the placemark and the condition are required; if either is missing, the
                // callback gets onDataNotAvailable even if alerts exist.
                if (placemark != null && condition != null) {
                    val data = MetarPinData(placemark, condition)
                    // Alerts are attached after construction and may be whatever the result holds,
                    // including none.
                    data.setAlerts(target.alerts)
                    targetCallback.onMetarPinDataLoaded(data)
                } else {
                    targetCallback.onDataNotAvailable()
                }
            }

            4 -> {
                val loader = target as NationalFutureProductInstancesLoader
                val callback = argument as WMSProductInstancesDataSource.InstancesCallback
                val latch = CountDownLatch(2)
                val instancesResult = com.bradanor.velocityweather.Map.Layers.NationalFutureProduct.InstancesResult()
                // Starts with an empty list and no issued time, so if a callback never fills them,
                // task 5 reports no data.
                instancesResult.instances = ArrayList<Any?>()
                instancesResult.forecastIssuedTime = null
                loader.instancesLoader.requestProductInstances(com.bradanor.velocityweather.Map.Layers.NationalFutureProduct.ListInstancesCallback(instancesResult, latch))
                loader.issuedTimeLoader.requestProductInstances(com.bradanor.velocityweather.Map.Layers.NationalFutureProduct.IssuedTimeInstancesCallback(instancesResult, latch))
                try {
                    latch.await()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // Hands the filled result to task 5 on the main looper, so the callback runs on
                // the main thread rather than on this blocked worker.
                Handler(Looper.getMainLooper()).post(TaskRunner(instancesResult, callback,5))
            }

            5 -> {
                val target = target as com.bradanor.velocityweather.Map.Layers.NationalFutureProduct.InstancesResult
                val targetCallback = argument as WMSProductInstancesDataSource.InstancesCallback
                // An empty list counts as no data; the issued time is passed along even when it is
                // still null.
                if (!target.instances.isEmpty()) {
                    targetCallback.onInstancesLoaded(target.instances, target.forecastIssuedTime)
                } else {
                    targetCallback.onDataNotAvailable()
                }
            }

            6 -> {
                val loader = target as PastAndFutureProductInstancesLoader
                val callback = argument as WMSProductInstancesDataSource.InstancesCallback
                val latch = CountDownLatch(2)
                val instancesResult = com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer.InstancesResult()
                instancesResult.instances = ArrayList<Any?>()
                instancesResult.forecastIssuedTime = null
                loader.pastLoader.requestProductInstances(com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer.ListInstancesCallback(instancesResult, latch))
                loader.futureLoader.requestProductInstances(com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer.IssuedTimeInstancesCallback(instancesResult, latch))
                try {
                    latch.await()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // Same pattern as task 4, but with the past and future loaders, and result
                // delivery on the main thread through task 7.
                Handler(Looper.getMainLooper()).post(TaskRunner(instancesResult, callback, 7))
            }

            7 -> {
                val target = target as com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer.InstancesResult
                val targetCallback = argument as WMSProductInstancesDataSource.InstancesCallback
                if (!target.instances.isEmpty()) {
                    targetCallback.onInstancesLoaded(target.instances, target.forecastIssuedTime)
                } else {
                    targetCallback.onDataNotAvailable()
                }
            }

            8 -> {
                val model = target as BSWeatherLocationModel
                val otherModel = argument as BSWeatherLocationModel
                // Both models are passed in the order given, target first and argument second.
                BSWeatherLocationModel.syncLocation(model, otherModel)
            }

            12 -> {
                val view = target as View
                // The view is made visible before the animation starts, so the animation plays on
                // a shown view.
                view.setVisibility(View.VISIBLE)
                view.startAnimation(argument as Animation)
            }
        }
    }
}
