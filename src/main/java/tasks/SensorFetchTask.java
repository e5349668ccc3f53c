/*
 * Runs in two stages. On the executor it walks the layer's sensor array, skips stations outside
 * the query bounds, and fetches each remaining station's condition synchronously, keeping sensors
 * and conditions in parallel lists with matching indexes. A main-thread post then removes every
 * marker the layer held and adds one marker per station that returned a condition. cancel sets a
 * flag that both stages check and also cancels the future.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Sensor;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Map.Layers.Sensors.SensorsLayer;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import regions.SensorRegionQuery;

/**
 * Fetches the conditions of the layer's stations inside a region on the layer's executor, then on
 * the main thread puts their markers in place of the ones the layer showed.
 */
public class SensorFetchTask {
    public final SensorsLayer layer;
    /**
     * cancel writes this flag and the worker and main threads read it, so volatile makes the write
     * visible to both.
     */
    private volatile boolean cancelled;
    private Future<?> future;

    public SensorFetchTask(SensorsLayer layer) {
        this.layer = layer;
    }

    public void executeOnExecutor(ExecutorService executor, SensorRegionQuery query) {
        future = executor.submit(() -> {
            List<Sensor> sensors = new ArrayList<>();
            List<Condition> conditions = new ArrayList<>();
            if (layer.sensorArray != null) {
                for (Sensor sensor : layer.sensorArray) {
                    // The flag is checked before each sensor, so a cancel takes effect between
                    // blocking fetches.
                    if (cancelled) return;
                    if (!query.bounds.contains(sensor.coordinate)) continue;
                    Condition condition = VelocityWeatherAPI.observations().getCondition(sensor.coordinate).executeSync();
                    // A station whose fetch returns null is left out, so it loses its marker in
                    // the swap below.
                    if (condition != null) {
                        sensors.add(sensor);
                        conditions.add(condition);
                    }
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (cancelled) return;
                for (Marker marker : new ArrayList<>((Set<Marker>) layer.markerModels.keySet())) layer.removeMarker(marker);
                layer.markerModels.clear();
                for (int i = 0; i < sensors.size(); i++) layer.addSensorMarker(sensors.get(i), conditions.get(i));
            });
        });
    }

    public void cancel(boolean mayInterrupt) {
        cancelled = true;
        if (future != null) future.cancel(mayInterrupt);
    }
}
