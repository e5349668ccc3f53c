package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import android.util.Pair;

import com.bradanor.velocityweather.Core.Models.ProductInstance;

import java.util.function.Function;

/**
 * Multi-purpose mapping function; mode 0 unwraps an (index, instance) pair. Its other modes
 * called shrunk Material colour internals that no published library exposes, and nothing used them.
 */
public final class SchemeColorFunction implements Function {
    public final int switching_field;

    public SchemeColorFunction(int n) {
        this.switching_field = n;
    }

    @Override
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object object) {
        // Mode 0 drops the index and returns the instance, so the input must be a Pair holding a
        // ProductInstance.
        return (ProductInstance)((Pair)object).second;
    }

    @Override
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
