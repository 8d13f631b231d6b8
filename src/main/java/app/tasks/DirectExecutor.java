package app.tasks;

import java.util.concurrent.Executor;

/**
 * Executor simples que executa o runnable na thread de chamada.
 */
public final class DirectExecutor implements Executor {
	@Override
	public final void execute(Runnable runnable) {
		runnable.run();
	}
}
