package listener;

/**
 * Told when the user has changed one of the watched inputs.
 */
public interface InputChangeListener {

    void onInputChanged(boolean changed);
}
