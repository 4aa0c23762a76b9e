// Stand-in for the ImageSelector library (com.yuyh.library.imgsel): entry point of the image
// picker; written from this app's call sites.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

public class ISNav {

    private static final ISNav INSTANCE = new ISNav();

    private ISNav() {
    }

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /**
     * Accepted for the callers; the system picker draws its own thumbnails, so the loader is not
     * used.
     */
    public void init(ImageLoader imageLoader) {
    }

    /**
     * Starts {@link ISPickActivity} from {@code activity} for {@code requestCode}. It finishes
     * with RESULT_OK and the picked files' absolute paths under
     * {@code getStringArrayListExtra("result")}, or RESULT_CANCELED without data when nothing was
     * picked.
     *
     * @param activity an {@link Activity}; anything else throws IllegalArgumentException
     */
    public void toListActivity(Object activity, ISListConfig config, int requestCode) {
        if (!(activity instanceof Activity)) {
            throw new IllegalArgumentException("toListActivity needs an Activity, got " + activity);
        }
        Activity source = (Activity) activity;
        Intent intent = new Intent(source, ISPickActivity.class);
        intent.putExtra(ISPickActivity.EXTRA_MULTI_SELECT, config.isMultiSelect());
        intent.putExtra(ISPickActivity.EXTRA_MAX_NUM, config.getMaxNum());
        intent.putExtra(ISPickActivity.EXTRA_NEED_CAMERA, config.isNeedCamera());
        source.startActivityForResult(intent, requestCode);
    }
}
