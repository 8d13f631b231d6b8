package app.tasks;

import app.executors.BackgroundExecutor;

/**
 * Shared executors for task listeners.
 */
public final class TaskExecutors {
	/**
	 * Executes the work immediately on the thread that schedules it.
	 */
	public static final DirectExecutor directExecutor = new DirectExecutor();

	public static final BackgroundExecutor backgroundExecutor = new BackgroundExecutor();
}
