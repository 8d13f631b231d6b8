/*
 * Task listener that acts only when a task did not succeed. It hands a TimeoutRunnable for the
 * task to the given executor, which decides the thread it runs on.
 */
package app.tasks;

import java.util.concurrent.Executor;

import app.bridge.TimeoutRunnable;
import app.listeners.FailureCallback;

public final class ExecutorFailureListener implements TaskListener {
	public final Executor executor;
	public final Object lock = new Object();

	public final TaskResult listener;

	public ExecutorFailureListener(Executor executor, FailureCallback listener) {
		this.executor = executor;
		this.listener = listener;
	}

	@Override
	public final void onComplete(Task2 task) {
		if (!task.isSuccessful()) {
			// Only the null check runs under the lock; execute is called after the lock is
			// released, so the executor never runs while holding it.
			synchronized (lock) {
				if (listener == null) {
					return;
				}
			}

			executor.execute(new TimeoutRunnable(this, task, 17));
		}
	}
}
