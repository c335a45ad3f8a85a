// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.imageloader), written for this project: the
// image loader a gallery would use for thumbnails (the stand-in's gallery lists file names instead).
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    PICASSO
}
