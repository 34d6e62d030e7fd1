/*
 * Keeps the text after the last dot, e.g. "a.b.MainActivity" becomes "Loading MainActivity"; a
 * name without a dot stays whole.
 */
package app.action;

public class LoadingLabelFormatter implements LabelFormatter{

    @Override
    public String formatLabel(String className) {
        int lastDot = className.lastIndexOf(".");
        return "Loading " + (lastDot >= 0 ? className.substring(lastDot + 1) : className);
    }
}
