/*
 * Abstraction for obtaining an android.hardware.Camera so implementations can be swapped.
 */
package camera;

import android.hardware.Camera;

public interface CameraInterface {

    public Camera open();
}
