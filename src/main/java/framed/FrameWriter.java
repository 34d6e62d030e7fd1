/*
 * Declares the writing side of a framed connection, with one method per frame kind, largely
 * paralleling FrameReader.Handler. It adds connectionPreface to open the connection and flush to
 * push out buffered frames; every write can throw IOException.
 */
package framed;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okhttp3.internal.framed.ErrorCode;

import okio.Buffer;

public interface FrameWriter extends Closeable {
    void ackSettings(Settings peerSettings) throws IOException;

    int maxDataLength();

    void synStream(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
            List<Header> headerBlock) throws IOException;

    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    void ping(boolean ack, int payload1, int payload2) throws IOException;

    void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) throws IOException;

    void flush() throws IOException;

    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

    void connectionPreface() throws IOException;

    void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException;

    void settings(Settings okHttpSettings) throws IOException;
}
