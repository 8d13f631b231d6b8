package app.tasks;

import app.dispatch.ListenerDispatcher;
import app.review.ResultException;

/**
 * A Task represents an asynchronous operation.
 * @param <ResultT> the type of result produced.
 */
public final class Task2<ResultT> {
    public final Object lock = new Object();
    public final ListenerDispatcher listenerDispatcher = new ListenerDispatcher(1);
    public boolean complete;
    public Object result;
    public Exception exception;

    public final ResultT getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }

            if (exception != null) {
                throw new ResultException(exception);
            }

            return (ResultT) result;
        }
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /**
     * Chamado para distribuir completado {@link OnTaskCompleteListener}s se e somente se a tarefa
     * foi completada.
     */
    public final void dispatchIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }

        listenerDispatcher.dispatch(this);
    }
}
