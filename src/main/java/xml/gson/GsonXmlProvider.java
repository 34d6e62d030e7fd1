/*
 * Lazily builds one shared GsonXml on the first call and returns it afterwards, set up to get each
 * XML pull parser from a new XmlPullParserFactory instance.
 */
package xml.gson;

import com.stanfy.gsonxml.GsonXml;
import com.stanfy.gsonxml.GsonXmlBuilder;
import com.stanfy.gsonxml.XmlParserCreator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class GsonXmlProvider {

    static GsonXml gsonXmlInstance;

    public static GsonXml getInstance(){
        if (gsonXmlInstance==null) {
            XmlParserCreator parserFactory = new XmlParserCreator() {
                @Override
                public XmlPullParser createParser() {
                    try {
                        return XmlPullParserFactory
                                .newInstance()
                                .newPullParser();
                    } catch (Exception e) {
                        // Any failure while making the factory or the parser surfaces as a
                        // RuntimeException that carries the cause.
                        throw new RuntimeException(e);
                    }
                }
            };
            gsonXmlInstance = new GsonXmlBuilder().setXmlParserCreator(parserFactory).create();
        }
        return gsonXmlInstance;
    }
}
