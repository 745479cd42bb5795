/*
 * Process-wide TaskExecutor singleton that forwards disk I/O, main-thread posting and the
 * main-thread check to its public delegate, which starts as a DefaultTaskExecutor.
 */
package arch.executor;

import androidx.arch.core.executor.TaskExecutor;

public class ArchTaskExecutor extends TaskExecutor {
	public static volatile ArchTaskExecutor instance = null;

	public TaskExecutor delegate = new DefaultTaskExecutor();

	/**
	 * The volatile field lets the fast path skip the lock, and the second null check inside it
	 * stops racing callers from making two instances.
	 */
	public static ArchTaskExecutor getInstance() {
		if(instance != null)
			return instance;
		
		synchronized(ArchTaskExecutor.class){
			if(instance == null)
				instance = new ArchTaskExecutor();
		}
		
		return instance;
	}
	
	@Override
	public void executeOnDiskIO(Runnable runnable) {
		delegate.executeOnDiskIO(runnable);
	}

	@Override
	public void postToMainThread(Runnable runnable) {
		delegate.postToMainThread(runnable);
	}

	@Override
	public boolean isMainThread() {
		return delegate.isMainThread();
	}
}
