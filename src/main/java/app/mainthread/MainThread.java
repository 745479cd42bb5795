package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.v_2;

import nullcheck.NullChecks;

import runtime.SynchronizedLazyValue;

/**
 * Utility class for main thread assertions and the main thread handler.
 */
public final class MainThread {
    /**
     * getMainHandler casts this to SynchronizedLazyValue. The Handler itself is produced by
     * MainHandlerFactory.
     */
    public static final runtime.LazyValue mainHandlerLazy = v_2.q0(MainHandlerFactory.INSTANCE);

    /**
     * Throws IllegalStateException, naming the calling thread, when not on the main looper's
     * thread.
     */
    public static final void assertMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        NullChecks.checkNotNullValue(mainLooper, "Looper.getMainLooper()");
        if (!(mainLooper.getThread() == Thread.currentThread())) {
            StringBuilder message = android.support.v4.media.a_2.V("Should be called from the main thread, not ");
            Thread currentThread = Thread.currentThread();
            message.append(currentThread);
            throw new IllegalStateException(message.toString().toString());
        }
    }

    public static final Handler getMainHandler() {
        return (Handler) ((SynchronizedLazyValue)mainHandlerLazy).getValue();
    }

    /**
     * Main Thread Handler Lazy Function.
     */
    public final static class MainHandlerFactory extends lambdas.LambdaBase implements functions.NoArgFunction {
        public final static MainHandlerFactory INSTANCE = new MainHandlerFactory();

        @Override
        public Object invoke() {
            // Bound to the main looper, so posted work runs on the main thread whichever thread
            // creates the handler.
            return new Handler(Looper.getMainLooper());
        }

        public MainHandlerFactory() {
            super(0);
        }
    }
}
