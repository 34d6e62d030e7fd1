/*
 * Callback that receives the index of an item the user selected.
 */
package fuel.filter;

public interface FuelCallback {
    void onItemSelected(int i);
}
