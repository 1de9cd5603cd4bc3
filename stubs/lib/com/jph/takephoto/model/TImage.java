/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry serves: a picked
 * image.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;
    private final String compressPath;

    /**
     * originalPath is the file path of the picked image, or its content Uri string; compressPath
     * is the compressed JPEG in the cache dir, or null when compression failed.
     */
    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
