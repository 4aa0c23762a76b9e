// Stand-in for the PictureSelector library (com.luck.picture.lib): picker options and launch
// through the system's content picker; written from this app's call sites.
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Built by {@link PictureSelector#openGallery}. What the system picker can do is honoured:
 * the media type, {@link #selectionMode} (multiple by default), {@link #isCamera} (images only),
 * {@link #maxSelectNum} and {@link #selectionMedia} (applied by
 * {@link PictureSelector#obtainMultipleResult}). The look, preview, crop and compression options
 * have no counterpart there and are accepted without effect.
 */
public class PictureSelectionModel {

    private static final String TAG = "PictureSelector";

    private final Activity activity;
    private final int mimeType;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = Integer.MAX_VALUE;
    private boolean camera;
    private List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(@StyleRes int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /**
     * PictureConfig.SINGLE or PictureConfig.MULTIPLE.
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    /**
     * For images, true also offers taking a picture with the camera app next to the picker.
     */
    public PictureSelectionModel isCamera(boolean isCamera) {
        this.camera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    /**
     * Items already chosen; they are returned ahead of the new picks. The list is copied.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    /**
     * Starts ACTION_GET_CONTENT ("image/*" or "video/*", openable, EXTRA_ALLOW_MULTIPLE unless
     * single) from the activity for {@code requestCode}; ACTION_PICK on the MediaStore collection
     * when nothing handles GET_CONTENT. With {@link #isCamera} for images the user gets a chooser
     * that also holds MediaStore.ACTION_IMAGE_CAPTURE, unless the app declares the CAMERA
     * permission without holding it. Nothing is started when no picker exists on the device.
     */
    public void forResult(int requestCode) {
        boolean video = mimeType == PictureMimeType.ofVideo();
        boolean single = selectionMode == PictureConfig.SINGLE;
        PackageManager packageManager = activity.getPackageManager();

        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(video ? "video/*" : "image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (pick.resolveActivity(packageManager) == null) {
            Intent fallback = new Intent(Intent.ACTION_PICK, video
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (fallback.resolveActivity(packageManager) != null) {
                pick = fallback;
            }
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);

        Intent launch = pick;
        if (camera && !video && canUseCamera()) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (capture.resolveActivity(packageManager) != null) {
                launch = Intent.createChooser(pick, null);
                launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            }
        }

        PictureSelector.beginRequest(single, maxSelectNum, selectionMedia);
        try {
            activity.startActivityForResult(launch, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no picker for " + pick, e);
        }
    }

    /**
     * Starting ACTION_IMAGE_CAPTURE fails when the app declares CAMERA but does not hold it.
     */
    private boolean canUseCamera() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (Manifest.permission.CAMERA.equals(permission)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
