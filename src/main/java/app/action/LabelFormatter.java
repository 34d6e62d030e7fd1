/*
 * Maps a fully qualified class name to an action label.
 */
package app.action;

public interface LabelFormatter {

    String formatLabel(String className);
}
