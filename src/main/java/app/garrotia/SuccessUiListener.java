package app.garrotia;

import com.cynovia.mgcommon.core.listener.LifecycleListener;

/**
 * Receives the final response. AsyncGarroTia calls it on the UI thread after transformResponse.
 */
public interface SuccessUiListener<T> extends LifecycleListener {

    public abstract void onSuccessUi(T response);

}
