/*
 * Hands each parsed response straight to onSuccessUi and then onFinish in the same call, with no
 * background transform step.
 */
package app.garrotia;

import com.cynovia.mgcommon.core.listener.LifecycleListener;

public abstract class SuccessGarroTia<T> extends GarroTia<T> implements SuccessUiListener<T> {

    public SuccessGarroTia() {
        // super(null) resolves to the listener constructor, so the name is still recorded.
        super(null);
    }

    @Override
    public void onResponse(T response, Boolean shouldUseGson) {
        onSuccessUi(response);
        onFinish();
    }

    public SuccessGarroTia(LifecycleListener listener) {
        super(listener);
    }

}
