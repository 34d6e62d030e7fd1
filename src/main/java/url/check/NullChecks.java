/*
 * Each check throws a bare NullPointerException, with no message, at the first null it meets.
 */
package url.check;

/**
 * Argument checks: a null argument fails with NullPointerException.
 */
public final class NullChecks {

    /**
     * Same as checkNotNullAll with two values.
     */
    public static void checkNotNull(Object first, Object second) {
        checkNotNullAll(first, second);
    }

    public static void checkNotNullAll(Object... values) {
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
        }
    }
}
