/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), written for this project: the members the base
 * library calls, picking images from the device's files (or a camera app), with square crop and compression.
 */
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {

    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
