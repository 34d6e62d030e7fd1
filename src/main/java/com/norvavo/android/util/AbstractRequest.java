package com.norvavo.android.util;

import com.dynatrace.android.callback.a_2;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public abstract class AbstractRequest {

    protected static int BUF_SIZE = 16384;

    protected HttpURLConnection connection;
    protected OutputStream os;
    protected UrlWrapper urlWrapper;

    protected AbstractRequest( URL url ) {
        this.urlWrapper = new UrlWrapper( url );
    }

    protected void connect() throws IOException {
        disconnect();
        connection = ( HttpURLConnection )urlWrapper.openConnection();
        setConnectionParams();
        os = a_2.c( connection );
    }

    public void disconnect() throws IOException {
        try {
            if ( os != null ) {
                os.close();
            }
        } finally {
            os = null;
            if ( connection != null ) {
                connection.disconnect();
                connection = null;
            }
        }
    }

    /**
     * Poor-man's stream pipe: copy all bytes from "in" and send them to "out".
     * Uses the default buffer size.
     *
     * @param in  Source stream.
     * @param out Sink stream.
     * @throws java.io.IOException
     */
    protected void pipe( InputStream in, OutputStream out ) throws IOException {
        pipe( in, out, null );
    }

    /**
     * Poor-man's stream pipe: copy all bytes from "in" and send them to "out".
     * Uses the default buffer size.
     *
     * @param in       Source stream.
     * @param out      Sink stream.
     * @param callback notifying about the progress of the process
     * @throws IOException
     */
    protected void pipe( InputStream in, OutputStream out, final FileUploadRequest.FileUploadProgressCallback callback ) throws IOException {
        byte[] buf = new byte[BUF_SIZE];
        int cnt;
        while ( ( cnt = in.read( buf ) ) != -1 ) {
            out.write( buf, 0, cnt );
            if ( callback != null ) {
                callback.uploadProgress( cnt );
            }
        }
        out.flush();
    }

    /**
     * Poor-man's stream pipe: copy all chars from "in" and send them to "out".
     * Uses the default buffer size.
     *
     * @param in  Source stream.
     * @param out Sink stream.
     * @throws java.io.IOException
     */
    protected void pipe( Reader in, Writer out ) throws IOException {
        char[] buf = new char[BUF_SIZE];
        int cnt;
        while ( ( cnt = in.read( buf ) ) != -1 ) {
            out.write( buf, 0, cnt );
        }
        out.flush();
    }

    public boolean isValid() {
        return urlWrapper.getProtocol().toLowerCase().startsWith( "http" );
    }

    protected void newline() throws IOException {
        write( "\r\n" );
    }

    /**
     * Read the response data from the connection
     *
     * @return data
     */
    public abstract String readData() throws IOException;

    abstract protected void setConnectionParams();

    /**
     * Convert string to bytes and send them to the connection stream.
     *
     * @param data
     * @throws java.io.IOException
     */
    protected void write( String data ) throws IOException {
        os.write( data.getBytes() );
    }

    @Instrumented
    public static class UrlWrapper {

        URL url;

        public UrlWrapper( URL url ) {
            this.url = url;
        }

        public String getProtocol() {
            return url.getProtocol();
        }

        public URLConnection openConnection() throws IOException {
            URLConnection connection = URLConnectionInstrumentation.openConnection( url.openConnection() );
            a_2.t( connection );
            return connection;
        }
    }

}
