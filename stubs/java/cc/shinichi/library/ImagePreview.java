// Stand-in for the BigImageViewer library (cc.shinichi.library): opens a full-screen image
// preview; written from this app's call sites.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared builder: {@code getInstance().setContext(c).setIndex(i).setImageList(urls).start()} (or
 * {@code setImage(url)} for one image) opens {@link ImagePreviewActivity} at image i. After
 * {@link #start()} the builder is cleared (no context, no images, index 0), so the next preview
 * starts from scratch.
 */
public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private int index;
    private final ArrayList<String> images = new ArrayList<>();

    private ImagePreview() {
    }

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Position in the image list to open at, from 0; clamped to the list.
     */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * Image urls or local paths, anything Glide loads as a String. Null means none.
     */
    public ImagePreview setImageList(List<String> imageList) {
        images.clear();
        if (imageList != null) {
            images.addAll(imageList);
        }
        return this;
    }

    /**
     * A single image; same as a one-item list.
     */
    public ImagePreview setImage(String image) {
        images.clear();
        images.add(image);
        return this;
    }

    /**
     * Opens the preview; does nothing without a context or images. A context that is not an
     * Activity starts it in a new task.
     */
    public void start() {
        try {
            if (context == null || images.isEmpty()) {
                return;
            }
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<>(images));
            intent.putExtra(ImagePreviewActivity.EXTRA_INDEX, Math.max(0, Math.min(index, images.size() - 1)));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } finally {
            context = null;
            index = 0;
            images.clear();
        }
    }
}
