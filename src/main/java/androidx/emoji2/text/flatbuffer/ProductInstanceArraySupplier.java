/*
 * Supplier whose every get call returns a new, empty ProductInstanceArray backed by a new
 * ArrayList, so each collection starts empty; the kind field does not change the result.
 */
package androidx.emoji2.text.flatbuffer;

import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Kind 1: the empty ProductInstanceArray that InstancesMergeTask collects its filtered instances
 * into.
 */
public final class ProductInstanceArraySupplier implements Supplier<ProductInstanceArray> {
    public final int kind;

    public ProductInstanceArraySupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public ProductInstanceArray get() {
        return new ProductInstanceArray(new ArrayList<>());
    }
}
