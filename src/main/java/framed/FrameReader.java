/*
 * Declares the reading side of a framed connection. readConnectionPreface handles the connection's
 * opening bytes, and each nextFrame call reports what it reads by calling the matching Handler
 * method.
 */
package framed;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okhttp3.internal.framed.ErrorCode;
import okhttp3.internal.framed.HeadersMode;

import okio.BufferedSource;
import okio.ByteString;

public interface FrameReader extends Closeable {
    void readConnectionPreface() throws IOException;

    boolean nextFrame(Handler handler) throws IOException;

    /**
     * Receives one callback per kind of frame; each carries a stream id except ping, ackSettings
     * and settings.
     */
    interface Handler {
        void windowUpdate(int streamId, long windowSizeIncrement);

        void rstStream(int streamId, ErrorCode errorCode);

        void ping(boolean ack, int payload1, int payload2);

        void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) throws IOException;

        void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData);

        void ackSettings();

        void settings(boolean clearPrevious, Settings settings);

        void data(boolean inFinished, int streamId, BufferedSource source, int length) throws IOException;

        void priority(int streamId, int streamDependency, int weight, boolean exclusive);

        void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
                List<Header> headerBlock, HeadersMode headersMode);
    }
}
