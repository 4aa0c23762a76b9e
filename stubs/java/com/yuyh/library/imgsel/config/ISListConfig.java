// Stand-in for the ImageSelector library (com.yuyh.library.imgsel): options of the image list
// picker; written from this app's call sites.
package com.yuyh.library.imgsel.config;

/**
 * Built with {@link Builder}. The stand-in picks through the system picker, so only
 * {@link Builder#multiSelect}, {@link Builder#maxNum} and {@link Builder#needCamera} take effect
 * (read by ISNav through the getters); the look and crop options are accepted without effect.
 */
public class ISListConfig {

    private final boolean multiSelect;
    private final int maxNum;
    private final boolean needCamera;

    private ISListConfig(Builder builder) {
        this.multiSelect = builder.multiSelect;
        this.maxNum = builder.maxNum;
        this.needCamera = builder.needCamera;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public boolean isNeedCamera() {
        return needCamera;
    }

    /**
     * Defaults: several images, no limit, no camera.
     */
    public static class Builder {

        private boolean multiSelect = true;
        private int maxNum = Integer.MAX_VALUE;
        private boolean needCamera;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder btnText(String btnText) {
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            return this;
        }

        public Builder backResId(int backResId) {
            return this;
        }

        public Builder title(String title) {
            return this;
        }

        public Builder titleColor(int titleColor) {
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            return this;
        }

        public Builder allImagesText(String allImagesText) {
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        /**
         * True also offers taking a picture with the camera app next to the picker.
         */
        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        /**
         * Most images returned when {@link #multiSelect} is on.
         */
        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
