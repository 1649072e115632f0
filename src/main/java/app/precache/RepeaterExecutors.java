/*
 * Holds two single-threaded executors created at class load, whose threads the factory names from
 * one shared counter.
 */
package app.precache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class RepeaterExecutors {
    public static final ExecutorService[] executors = new ExecutorService[2];
    public static AtomicInteger threadCounter;

    static {
        threadCounter = new AtomicInteger(0);
        for (int i = 0; i < 2; i++) {
            // Each executor runs its tasks one at a time, in submission order.
            executors[i] = Executors.newSingleThreadExecutor(new RepeaterThreadFactory());
        }
    }

    public RepeaterExecutors() {
    }
}
