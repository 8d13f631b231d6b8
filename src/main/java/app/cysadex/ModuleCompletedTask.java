/*
 * Remote task that tells the bound service a module of a session has completed. execute() reads
 * the live service and package name from the shared SplitSessionManager, packs the session id and
 * module name into a Bundle, and passes a ModuleCompletionCallback that carries the caller's
 * callback, the ids and the status.
 */
package app.cysadex;

import android.os.Bundle;
import android.os.RemoteException;

import app.internal.RemoteTask;
import app.internal.CysaDexService;
import app.tasks.TaskCompletion;

public final class ModuleCompletedTask extends RemoteTask {
    public final SplitSessionManager sessionManager;
    public final int sessionId;
    public final String moduleName;
    public final TaskCompletion callback;
    public final int status;

    public ModuleCompletedTask(SplitSessionManager sessionManager, TaskCompletion taskHandle, int sessionId, String moduleName, TaskCompletion callback, int status) {
        super(taskHandle);
        this.sessionManager = sessionManager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.callback = callback;
        this.status = status;
    }

    @Override
    public final void execute() {
        try {
            // The service is read from the manager's connection at execution time, so the
            // connection has to be bound before this task runs.
            CysaDexService delivery = (CysaDexService) sessionManager.serviceConnection.service;
            String packageName = sessionManager.packageName;
            int sessionId = this.sessionId;
            String moduleName = this.moduleName;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            // status is not put in the Bundle; it reaches only the completion callback.
            delivery.notifyModuleCompleted(packageName, bundle, SplitSessionManager.defaultOptions(), new ModuleCompletionCallback(this.sessionManager, this.callback, this.sessionId, this.moduleName, this.status));
        } catch (RemoteException e) {
            SplitSessionManager.logger.logException(e, "notifyModuleCompleted");
        }
    }
}
