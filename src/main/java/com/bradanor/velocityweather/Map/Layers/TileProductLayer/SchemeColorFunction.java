package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import android.util.Pair;

import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Multi-purpose mapping function; mode 0 unwraps an (index, instance) pair, other modes forward a
 * scheme to a color helper.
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
        switch (this.switching_field) {
            // Any mode not listed below, including negatives, goes to this helper.
            default: {
                return MaterialDynamicColors.n((DynamicScheme)object);
            }
            case 28: {
                return MaterialDynamicColors.u((DynamicScheme)object);
            }
            case 27: {
                return MaterialDynamicColors.A1((DynamicScheme)object);
            }
            case 26: {
                return MaterialDynamicColors.R1((DynamicScheme)object);
            }
            case 25: {
                return MaterialDynamicColors.e2((DynamicScheme)object);
            }
            case 24: {
                return MaterialDynamicColors.K0((DynamicScheme)object);
            }
            case 23: {
                return MaterialDynamicColors.x1((DynamicScheme)object);
            }
            case 22: {
                return MaterialDynamicColors.I0((DynamicScheme)object);
            }
            case 21: {
                return MaterialDynamicColors.A((DynamicScheme)object);
            }
            case 20: {
                return MaterialDynamicColors.s1((DynamicScheme)object);
            }
            case 19: {
                return MaterialDynamicColors.E((DynamicScheme)object);
            }
            case 18: {
                return MaterialDynamicColors.g0((DynamicScheme)object);
            }
            case 17: {
                return MaterialDynamicColors.T1((DynamicScheme)object);
            }
            case 16: {
                return MaterialDynamicColors.s0((DynamicScheme)object);
            }
            case 15: {
                return MaterialDynamicColors.z1((DynamicScheme)object);
            }
            case 14: {
                return MaterialDynamicColors.L0((DynamicScheme)object);
            }
            case 13: {
                return MaterialDynamicColors.H((DynamicScheme)object);
            }
            case 12: {
                return MaterialDynamicColors.T0((DynamicScheme)object);
            }
            case 11: {
                return MaterialDynamicColors.k0((DynamicScheme)object);
            }
            case 10: {
                return MaterialDynamicColors.d0((DynamicScheme)object);
            }
            case 9: {
                return MaterialDynamicColors.p((DynamicScheme)object);
            }
            case 8: {
                return MaterialDynamicColors.y1((DynamicScheme)object);
            }
            case 7: {
                return MaterialDynamicColors.R0((DynamicScheme)object);
            }
            case 6: {
                return MaterialDynamicColors.J((DynamicScheme)object);
            }
            case 5: {
                return MaterialDynamicColors.K1((DynamicScheme)object);
            }
            case 4: {
                return MaterialDynamicColors.O0((DynamicScheme)object);
            }
            case 3: {
                return MaterialDynamicColors.f2((DynamicScheme)object);
            }
            case 2: {
                return MaterialDynamicColors.o((DynamicScheme)object);
            }
            case 1: {
                return MaterialDynamicColors.d((DynamicScheme)object);
            }
            case 0:
        }
        // Mode 0 drops the index and returns the instance, so the input must be a Pair holding a
        // ProductInstance.
        return (ProductInstance)((Pair)object).second;
    }

    @Override
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
