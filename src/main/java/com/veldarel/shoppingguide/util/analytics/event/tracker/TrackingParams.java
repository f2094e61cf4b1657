/*
 * Immutable wrapper of a single name, built only through create; nothing rejects a null name.
 */
package com.veldarel.shoppingguide.util.analytics.event.tracker;

public class TrackingParams {
    private final String name;

    private TrackingParams(String name) {
        this.name = name;
    }

    public static TrackingParams create(String name) {
        return new TrackingParams(name);
    }

    public String getName() {
        return name;
    }
}
