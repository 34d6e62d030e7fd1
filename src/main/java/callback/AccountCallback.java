package callback;

/**
 * Listener of a load that may answer from the database and from the server.
 */
public interface AccountCallback<T> extends TaskCallback<T>, FlagCallback<T> {
}
