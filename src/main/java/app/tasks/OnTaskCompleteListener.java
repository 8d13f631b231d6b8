package app.tasks;

/**
 * Listener that is called when a task completes.
 *
 * @param <ResultT> the type of result produced by the {@link Task2}.
 */
public interface OnTaskCompleteListener<ResultT> {
    /**
     * Called when the {@link Task2} completes.
     *
     * @param task the completed {@link Task2}.
     */
    void onComplete(Task2 task);
}
