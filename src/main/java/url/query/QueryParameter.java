package url.query;

import url.check.NullChecks;
import url.escape.UrlEscaper;

/**
 * A name/value pair used to represent parameters in a query.
 * Must be escaped, ready for use in query parts.
 * <code>
 *     https://host.example/path1/path2?<b>name=value&name2=value2</b>
 * </code>
 */
public final class QueryParameter {

    private final UrlEscaper escaper;
    private final String name;
    private final String value;
    private final String encoded;

    public QueryParameter(UrlEscaper escaper, String name, String value) {
        NullChecks.checkNotNull(escaper, name);
        this.escaper = escaper;
        this.name = name;
        this.value = value;
        // Encoded once here. A null value gives the escaped name with no "=": name "a" gives "a",
        // while value "" gives "a=".
        this.encoded = value == null ? escaper.escape(name) : escaper.escape(name) + "=" + escaper.escape(value);
    }

    public QueryParameter withEscaper(UrlEscaper escaper) {
        // If the escaper is equal, this object is returned. Otherwise the raw name and value are
        // re-encoded, so escaping never stacks.
        return this.escaper.equals(escaper) ? this : new QueryParameter(escaper, name, value);
    }

    @Override
    public String toString() {
        return encoded;
    }


}
