package url.escape;

/**
 * Escapes a string for use in a URL part (e.g. a query name or value).
 */
public interface UrlEscaper {

    String escape(String value);
}
