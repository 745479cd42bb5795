/*
 * Provides two main-thread helpers: a check that throws when the caller is not on the main
 * looper's thread, and one Handler bound to the main looper. The Handler is built lazily through a
 * Kotlin Lazy whose initializer is MainHandlerFactory.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Utility class for main thread assertions and the main thread handler.
 */
public final class MainThread {
    /**
     * Made once, on first use, by MainHandlerFactory.
     */
    public static final Lazy<Handler> mainHandlerLazy = LazyKt.lazy(MainHandlerFactory.INSTANCE);

    /**
     * Compares the main looper's thread with the calling thread by identity; on any other thread
     * it throws IllegalStateException, and the message names the offending thread.
     */
    public static final void assertMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.checkNotNullExpressionValue(mainLooper, "Looper.getMainLooper()");
        if (!(mainLooper.getThread() == Thread.currentThread())) {
            StringBuilder message = new StringBuilder("Should be called from the main thread, not ");
            Thread currentThread = Thread.currentThread();
            message.append(currentThread);
            throw new IllegalStateException(message.toString().toString());
        }
    }

    /**
     * LazyKt.lazy with no mode argument is synchronized, so MainHandlerFactory.invoke runs once on
     * the first call and later calls return that same Handler.
     */
    public static final Handler getMainHandler() {
        return mainHandlerLazy.getValue();
    }

    /**
     * Main Thread Handler Lazy Function.
     */
    public final static class MainHandlerFactory extends Lambda<Handler> implements Function0<Handler> {
        public final static MainHandlerFactory INSTANCE = new MainHandlerFactory();

        @Override
        public Handler invoke() {
            return new Handler(Looper.getMainLooper());
        }

        public MainHandlerFactory() {
            // Arity 0 matches the no-argument invoke of Function0.
            super(0);
        }
    }
}
