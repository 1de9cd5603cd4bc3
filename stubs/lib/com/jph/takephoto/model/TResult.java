/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry serves: the outcome
 * of a pick.
 */
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    /**
     * image is null when the pick failed.
     */
    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
