package fuel.filter;

/**
 * Told whether at least one fuel is selected, after every change of the fuel selection.
 */
public interface SelectionListener {

    void onSelectionChanged(boolean hasSelection);
}
