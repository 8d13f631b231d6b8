/*
 * Immutable session event describing one delivered chunk of a slice: which session, slice and
 * module it belongs to, its position and length, the overall size and chunk count, flags, and an
 * open stream over its data. Each value is fixed at construction and read directly from the public
 * final fields.
 */
package app.cysadex;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import app.events.SessionEvent;

public final class ChunkDescriptorResult extends SessionEvent {
    public final int sessionId;
    public final String sliceId;
    public final int chunkNumber;
    public final long fileOffset;
    /**
     * Typed as a plain InputStream, although the constructor only accepts a
     * ParcelFileDescriptor.AutoCloseInputStream.
     */
    public final InputStream fileStream;
    public final long totalSize;
    public final int chunkLength;
    public final int chunkCount;
    public final String moduleName;
    public final int flags;

    /**
     * Parameter order differs from field order, as moduleName and sliceId come before chunkNumber
     * here, so callers must match arguments by position carefully.
     */
    public ChunkDescriptorResult(int id, String name, int sessionId, long fileOffset, String moduleName, String sliceId, int chunkNumber, int chunkLength, int chunkCount, long totalSize, int flags,
            ParcelFileDescriptor.AutoCloseInputStream fileStream) {
        super(id, name);
        this.sessionId = sessionId;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.fileOffset = fileOffset;
        this.fileStream = fileStream;
        this.totalSize = totalSize;
        this.chunkLength = chunkLength;
        this.chunkCount = chunkCount;
        this.moduleName = moduleName;
        this.flags = flags;
    }
}
