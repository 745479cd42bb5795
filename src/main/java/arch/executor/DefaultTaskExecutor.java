/*
 * Default TaskExecutor: disk work runs on a fixed pool of four named threads, and main-thread work
 * is posted through a Handler on the main looper, created on the first post. The main-thread check
 * compares thread identities directly.
 */
package arch.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultTaskExecutor extends TaskExecutor {
    public final Object lock = new Object();

    /**
     * One counter is shared by all pool threads, so threads are named arch_disk_io_0,
     * arch_disk_io_1 and so on. At most four run at once, and further tasks wait in the pool's
     * queue.
     */
    public final ExecutorService diskIoExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        public final AtomicInteger threadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName(String.format("arch_disk_io_%d", threadCount.getAndIncrement()));
            return thread;
        }
    });

    /**
     * Volatile so the unlocked null check in postToMainThread sees a fully built Handler; lock
     * guards its one-time creation.
     */
    public volatile Handler mainHandler;

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        diskIoExecutor.execute(runnable);
    }

    /**
     * The main thread's handler is made once, under the lock, on first use.
     */
    @Override
    public void postToMainThread(Runnable runnable) {
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
