package com.cynovia.mgcommon.webservice.parse;

import com.cynovia.mgcommon.webservice.request.Request;
import com.cynovia.mgcommon.webservice.xml.XmlConverterHolder;

import java.lang.reflect.Type;

/**
 * Converter for XML responses that also includes XML to Java conversion.
 * The conversion is handled by {@link com.stanfy.gsonxml.GsonXml} which adapts
 * Google's GSON JSON-to-java converter to XML.
 *
 * @see com.stanfy.gsonxml.GsonXml
 * @param  <T>  The class of object that this parser converts to.
 */

public class XmlResponseParser<T> implements ResponseParser<T> {

  @Override
  @SuppressWarnings("unchecked")
  public T parse(final Request<T> request, final String xmlString) {
    final String xmlToParse = xmlString;
    Object returnObject;

    // The parameterized type keeps generic arguments, for example a list's element type, which the
    // raw type would drop.
    Type type = request.isParameterized() ?
                request.getParameterizedType() : request.getRawType();

    // Conversion errors from GsonXml are not caught here and reach the caller.
    returnObject = XmlConverterHolder.getInstance().fromXml(xmlToParse, type);

    return (T) returnObject;
  }
}
