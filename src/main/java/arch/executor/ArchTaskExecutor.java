package arch.executor;

public class ArchTaskExecutor extends android.support.v4.media.b_2 {
	public static volatile ArchTaskExecutor instance = null;

	public android.support.v4.media.b_2 delegate = new DefaultTaskExecutor();

	/**
	 * Double-checked locking. The volatile field makes other threads see a fully built instance.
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
	
	/**
	 * Delegated, so replacing delegate changes the answer.
	 */
	@Override
	public boolean e() {
		return delegate.e();
	}
}
