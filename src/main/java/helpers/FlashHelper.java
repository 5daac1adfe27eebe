package helpers;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * The torch behind the flashlight buttons. Below API 23 it drives the legacy Camera in "torch"
 * flash mode; from API 23 it uses CameraManager.setTorchMode and keeps flashOn current through a
 * TorchCallback.
 */
public final class FlashHelper {
    public Camera camera;
    public Camera.Parameters parameters;
    /**
     * Set when lockScreen released the camera below API 23; prepare opens it again.
     */
    public boolean released;
    public boolean flashOn;
    public CameraManager cameraManager;
    public String cameraId;

    public FlashHelper(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                String[] ids = cameraManager.getCameraIdList();
                if (ids.length > 0) {
                    cameraId = ids[0];
                }
                cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
                    @Override
                    public void onTorchModeChanged(String id, boolean enabled) {
                        if (id.equals(cameraId)) {
                            flashOn = enabled;
                        }
                    }
                }, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs each time the lock is shown: below API 23 it opens the camera again after a release.
     */
    public final void prepare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (camera == null || released)) {
            try {
                camera = Camera.open();
                released = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void turnOn() {
        setTorch(true);
    }

    public final void turnOff() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cameraManager.setTorchMode(cameraId, on);
            } else {
                parameters = camera.getParameters();
                parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                if (on) {
                    camera.startPreview();
                } else {
                    camera.stopPreview();
                }
            }
            flashOn = on;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
