package app.tasks;

/**
 * Abstract base class for Task Exceptions.
 */
public abstract class TaskException extends RuntimeException {
	public TaskException(Exception cause) {
		super(cause);
	}

	public TaskException(String detailMessage) {
		super(detailMessage);
	}
}
