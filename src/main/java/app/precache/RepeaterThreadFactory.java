/*
 * Names each new thread with the next value of a counter shared by both executors, starting from
 * 0.
 */
package app.precache;

import java.util.concurrent.ThreadFactory;

public final class RepeaterThreadFactory implements ThreadFactory {
    public RepeaterThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, String.format("RepeaterThread:%d", RepeaterExecutors.threadCounter.getAndIncrement()));
    }
}
