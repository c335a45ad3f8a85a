/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), written for this project: the members the base
 * library calls, picking images from the device's files (or a camera app), with square crop and compression.
 */
package com.jph.takephoto.model;

import java.io.Serializable;

/** The shape of the crop: width to height. */
public class CropOptions implements Serializable {

    private final int aspectX;
    private final int aspectY;

    public CropOptions(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }
}
