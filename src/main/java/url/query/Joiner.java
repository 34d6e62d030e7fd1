/*
 * Joins the string forms of items, putting the separator between items but not before the first or
 * after the last.
 */
package url.query;

import java.util.regex.Pattern;

import url.check.NullChecks;

public final class Joiner {

    private final String separator;
    private final Pattern pattern;

    public Joiner(final String separator, final Pattern pattern) {
        NullChecks.checkNotNull(separator, pattern);
        this.separator = separator;
        this.pattern = pattern;
    }

    /**
     * With separator "&", items a=1 and b give "a=1&b"; an empty iterable gives an empty string
     * and a null item appends "null".
     */
    public String join(final Iterable<? extends Object> iterable) {
        final StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (final Object o : iterable) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append(separator);
            }
            sb.append(o);
        }
        return sb.toString();
    }

}
