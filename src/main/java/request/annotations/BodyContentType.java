package request.annotations;

import com.cynovia.mgcommon.webservice.HttpBodyContentType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Content type of the body an API class sends.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BodyContentType {
    HttpBodyContentType value();
}
