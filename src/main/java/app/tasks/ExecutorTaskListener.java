/*
 * Task completion listener that forwards each completed task to the given executor, wrapped in a
 * runnable, unless no completion listener was supplied.
 */
package app.tasks;

import java.util.concurrent.Executor;

import app.bridge.ExecutorTaskRunnable;
import app.executors.BackgroundExecutor;

public final class ExecutorTaskListener implements TaskListener {
	public final Executor executor;
	public final OnTaskCompleteListener listener;
	public final Object lock = new Object();

	public ExecutorTaskListener(BackgroundExecutor backgroundExecutor, OnTaskCompleteListener listener) {
		this.executor = backgroundExecutor;
		this.listener = listener;
	}

	@Override
	public final void onComplete(Task2 task) {
		// The null check is made under the lock. When no listener is present, the task is dropped
		// without touching the executor.
		synchronized (lock) {
			if (listener == null) {
				return;
			}
		}

		executor.execute(new ExecutorTaskRunnable(this, task, 14));
	}
}
