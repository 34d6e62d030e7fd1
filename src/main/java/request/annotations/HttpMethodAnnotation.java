/*
 * Read reflectively at runtime and allowed only on types, so it marks an API class rather than a
 * method.
 */
package request.annotations;

import com.cynovia.mgcommon.webservice.HttpMethod;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * HTTP method of an API class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpMethodAnnotation {
    HttpMethod value();
}
