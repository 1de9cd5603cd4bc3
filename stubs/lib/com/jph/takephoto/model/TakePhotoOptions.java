/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry serves: options for
 * a pick.
 */
package com.jph.takephoto.model;

public class TakePhotoOptions {

    private boolean correctImage;

    /**
     * Whether the image is turned upright by its EXIF orientation.
     */
    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
