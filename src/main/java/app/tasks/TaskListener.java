package app.tasks;

public interface TaskListener {
	/**
	 * Called when a {@link Task2} completes.
	 *
	 * @param task the completed Task.
	 */
	void onComplete(Task2 task);
}
