/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry serves: a picked
 * image.
 */
package com.jph.takephoto.model;

/**
 * The real TImage also keeps the original path.
 */
public class TImage {

    private final String compressPath;

    /**
     * compressPath is the compressed JPEG in the cache dir.
     */
    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
