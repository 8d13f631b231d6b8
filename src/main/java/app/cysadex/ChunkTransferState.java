/*
 * Immutable session event recording a chunk size for one slice of a session, set once in the
 * constructor.
 */
package app.cysadex;

import app.events.SessionEvent;

public final class ChunkTransferState extends SessionEvent {
    public final int sessionId;
    public final String sliceId;
    public final long chunkSize;

    public ChunkTransferState(int id, String name, int sessionId, long chunkSize, String sliceId) {
        super(id, name);
        this.sessionId = sessionId;
        this.sliceId = sliceId;
        this.chunkSize = chunkSize;
    }
}
