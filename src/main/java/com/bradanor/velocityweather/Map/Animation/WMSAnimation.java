/*
 * Loads a product's instances, then plays them as WMS frames. load sorts the instances by date,
 * sizes the frame array to match and tells the delegate and listener. start launches one
 * background thread that fetches and decodes the frames in order, posting each bitmap into the
 * array on the main looper. Meanwhile a single posted runnable shows the current frame every
 * stepMs and wraps to the start. stop interrupts that thread, cancels the data source's requests
 * and resets the frames, so the next start fetches them again.
 */
package com.bradanor.velocityweather.Map.Animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Utilities.MapHelper;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Plays a product's instances as WMS frames of one map rectangle: the instance list comes from the
 * instances source, each frame from the data source on a worker thread, and the frames are handed
 * to the delegate one step at a time, oldest first, round and round.
 */
public class WMSAnimation extends Animation {
    public final float timestep;
    public final MapHelper.WMSMapRect mapRect;
    public final WMSAnimationDelegate delegate;
    public final WMSDataSource dataSource;
    public final WMSProductInstancesDataSource instancesSource;

    /**
     * This list is replaced whole on each load and kept sorted by date, which getStartDate and
     * getEndDate rely on.
     */
    public List<ProductInstance> instances = new ArrayList<>();
    /**
     * Parallel to instances. A null slot is a frame not yet loaded, or one whose fetch returned
     * null.
     */
    public Bitmap[] frames = new Bitmap[0];
    public int index;
    private boolean running;
    private int stepMs;
    /**
     * Null when no loading pass exists. start only creates a thread when this is null, so pause
     * followed by start resumes without refetching.
     */
    private Thread frameLoader;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance lets removeCallbacks in pause find and drop the exact step that
     * was posted.
     */
    private final Runnable step = this::step;

    public WMSAnimation(float timestep, MapHelper.WMSMapRect mapRect, WMSAnimationDelegate delegate,
                        WMSDataSource dataSource, WMSProductInstancesDataSource instancesSource) {
        this.timestep = timestep;
        this.mapRect = mapRect;
        this.delegate = delegate;
        this.dataSource = dataSource;
        this.instancesSource = instancesSource;
    }

    @Override
    public void load() {
        instancesSource.requestProductInstances(new WMSProductInstancesDataSource.InstancesCallback() {
            @Override
            public void onDataNotAvailable() {
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onInstancesLoaded(List loaded, String forecastIssuedTime) {
                // The loaded list is copied before sorting, so the source's list keeps its order.
                List<ProductInstance> sorted = new ArrayList<>((List<ProductInstance>) loaded);
                sorted.sort(Comparator.comparing(instance -> instance.date));
                instances = sorted;
                frames = new Bitmap[sorted.size()];
                delegate.WMSUpdated(sorted, forecastIssuedTime);
                if (listener != null) listener.onAnimationLoaded(WMSAnimation.this);
            }
        });
    }

    @Override
    public void start(int stepMs) {
        // With no instances there is nothing to show. The running check stops a second start from
        // posting a second step loop.
        if (instances.isEmpty() || running) return;
        this.stepMs = stepMs;
        running = true;
        if (frameLoader == null) {
            delegate.prepareAnimation(mapRect);
            // The thread captures this pass's list and array, so it keeps writing into them even
            // after load or stop replaces the fields.
            List<ProductInstance> toLoad = instances;
            Bitmap[] loaded = frames;
            frameLoader = new Thread(() -> {
                // The interrupt is checked between frames. stop also calls cancelWMSRequests for a
                // fetch that is already under way.
                for (int i = 0; i < toLoad.size() && !Thread.currentThread().isInterrupted(); i++) {
                    byte[] bytes = dataSource.requestWMSFrame(mapRect, toLoad.get(i), toLoad.get(i).time);
                    Bitmap frame = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    int at = i;
                    // The slot is filled on the main looper, the same thread step reads frames
                    // from.
                    handler.post(() -> loaded[at] = frame);
                }
            });
            frameLoader.start();
        }
        delegate.startAnimation();
        handler.post(step);
    }

    /** Shows the current frame once it has loaded, then moves on to the next. */
    private void step() {
        if (!running) return;
        // A null frame is retried every stepMs without advancing, so playback waits for frames in
        // order rather than skipping them.
        Bitmap frame = frames[index];
        if (frame != null) {
            delegate.updateFrame(this, frame);
            if (listener != null) listener.onAnimationFrame(this, instances.get(index).date, percent());
            // The index wraps to 0 after the last frame: with 3 frames it goes 0, 1, 2, 0.
            index = (index + 1) % frames.length;
        }
        handler.postDelayed(step, stepMs);
    }

    private int percent() {
        // This uses the index of the frame just shown. With 5 frames and index 2 it gives 2*100/4
        // = 50. With fewer than 2 frames it returns 100, which avoids dividing by zero.
        return frames.length < 2 ? 100 : index * 100 / (frames.length - 1);
    }

    @Override
    public void pause() {
        running = false;
        // Clearing running also stops a step that has already been dequeued. removeCallbacks drops
        // the pending one.
        handler.removeCallbacks(step);
    }

    @Override
    public void stop() {
        pause();
        if (frameLoader != null) frameLoader.interrupt();
        dataSource.cancelWMSRequests();
        frameLoader = null;
        // A new empty array discards the loaded bitmaps, so the next start, finding frameLoader
        // null, reloads them all.
        frames = new Bitmap[instances.size()];
        index = 0;
        delegate.stopAnimation();
    }

    @Override
    public void setProgress(int percent) {
        // Maps the percent to a frame index. With 5 frames, 50 gives 250/100 = 2, and 100 gives 5,
        // which is clamped to 4.
        if (frames.length > 0) index = Math.min(frames.length - 1, percent * frames.length / 100);
    }

    @Override
    public boolean isRunning() { return running; }

    @Override
    public ZonedDateTime getStartDate() { return instances.isEmpty() ? null : instances.get(0).date; }

    @Override
    public ZonedDateTime getEndDate() { return instances.isEmpty() ? null : instances.get(instances.size() - 1).date; }
}
