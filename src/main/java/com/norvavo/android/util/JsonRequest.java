/*
 * Sends a JSON POST and reads the reply as text. setConnectionParams runs inside connect(), so
 * headers and timeouts are fixed before writeData puts the body on the stream. Both login and
 * password must be non-null for HTTP Basic auth to be used. Otherwise the Authorization header
 * carries the API key from the injected Configuration.
 */
package com.norvavo.android.util;

import android.util.Base64;

import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;
import com.dynatrace.android.callback.a_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Locale;

/**
 * Represents a single write request.
 */
class JsonRequest extends AbstractRequest {

    private String login;
    private String password;

    JsonRequest( URL url , String login, String password) {
        super( url );
        this.login = login;
        this.password =  password;
    }

    @Override
    public String readData() throws IOException {
        InputStream read;
        try {
            // If this throws an IOException, the error stream is read instead, so the body of an
            // error reply is still returned.
            read = a_2.a( connection );
        } catch ( IOException e ) {
            read = connection.getErrorStream();
        }
        // An empty reply with no readable stream gives "" rather than null.
        if ( read == null ) {
            return "";
        }
        BufferedReader reader = new BufferedReader( new InputStreamReader( read, "UTF-8" ) );
        StringWriter writer = new StringWriter();
        pipe( reader, writer );
        return writer.toString();
    }

    @Override
    public void setConnectionParams() {
        HttpURLConnection conn = connection;
        if ( conn == null ) {
            return;
        }
        try {
            conn.setRequestMethod( "POST" );
        } catch ( ProtocolException e ) {
            e.printStackTrace();
        }
        conn.setDoInput( true );
        conn.setDoOutput( true );
        conn.setRequestProperty( "Content-Type", "application/json" );
        conn.setRequestProperty( "Accept", "application/json" );
        conn.setRequestProperty( "Accept-Language", Locale.getDefault().getLanguage() );
        // Both timeouts are in milliseconds, so 30 seconds each.
        conn.setReadTimeout( 30000 );
        conn.setConnectTimeout( 30000 );
        if ( login != null && password != null ) {
            // NO_WRAP keeps the Base64 text on a single line, so the header value has no line
            // break.
            String auth = "Basic " + Base64.encodeToString( ( login + ":" + password ).getBytes(), Base64.NO_WRAP );
            conn.setRequestProperty( "Authorization", auth );
        } else {
            // Needs the injector to be set up before the connection is made.
            Configuration configuration = DaggerInjector.get().getConfiguration();
            String basic = "AppKey " + configuration.apiKey;
            conn.setRequestProperty( "Authorization", basic );
        }
    }

    public void writeData( String data ) throws IOException {
        // The body is sent as the bytes from String.getBytes(), in the platform's default charset.
        write( data );
    }

}
