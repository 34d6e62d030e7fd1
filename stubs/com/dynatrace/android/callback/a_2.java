// Stand-in for Dynatrace OneAgent's obfuscated Callback (a_2): r(int)/s() = onPageSelected enter/exit,
// i(Application) = start hook, t(conn) = connection hook; all record nothing.
// a(conn)/c(conn) hand on to the connection's own input/output stream.
package com.dynatrace.android.callback;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public final class a_2 extends Callback {

    public static void r(int position) {
    }

    public static void s() {
    }

    public static void i(Application application) {
    }

    public static void t(URLConnection connection) {
    }

    public static InputStream a(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static OutputStream c(URLConnection connection) throws IOException {
        return connection.getOutputStream();
    }
}
