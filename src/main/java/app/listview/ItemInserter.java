/*
 * Contract for inserting one item of type T at a given position.
 */
package app.listview;

public interface ItemInserter<T> {

	void add(int position, T item);
}
