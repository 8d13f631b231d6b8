/*
 * Remote task that reports a failed session to the bound service. execute() sends the package name
 * and a Bundle holding only the session id, and a SessionFailureCallback wraps the caller's
 * callback. A RemoteException is logged under "notifySessionFailed" rather than rethrown.
 */
package app.cysadex;

import android.os.Bundle;
import android.os.RemoteException;

import app.internal.RemoteTask;
import app.internal.CysaDexService;
import app.tasks.TaskCompletion;

public final class SessionFailedTask extends RemoteTask {
    public final SplitSessionManager sessionManager;
    public final int sessionId;
    public final TaskCompletion callback;

    public SessionFailedTask(SplitSessionManager sessionManager, TaskCompletion taskHandle, int sessionId, TaskCompletion callback) {
        super(taskHandle);
        this.sessionManager = sessionManager;
        this.sessionId = sessionId;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            // Looked up from the shared manager when the task runs, so the service connection must
            // already hold a bound service.
            CysaDexService channel = (CysaDexService) sessionManager.serviceConnection.service;
            String packageName = sessionManager.packageName;
            int sessionId = this.sessionId;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            channel.notifySessionFailed(packageName, bundle, SplitSessionManager.defaultOptions(), new SessionFailureCallback(this.sessionManager, this.callback));
        } catch (RemoteException e) {
            SplitSessionManager.logger.logException(e, "notifySessionFailed");
        }
    }
}
