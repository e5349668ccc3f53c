/*
 * Packs many unrelated callback roles into one class holding three untyped slots, handle, extra
 * and payload, plus a kind tag set by each constructor. Each method casts the slots to the types
 * its role needs, so it works only on an instance whose slots were filled by the matching
 * constructor. Roles include a last-known-location lookup, DRM provisioning coordination, a lazily
 * resolved extractor constructor, reflective method lookup and invocation, a map-merging
 * accumulator, a line reader over a queue and a reader, marker icon sizing and style layer
 * placement. Only toString reads kind.
 */
package com.mapbox.android.telemetry;

import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.appcompat.app.y0_2;
import androidx.constraintlayout.core.PriorityGoalRow;
import androidx.constraintlayout.core.SolverVariable;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.drm.DefaultDrmSession;
import androidx.media3.exoplayer.drm.DefaultDrmSession$ProvisioningManager;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.extractor.DefaultExtractorsFactory$ExtensionLoader$ConstructorSupplier;
import androidx.media3.extractor.Extractor;

import com.annimon.stream.Collector;
import com.annimon.stream.function.BiConsumer;
import com.annimon.stream.function.BiFunction;
import com.annimon.stream.function.BinaryOperator;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Supplier;
import com.bradanor.velocityweather.Core.Client.Operations.TextProductOperation;
import com.bradanor.velocityweather.Utilities.JsonHelper;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.BaseMarkerOptions;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.microsoft.appcenter.channel.DefaultChannel;
import com.microsoft.appcenter.http.HttpResponse;
import com.microsoft.appcenter.http.ServiceCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class ReflectiveHelper implements inputcontent.Listener, DefaultDrmSession$ProvisioningManager, BiConsumer, Collector, ServiceCallback, CallAdapter {
    public Object handle;
    public Object extra;
    public Object payload;
    public static ReflectiveHelper sharedInstance;
    // Selects which role this instance plays in the shared callbacks.
    public int kind;

    public ReflectiveHelper(Object handle, int kind, Object extra, Object payload) {
        this.kind = kind;
        this.handle = handle;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Same slots as the constructor above but with payload first and kind last; the argument order
     * alone decides which slot gets which value.
     */
    public ReflectiveHelper(Object payload, Object handle, Object extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.handle = handle;
        this.extra = extra;
    }

    /**
     * Leaves extra and payload null.
     */
    public ReflectiveHelper(ServerEnvironment environment) {
        this.kind = 14;
        this.handle = environment;
    }

    /**
     * Queue role, built through create: extra holds the e_2 instance that copyItems reads, handle
     * the listener and payload the executor.
     */
    public ReflectiveHelper(com.bumptech.glide.e_2 items, FullQueueListener callback, ThreadPoolExecutor executor) {
        this.kind = 0;
        this.extra = items;
        this.handle = callback;
        this.payload = executor;
    }

    public ReflectiveHelper(PriorityGoalRow payload, PriorityGoalRow extra) {
        this.kind = 2;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Location role: extra must hold the LocationManager that findLastLocation queries.
     */
    public ReflectiveHelper(Context context, LocationManager locationManager) {
        this.kind = 1;
        this.payload = new y0_2();
        this.handle = context;
        this.extra = locationManager;
    }

    /**
     * This constructor and the next each set only one of handle (bytes) or extra (Uri), with the
     * future in payload.
     */
    public ReflectiveHelper(byte[] data, ListenableFuture future) {
        this.kind = 8;
        this.handle = data;
        this.extra = null;
        this.payload = future;
    }

    public ReflectiveHelper(Uri uri, ListenableFuture future) {
        this.kind = 8;
        this.handle = null;
        this.extra = uri;
        this.payload = future;
    }

    /**
     * Extractor role: the flag in extra starts false and becomes true once the extension class is
     * reported missing, after which createExtractor stops calling getConstructor.
     */
    public ReflectiveHelper(androidx.media3.exoplayer.source.chunk.c constructorSupplier) {
        this.kind = 7;
        this.handle = constructorSupplier;
        this.extra = new AtomicBoolean(false);
    }

    /**
     * DRM role: handle collects sessions waiting for provisioning, and extra, null at first, holds
     * the one session whose request is in flight.
     */
    public ReflectiveHelper(DefaultDrmSessionManager manager) {
        this.kind = 5;
        this.payload = manager;
        this.handle = new HashSet<>();
    }

    /**
     * Collector role: supplier goes to handle, accumulator to extra, payload (the finisher) stays
     * null, and kind is 10.
     */
    public ReflectiveHelper(Supplier supplier, BiConsumer consumer) {
        this(supplier, 10, consumer, null);
    }

    /**
     * Line-reader role: queued lines in extra are served before lines from the reader in handle,
     * and payload buffers the next line.
     */
    public ReflectiveHelper(ArrayDeque queue, BufferedReader reader) {
        this.kind = 6;
        this.extra = queue;
        this.handle = reader;
    }

    @Override
    public final void requestPermission() {
    }

    @Override
    public final void releasePermission() {
    }

    /**
     * Returns null when the provider is disabled or the lookup throws, for example a
     * SecurityException without location permission; the failure is only logged.
     */
    public final Location findLastLocation(String provider) {
        try {
            if (((LocationManager)this.extra).isProviderEnabled(provider)) {
                return ((LocationManager)this.extra).getLastKnownLocation(provider);
            }
        } catch (Exception e) {
            Log.d("TwilightManager", "Failed to get last known location", e);
        }

        return null;
    }

    /**
     * Success and failure are each posted as a task rather than handled inline; payload must hold
     * the DefaultChannel.
     */
    @Override
    public final void onCallSucceeded(HttpResponse response) {
        ((DefaultChannel)this.payload).i.post(new runnables.ChannelFlushTask(this, 10));
    }

    @Override
    public final void onCallFailed(Exception e) {
        ((DefaultChannel)this.payload).i.post(new callbacks.ChannelFailureTask(this, e, 4));
    }

    /**
     * Requires extra to hold the e_2 instance set by the queue constructor; synchronized on this
     * instance.
     */
    public final synchronized ArrayList copyItems() {
        return ((com.bumptech.glide.e_2) extra).a();
    }

    /**
     * Every session needing provisioning is added to the set, but a request starts only while none
     * is pending; later sessions wait until onProvisionCompleted or onProvisionError drains the
     * set.
     */
    @Override
    public final void provisionRequired(DefaultDrmSession session) {
        ((Set) handle).add(session);
        if ((DefaultDrmSession) extra != null) {
            return;
        }
        extra = session;
        session.y = session.b.getProvisionRequest();
        Handler drmHandler = (androidx.media3.exoplayer.drm.a_2) Util.castNonNull(session.s);
        Object request = Assertions.checkNotNull(session.y);
        // Sends the request to the session's handler with a fresh load id and the current
        // elapsed-realtime timestamp.
        drmHandler.obtainMessage(1, new provisioning.LoadEventMessage(LoadEventInfo.getNewId(), true, SystemClock.elapsedRealtime(), request)).sendToTarget();
    }

    @Override
    public final void onProvisionCompleted() {
        // Clearing the pending session first lets a later provisionRequired start a new request.
        extra = null;
        // The set is copied and cleared before the loop, so a session added while the loop runs
        // goes into the emptied set and does not disturb the iteration.
        ImmutableList sessions = ImmutableList.copyOf((Set) handle);
        ((Set) handle).clear();
        Iterator iterator = sessions.iterator();
        while (iterator.hasNext()) {
            DefaultDrmSession session = (DefaultDrmSession) iterator.next();
            if (session.f()) {
                session.b(true);
            }
        }
    }

    @Override
    public final void onProvisionError(Exception error, boolean thrownByExoMediaDrm) {
        extra = null;
        ImmutableList sessions = ImmutableList.copyOf((Set) handle);
        ((Set) handle).clear();
        Iterator iterator = sessions.iterator();
        while (iterator.hasNext()) {
            DefaultDrmSession session = (DefaultDrmSession) iterator.next();
            session.d(error, thrownByExoMediaDrm ? 1 : 3);
        }
    }

    /**
     * Only a null callback is rejected; a null executor is stored as given.
     */
    public static synchronized ReflectiveHelper create(FullQueueListener callback, ThreadPoolExecutor executor) {

        if (callback == null) {
            throw new IllegalArgumentException("Callback or executor can't be null");
        }

        return new ReflectiveHelper(new com.bumptech.glide.e_2(3, 0), callback, executor);
    }

    public final Extractor createExtractor(Object... args) {
        AtomicBoolean extensionMissing = (AtomicBoolean) extra;
        Constructor constructor;
        // Once a ClassNotFoundException has set the flag, later calls skip the lookup and use the
        // constructor in payload; any other lookup failure is wrapped in a RuntimeException
        // without setting the flag.
        synchronized (extensionMissing) {
            if (((AtomicBoolean) extra).get()) {
                constructor = (Constructor) payload;
            } else {
                try {
                    constructor = ((DefaultExtractorsFactory$ExtensionLoader$ConstructorSupplier) handle).getConstructor();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) extra).set(true);
                    constructor = (Constructor) payload;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        // Without a constructor the method returns null instead of an extractor.
        if (constructor == null) {
            return null;
        }
        try {
            // Any failure here, including an exception thrown inside the constructor, becomes an
            // IllegalStateException.
            return (Extractor) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    // Looks up the public method named by extra with the parameter types in payload,
    // rejecting it when its return type does not fit the type in handle.
    public final Method findMethod(Class type) {
        String methodName = (String) extra;
        Method method = null;
        if (methodName != null) {
            Class[] parameterTypes = (Class[]) payload;
            Method candidate;
            try {
                candidate = type.getMethod(methodName, parameterTypes);
                if ((candidate.getModifiers() & Modifier.PUBLIC) == 0) {
                    candidate = null;
                }
            } catch (NoSuchMethodException e) {
                // A missing method yields null rather than throwing.
                candidate = null;
            }
            if (candidate != null) {
                Class returnType = (Class) handle;
                // A mismatched return type yields null, while a null handle accepts any return
                // type; for example, handle String.class rejects a method declared to return
                // Object.
                if (returnType != null && !returnType.isAssignableFrom(candidate.getReturnType())) {
                    return method;
                }
            }
            method = candidate;
        }
        return method;
    }

    /**
     * A null target throws NullPointerException, and a missing method throws AssertionError; an
     * InvocationTargetException is rethrown as is through rethrowUnchecked, so callers see the
     * wrapper, not the target's own exception.
     */
    public final Object invoke(Object target, Object... args) {
        try {
            Method method = findMethod(target.getClass());
            if (method == null) {
                throw new AssertionError("Method " + (String) extra + " not supported for object " + target);
            }
            try {
                return method.invoke(target, args);
            } catch (IllegalAccessException e) {
                AssertionError error = new AssertionError("Unexpectedly could not call: " + method);
                error.initCause(e);
                throw error;
            }
        } catch (InvocationTargetException e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * A missing or inaccessible method is skipped silently; a RuntimeException from the target is
     * rethrown unwrapped, and any other target exception is wrapped in an AssertionError.
     */
    public final void invokeOptional(Object target, Object... args) {
        try {
            Method method = findMethod(target.getClass());
            if (method != null) {
                try {
                    method.invoke(target, args);
                } catch (IllegalAccessException e) {
                    // an inaccessible optional method is skipped
                }
            }
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException) targetException;
            }
            AssertionError error = new AssertionError("Unexpected exception");
            error.initCause(targetException);
            throw error;
        }
    }

    /**
     * The generic cast lets a checked exception escape undeclared; T erases to Throwable, so the
     * cast never fails at runtime, and the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Stores item in the map container under the key from the function in handle and the value
     * from the function in extra, merging with an existing value through payload; for example,
     * existing 2 and new 3 with a summing merger store 5. A null value, merged or new, removes the
     * key.
     */
    @Override
    public final void accept(Object container, Object item) {
        Object key = ((Function)handle).apply(item);
        Object value = ((Function)extra).apply(item);
        BiFunction merger = (BinaryOperator)payload;
        Object existing = ((Map)container).get(key);
        if (existing != null) {
            value = merger.apply(existing, value);
        }

        if (value == null) {
            ((Map)container).remove(key);
        } else {
            ((Map)container).put(key, value);
        }

    }

    /**
     * Call-adapter role: handle holds the response Type and extra an optional Executor.
     */
    @Override
    public final Type responseType() {
        return (Type) handle;
    }

    /**
     * Kind 2 prints nine array entries of the SolverVariable in handle inside brackets, followed
     * by the variable itself; every other kind uses Object.toString.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 2:
                SolverVariable variable = (SolverVariable) handle;
                String v = "[ ";
                if (variable != null) {
                    // Each entry is followed by a space; a null handle skips the loop and leaves
                    // only the brackets.
                    for (int i = 0; i < 9; i++) {
                        v = text.StringBuilders.newBuilder(v).append(((SolverVariable) handle).d[i]).append(" ").toString();
                    }
                }
                return com.mapbox.mapboxsdk.plugins.annotation.WeatherTextUtils.newBuilder(v, "] ").append((SolverVariable) handle).toString();
            default:
                return super.toString();
        }
    }

    /**
     * payload is a one-line lookahead: a buffered line is reported first, then queued lines, then
     * trimmed lines from the reader with blank ones skipped. At end of stream payload is left null
     * and false is returned.
     */
    public final boolean hasNextLine() throws IOException {
        if ((String) payload != null) {
            return true;
        } else if (!((Queue) extra).isEmpty()) {
            // Queued lines are used as they are, without trimming or skipping blanks.
            payload = (String) Assertions.checkNotNull((String) ((Queue) extra).poll());
            return true;
        } else {
            while (true) {
                String line = ((BufferedReader) handle).readLine();
                payload = line;
                if (line == null) {
                    break;
                } else {
                    // For example, a line of spaces and tabs trims to empty and is skipped, while
                    // "  a b " becomes "a b".
                    line = line.trim();
                    payload = line;
                    if (!line.isEmpty())
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Clearing payload after taking the line makes the next hasNextLine fetch a new one, so
     * repeated hasNextLine calls without nextLine consume nothing.
     */
    public final String nextLine() throws IOException {
        if (!hasNextLine()) {
            throw new NoSuchElementException();
        }

        String nextLine = (String) payload;
        payload = null;
        return nextLine;
    }

    /**
     * Input-content role: handle holds the content Uri, extra the ClipDescription and payload the
     * link Uri, while getInfo always returns null.
     */
    @Override
    public final Uri getContentUri() {
        return (Uri) handle;
    }

    @Override
    public final Uri getLinkUri() {
        return (Uri) payload;
    }

    @Override
    public final Object getInfo() {
        return null;
    }

    @Override
    public final ClipDescription getDescription() {
        return (ClipDescription)extra;
    }

    @Override
    public final Supplier supplier() {
        return (Supplier) handle;
    }

    @Override
    public final BiConsumer accumulator() {
        return (BiConsumer) extra;
    }

    /**
     * The Supplier/BiConsumer constructor leaves payload null, so instances built that way return
     * a null finisher.
     */
    @Override
    public final Function finisher() {

        return (Function) payload;
    }

    @Override
    public final Object adapt(Call call) {
        Executor executor = (Executor) extra;
        // Without an executor the call is returned unchanged; with one it is wrapped together with
        // that executor.
        return executor != null ? new calladapter.ExecutorCallAdapter(executor, call) : call;
    }

    /**
     * Falls back to the default marker icon when none is set, raises the tracker's widest and
     * tallest values from the icon bitmap, records the icon and then sets the marker's top offset
     * from the tracker.
     */
    public final Marker applyMarkerIcon(BaseMarkerOptions markerOptions) {
        Marker marker = markerOptions.getMarker();
        markers.IconSizeTracker tracker = (markers.IconSizeTracker) payload;
        Icon icon = marker.getIcon();

        if (icon == null) {
            icon = IconFactory.getInstance(Mapbox.getApplicationContext()).defaultMarker();
            Bitmap bitmap = icon.getBitmap();
            int width = bitmap.getWidth();
            // For the default icon only half its height is compared, so a 40x60 bitmap counts as
            // width 40 and height 30.
            int topOffset = bitmap.getHeight() / 2;

            if (width > tracker.maxWidth) {
                tracker.maxWidth = width;
            }
            if (topOffset > tracker.maxHeight) {
                tracker.maxHeight = topOffset;
            }

            marker.setIcon(icon);
        } else {
            Bitmap bitmap = icon.getBitmap();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            if (width > tracker.maxWidth) {
                tracker.maxWidth = width;
            }
            if (height > tracker.maxHeight) {
                tracker.maxHeight = height;
            }
        }

        tracker.record(icon);
        marker.setTopOffsetPixels(((markers.IconSizeTracker) payload).topOffsetFor(icon));
        return marker;
    }

    /**
     * A layer name in extra places the layer above it and wins over a name in payload, which
     * places it below; with neither, plain addLayer is used.
     */
    public final void addLayerToStyle(Layer layer) {
        if ((String) extra != null) {
            ((Style) handle).addLayerAbove(layer, (String) extra);
        } else if ((String) payload != null) {
            ((Style) handle).addLayerBelow(layer, (String) payload);
        } else {
            ((Style) handle).addLayer(layer);
        }
    }
}
