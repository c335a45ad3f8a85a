// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.bean), written for this project: one picked
// image file.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {

    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    /** The file's absolute path. */
    public String getOriginalPath() {
        return originalPath;
    }
}
