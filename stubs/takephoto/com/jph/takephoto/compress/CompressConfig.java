/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), written for this project: the members the base
 * library calls, picking images from the device's files (or a camera app), with square crop and compression.
 */
package com.jph.takephoto.compress;

import java.io.Serializable;

/** Compression: the longest side at most maxPixel, the file at most maxSize bytes where JPEG quality allows. */
public class CompressConfig implements Serializable {

    private final int maxPixel;
    private final int maxSize;

    public CompressConfig(int maxPixel, int maxSize) {
        this.maxPixel = maxPixel;
        this.maxSize = maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
