package app.tasks;

/**
 * Listener type dispatched by {@link ExecutorFailureListener}.
 */
public interface TaskResult<ResultT> {
}
