/*
 * Callback receiving a detected rage tap, an action object and a long-press flag.
 */
package tap.gesture;

public interface RageTapListener {

    void onRageTap(com.dynatrace.android.agent.data.b_2 action, RageTap rageTap, boolean isLongPress);
}
