/*
 * Predicate that keeps only BSSubscription objects marked subscribed; it is raw-typed, so passing
 * any other object to test fails with ClassCastException.
 */
package com.sybemex.forecastsdk.ui.locations.addLocation;

import com.sybemex.forecastsdk.models.BSSubscription;

import java.util.function.Predicate;

public final class SubscriptionPredicate implements Predicate {
    public SubscriptionPredicate() {
    }

    @Override
    public final boolean test(Object subscription) {
        return ((BSSubscription) subscription).isSubscribed();
    }
}
