/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry serves: the
 * compression limits for picked images.
 */
package com.jph.takephoto.compress;

public class CompressConfig {

    /**
     * Longest side, in pixels, of a compressed image.
     */
    private static final int MAX_PIXEL = 1200;

    private final int maxSize;

    private CompressConfig(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Largest size of the compressed file, in bytes.
     */
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Fixed here; the real builder also offers setMaxPixel.
     */
    public int getMaxPixel() {
        return MAX_PIXEL;
    }

    public static class Builder {
        private int maxSize = 100 * 1024;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(maxSize);
        }
    }
}
