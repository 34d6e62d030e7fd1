package com.cynovia.mgcommon.webservice.annotation;

import com.cynovia.mgcommon.webservice.HttpDataType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Format in which a web service class reads its response.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequestPath {
    HttpDataType value();
}
