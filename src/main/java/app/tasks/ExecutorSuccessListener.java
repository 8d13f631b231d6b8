/*
 * Task listener that acts only when a task succeeds. It passes an ExecutorSuccessRunnable to the
 * given executor, so the callback runs on whatever thread that executor uses.
 */
package app.tasks;

import java.util.concurrent.Executor;

import app.bridge.ExecutorSuccessRunnable;

public final class ExecutorSuccessListener implements TaskListener {
	public final Executor executor;
	public final Object lock = new Object();
	public final OnSuccessListener listener;

	public ExecutorSuccessListener(Executor executor, OnSuccessListener listener) {
		this.executor = executor;
		this.listener = listener;
	}

	@Override
	public final void onComplete(Task2 task) {
		if (task.isSuccessful()) {
			synchronized (lock) {
				if (listener == null) {
					return;
				}
			}

			// With the direct executor, this runs on the completing thread before onComplete
			// returns.
			executor.execute(new ExecutorSuccessRunnable(this, task, 12));
		}

	}
}
