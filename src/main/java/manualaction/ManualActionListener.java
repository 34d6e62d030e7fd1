package manualaction;

/**
 * Told when a manual user action ends or is cancelled.
 */
public interface ManualActionListener {

    void onActionEnded();

    void onActionCancelled();
}
