/*
 * Default CameraInterface that calls the platform's no-argument Camera.open().
 */
package camera;

import android.hardware.Camera;

final class CameraOpener implements CameraInterface {

    @Override
    public Camera open() {
        return Camera.open();
    }
}
