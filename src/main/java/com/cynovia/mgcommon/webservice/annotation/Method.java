/*
 * Marks a web service class with its HTTP method; runtime retention lets WebService.getHttpMethod
 * read it, and @Inherited passes it on to subclasses.
 */
package com.cynovia.mgcommon.webservice.annotation;

import com.cynovia.mgcommon.webservice.HttpMethod;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * HTTP method of a web service class.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Method {
    HttpMethod value();
}
