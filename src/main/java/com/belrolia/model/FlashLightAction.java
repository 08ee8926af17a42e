/*
 * Torch toggle with action id 12 whose state lives in static fields shared by every instance. On
 * API 23 and up, execute finds a flash camera once, flips its torch mode and records the result,
 * while a torch callback keeps sTorchOn in step with changes made elsewhere. Before API 23, the
 * open Camera itself is the state: it is held open while lit and released to go dark.
 */
package com.belrolia.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.belrolia.librarywidget.R;

/**
 * Camera torch: CameraManager.setTorchMode from API 23, an open camera in torch mode before.
 */
public class FlashLightAction extends SettingToggleAction {

    /**
     * Cached torch state for API 23 and up; reset to false whenever the camera id is looked up
     * again.
     */
    private static boolean sTorchOn;
    private static CameraManager sCameraManager;
    private static String sCameraId;
    /**
     * Used only before API 23; isActive there treats a non-null camera as torch on.
     */
    private static Camera sCamera;

    public FlashLightAction() {
        super(12);
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CameraManager cameraManager = getCameraManager(context);
                String cameraId = getTorchCameraId(cameraManager);
                if (cameraId != null) {
                    // Inverts the cached state, then stores it at once so isActive reflects the
                    // change before the callback reports it.
                    boolean on = !sTorchOn;
                    cameraManager.setTorchMode(cameraId, on);
                    sTorchOn = on;
                }
            } else if (sCamera == null) {
                sCamera = Camera.open();
                Camera.Parameters parameters = sCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                sCamera.setParameters(parameters);
                sCamera.startPreview();
            } else {
                // Stopping the preview and releasing the camera turns the torch off and frees the
                // camera; clearing the field makes the next execute reopen it.
                sCamera.stopPreview();
                sCamera.release();
                sCamera = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static CameraManager getCameraManager(Context context) {
        return (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * The first camera with a flash. A torch callback keeps the state when another app changes it.
     */
    private static String getTorchCameraId(CameraManager cameraManager) throws Exception {
        // Looks up again when a different CameraManager arrives or no flash camera was found; with
        // no flash camera, every call rescans.
        if (cameraManager != sCameraManager || sCameraId == null) {
            sCameraManager = cameraManager;
            sCameraId = null;
            sTorchOn = false;
            for (String id : cameraManager.getCameraIdList()) {
                Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // Boolean.TRUE.equals treats a null characteristic as no flash.
                if (Boolean.TRUE.equals(flash)) {
                    sCameraId = id;
                    cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
                        @Override
                        public void onTorchModeChanged(String cameraId, boolean enabled) {
                            if (cameraId.equals(sCameraId)) {
                                sTorchOn = enabled;
                            }
                        }
                    }, new Handler(Looper.getMainLooper()));
                    break;
                }
            }
        }
        return sCameraId;
    }

    @Override
    public int getIcon(Context context) {
        return R.drawable.action_flashlight;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.flashlight_label);
    }

    @Override
    public boolean isActive(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Called only for its side effect of finding the camera and registering the
                // callback; the returned id is not needed here.
                getTorchCameraId(getCameraManager(context));
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return sTorchOn;
        }
        return sCamera != null;
    }

    @Override
    protected boolean isSupportedEnabled() {
        return hasFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public boolean needUpdateView() {
        return true;
    }
}
