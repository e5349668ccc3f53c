package androidx.emoji2.text.flatbuffer;

import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Kind 1: the empty ProductInstanceArray that InstancesMergeTask collects its filtered instances
 * into.
 */
public final class h_2 implements Supplier<ProductInstanceArray> {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public ProductInstanceArray get() {
        return new ProductInstanceArray(new ArrayList<>());
    }
}
