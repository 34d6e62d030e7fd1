/*
 * Sends a 401 response to token refresh and retry instead of failure. Other errors, including ones
 * with no status code, take the inherited failure path.
 */
package app.network;

import app.garrotia.AsyncGarroTia;
import app.robbins.RobbinsAuthorizationManager;
import com.cynovia.mgcommon.core.listener.LifecycleListener;
import error.ApiError;
import request.NetworkRequest;

public abstract class AuthAwareCallback<T> extends AsyncGarroTia<T> {
  @Override
  public void callOnFailureAndFinish(NetworkRequest<T> request, String logMessage, ApiError error) {
    // A 401 response is handed to the authorization manager instead of failing
    if (error.getStatusCode() != null && error.getStatusCode().equals(401)) {
      // The request and this callback go to the manager, and the base failure handling is not run.
      RobbinsAuthorizationManager.refreshTokenAndRetry(request, this);
    } else {
      super.callOnFailureAndFinish(request, logMessage, error);
    }
  }

  public AuthAwareCallback(LifecycleListener lifecycleListener) {
    super(lifecycleListener);
  }

  /**
   * Adds nothing to the inherited response handling.
   */
  @Override
  public void callOnResponse(NetworkRequest<T> request, String response, Boolean cached) {
    super.callOnResponse(request, response, cached);
  }
}
