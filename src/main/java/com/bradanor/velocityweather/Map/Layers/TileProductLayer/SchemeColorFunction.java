package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import android.util.Pair;

import com.bradanor.velocityweather.Core.Models.ProductInstance;

import java.util.function.Function;

/**
 * Multi-purpose mapping function; mode 0 unwraps an (index, instance) pair. Its other modes
 * called shrunk Material colour internals that no published library exposes, and nothing used them.
 */
public final class SchemeColorFunction implements Function {
    public final int mode;

    public SchemeColorFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object pair) {
        // Mode 0 drops the index and returns the instance, so the input must be a Pair holding a
        // ProductInstance.
        return (ProductInstance)((Pair)pair).second;
    }

    @Override
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
