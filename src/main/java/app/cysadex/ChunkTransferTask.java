/*
 * Asks a remote CysaDexService about one chunk of a split session, identified by session id,
 * module name, slice id and chunk number. When executed, `mode` picks the call: mode 0 reports the
 * chunk as transferred, and any other mode requests the chunk's file descriptor. Both calls get
 * the caller's package name, a bundle of the four chunk fields, the shared default options and a
 * ChunkCallbackRelay that wraps `callback`. A RemoteException is logged and passed to `callback`
 * as a failure.
 */
package app.cysadex;

import android.os.Bundle;
import android.os.RemoteException;

import app.internal.RemoteTask;
import app.internal.CysaDexService;
import app.tasks.TaskCompletion;

public final class ChunkTransferTask extends RemoteTask {
    // 0 reports a transferred chunk; any other value asks for the chunk's file descriptor
    public final int mode;
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    /**
     * Receives failures directly from `execute`; replies on the remote path go through the
     * ChunkCallbackRelay built around it.
     */
    public final TaskCompletion callback;
    public final SplitSessionManager sessionManager;

    /**
     * `taskHandle` goes only to RemoteTask, while `callback` is kept separately for results.
     */
    public ChunkTransferTask(SplitSessionManager sessionManager, TaskCompletion taskHandle, int sessionId, String moduleName, String sliceId, int chunkNumber, TaskCompletion callback, int mode) {
        super(taskHandle);
        this.mode = mode;
        this.sessionManager = sessionManager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0: {
                try {
                    // The service is read from the connection when the task runs, not when it is
                    // built.
                    CysaDexService channel = (CysaDexService) sessionManager.serviceConnection.service;
                    String packageName = sessionManager.packageName;
                    int sessionId = this.sessionId;
                    String moduleName = this.moduleName;
                    String sliceId = this.sliceId;
                    int chunkNumber = this.chunkNumber;
                    // The default branch builds the same four keys, so a key renamed here must
                    // also be renamed there.
                    Bundle bundle = new Bundle();
                    bundle.putInt("session_id", sessionId);
                    bundle.putString("module_name", moduleName);
                    bundle.putString("slice_id", sliceId);
                    bundle.putInt("chunk_number", chunkNumber);
                    // This relay gets flag 1, while the descriptor request passes 0.
                    channel.notifyChunkTransferred(packageName, bundle, SplitSessionManager.defaultOptions(), new ChunkCallbackRelay(this.sessionManager, this.callback, 1));
                } catch (RemoteException remoteException) {
                    SplitSessionManager.logger.logException(remoteException, "notifyChunkTransferred");
                    // Wrapping keeps the RemoteException as the cause of the RuntimeException that
                    // `callback` receives.
                    callback.fail(new RuntimeException(remoteException));
                }
                break;
            }
            // Any nonzero mode lands here, negative values included.
            default: {
                try {
                    CysaDexService channel2 = (CysaDexService) sessionManager.serviceConnection.service;
                    String packageName = sessionManager.packageName;
                    int sessionId = this.sessionId;
                    String moduleName = this.moduleName;
                    String sliceId = this.sliceId;
                    int chunkNumber = this.chunkNumber;
                    Bundle bundle = new Bundle();
                    bundle.putInt("session_id", sessionId);
                    bundle.putString("module_name", moduleName);
                    bundle.putString("slice_id", sliceId);
                    bundle.putInt("chunk_number", chunkNumber);
                    channel2.getChunkFileDescriptor(packageName, bundle, SplitSessionManager.defaultOptions(), new ChunkCallbackRelay(this.sessionManager, this.callback, 0));
                } catch (RemoteException remoteException2) {
                    // Unlike the mode 0 branch, this logs the request fields and not the
                    // exception.
                    SplitSessionManager.logger.logError("getChunkFileDescriptor(%s, %s, %d, session=%d)", moduleName, sliceId, chunkNumber, sessionId);
                    callback.fail(new RuntimeException(remoteException2));
                }
                break;
            }
        }
    }
}
