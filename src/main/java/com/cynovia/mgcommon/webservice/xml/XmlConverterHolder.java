/*
 * Lazily builds and caches one GsonXml converter whose pull parsers come from
 * XmlPullParserFactory; XmlResponseParser uses it to turn XML into objects.
 */
package com.cynovia.mgcommon.webservice.xml;

import com.stanfy.gsonxml.GsonXml;
import com.stanfy.gsonxml.GsonXmlBuilder;
import com.stanfy.gsonxml.XmlParserCreator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlConverterHolder {

  static GsonXml xmlParser;

  public static GsonXml getInstance() {
    if (xmlParser == null) {
      XmlParserCreator ourParserCreator = new XmlParserCreator() {
        @Override
        public XmlPullParser createParser() {
          try {
            return XmlPullParserFactory.newInstance().newPullParser();
          } catch (Exception e) {
            // A factory failure surfaces as an unchecked RuntimeException wrapping the cause.
            throw new RuntimeException(e);
          }
        }
      };

      xmlParser = new GsonXmlBuilder().setXmlParserCreator(ourParserCreator).create();
    }

    return xmlParser;
  }


 }
