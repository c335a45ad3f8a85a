// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.rxbus.event), written for this project: the
// images picked in multiple mode, in the order they were ticked.
package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import java.util.List;

public class ImageMultipleResultEvent {

    private final List<MediaBean> result;

    public ImageMultipleResultEvent(List<MediaBean> result) {
        this.result = result;
    }

    public List<MediaBean> getResult() {
        return result;
    }
}
