/*
 * Turns bytes into a String as UTF-8, returning null if the charset lookup throws.
 */
package app.log;

import java.io.UnsupportedEncodingException;

public class Utf8Decoder
{
    public static String decodeUtf8(byte[] data)
    {
        String str = null;
        try
        {
            str = new String(data, "UTF-8");
        }
        catch (UnsupportedEncodingException ex)
        {
        }
        return str;
    }
}
