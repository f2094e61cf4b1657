/*
 * Polls a condition for up to ten seconds and fails with an AssertionError naming what was
 * awaited. Before every check it runs the work posted to the main looper, and it sleeps 20 ms
 * between checks.
 */
package com.veldarel.shoppingguide.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work on background threads whose results are posted to the main looper. */
public final class Waits {
    private Waits() {
    }

    public static void until(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Running the posted work here is what lets background results reach the views the
            // condition reads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
