/*
 * Contract for registering callbacks run on a given executor, and for registering events.
 */
package app.events;

import java.util.concurrent.Executor;

import app.eventbus.Event;

public interface ListenerRegistrar {
    void addExecutorListener(Executor executor, EventCallback callback);

    void addEventListener(Event event);
}
