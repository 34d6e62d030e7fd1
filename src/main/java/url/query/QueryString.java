/*
 * Builds the query once at construction: each parameter is rebound to this string's escaper, the
 * encoded pairs are joined, and toString returns the cached result.
 */
package url.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import url.check.NullChecks;
import url.escape.UrlEscaper;

public final class QueryString {

    private final UrlEscaper escaper;
    private final Joiner joiner;
    private final List<QueryParameter> parameters;
    private final String query;


    public QueryString(final UrlEscaper escaper, final Joiner joiner, final Collection<? extends QueryParameter> parameters) {
        NullChecks.checkNotNullAll(escaper, joiner, parameters);
        // The escaper field must be set before encodeParameters runs, since that method reads it.
        this.escaper = escaper;
        this.joiner = joiner;
        this.parameters = encodeParameters(parameters);
        this.query = joiner.join(this.parameters);
    }

    private List<QueryParameter> encodeParameters(final Collection<? extends QueryParameter> parameters) {
        final ArrayList<QueryParameter> encoded = new ArrayList<>(parameters.size());
        for(final QueryParameter parameter : parameters) {
            // withEscaper reuses a parameter whose escaper is equal and otherwise builds a copy
            // encoded with this escaper; input order is kept.
            encoded.add(parameter.withEscaper(escaper));
        }
        return encoded;
    }

    @Override
    public String toString() {
        return query;
    }

}
