package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import android.util.Pair;

import com.bradanor.velocityweather.Core.Models.ProductInstance;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Multi-purpose mapping function; mode 0 tags each instance with a running index. Its other modes
 * called shrunk Material colour internals that no published library exposes, and nothing used them.
 */
public final class ProductFunction implements Function {
    public final int mode;
    public final Object argument;

    public ProductFunction(Object argument, int mode) {
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object instance) {
        // getAndIncrement pairs instances with 0, 1, 2, … in stream order, so the shared counter
        // must be fresh for each stream.
        return new Pair<>(((AtomicInteger)this.argument).getAndIncrement(), (ProductInstance)instance);
    }

    @Override
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
