/*
 * PlatformSupportManager for CameraInterface: CameraOpener is the default, and one implementation
 * class name is registered under 9.
 */
package camera;

import platform.PlatformSupportManager;

public final class CameraInterfaceFactory extends PlatformSupportManager<CameraInterface> {

    public CameraInterfaceFactory() {
        super(CameraInterface.class, new CameraOpener());
        registerImplementation(9, "com.google.zxing.client.android.camera.open.GingerbreadOpenCameraInterface");

    }

}
