/*
 * Builds a multipart/form-data request body on the output stream that AbstractRequest opens. Each
 * instance picks its own random boundary. setConnectionParams, which connect() runs, puts that
 * boundary in the Content-Type header, so connect() must come before any part is written.
 * writeParams adds text fields and writeFile adds file parts. writeData adds a file part and then
 * writeEnding, which writes the closing delimiter and closes the stream returned by a_2.a, if any.
 * The caller must still call disconnect().
 */
package com.norvavo.android.util;

import com.dynatrace.android.callback.a_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a single file upload request. Must call {@link #disconnect()} after finished uploading
 *
 */
public class FileUploadRequest extends AbstractRequest {

    private static Random random = new Random();

    /**
     * Dashes followed by three base-36 random longs. Each longer piece may start with a minus
     * sign, so the boundary length varies between instances.
     */
    String boundary = "---------------------------" + randomString() + randomString() + randomString();

    public FileUploadRequest( URL url ) {
        super( url );
    }

    /**
     * Writes a delimiter without its line break; each caller adds newline() itself.
     */
    private void boundary() throws IOException {
        write( "--" );
        write( boundary );
    }

    private String getContentDisposition( String fileName, File file ) throws IOException {
        return String.format( "Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"", fileName, file.getName() );
    }

    @Override
    public void setConnectionParams() {
        HttpURLConnection conn = connection;
        if ( conn == null ) {
            return;
        }
        conn.setInstanceFollowRedirects( true );
        conn.setDoOutput( true );

        // The header must carry the same boundary string that boundary() writes into the body.
        conn.setRequestProperty( "Content-Type", "multipart/form-data; boundary=" + boundary );
    }

    /**
     * A null file writes nothing at all, not even the closing delimiter. Otherwise the part is
     * named after name, and the body is closed with writeEnding, so no parts can follow.
     */
    public void writeData( String name, File file, FileUploadProgressCallback callback ) throws IOException {
        if ( file == null ) {
            return;
        }

        boundary();
        newline();
        write( getContentDisposition( name, file ) );
        newline();
        write( getContentType( file ) );
        newline();
        newline();
        FileInputStream fis = null;
        // The file stream is closed in finally even if pipe throws partway through the copy.
        try {
            fis = new FileInputStream( file );
            pipe( fis, os, callback );
        } finally {
            if ( fis != null ) {
                fis.close();
            }
        }
        newline();

        writeEnding();
    }

    /**
     * Produces the final line "--" + boundary + "--\r\n", which ends the multipart body.
     */
    public void writeEnding() throws IOException {
        boundary();
        write( "--" );
        newline();

        InputStream read = a_2.a( connection );
        if ( read != null ) {
            read.close();
        }
    }

    /**
     * The form field is always named "file", and the filename attribute comes from file.getName().
     * The body is not closed, so another part or writeEnding must follow.
     */
    public void writeFile( String fileName, File file, FileUploadProgressCallback callback ) throws IOException {
        boundary();
        newline();
        write( getContentDisposition( "file", file ) );
        newline();
        write( getContentType( file ) );
        newline();
        newline();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream( file );
            pipe( fis, os, callback );
        } finally {
            if ( fis != null ) {
                fis.close();
            }
        }
        newline();
    }

    /**
     * Each JSON key becomes one text part, in the object's key order. A JSONException from
     * getString stops the loop and leaves the parts written so far in the stream.
     */
    public void writeParams( JSONObject params ) throws JSONException, IOException {
        Iterator<String> keys = params.keys();
        while ( keys.hasNext() ) {
            String key = keys.next();
            String value = params.getString( key );

            boundary();
            newline();
            write( getContentDisposition( key ) );
            newline();
            newline();
            write( value );
            newline();
        }
    }

    private String getContentDisposition( String fileName ) throws IOException {
        return String.format( "Content-Disposition: form-data; name=\"%s\"", fileName );
    }

    private String getContentType( File file ) throws IOException {
        return String.format( "Content-Type: %s", MimeMap.forFile( file ).mimeType );
    }

    protected static String randomString() {
        // Base-36 text of one random long; a negative value keeps its leading minus sign.
        return Long.toString( random.nextLong(), 36 );
    }

    @Override
    public String readData() {
        return "";
    }

    public interface FileUploadProgressCallback {
        /**
         * Receives the size of each chunk pipe copies (up to BUF_SIZE, 16384 bytes), not a running
         * total.
         */
        void uploadProgress( int bytes );
    }

}
