/*
 * Message with a type fixed at construction and an untyped payload set later. getObject returns
 * null until setObject runs, and readers must cast it themselves.
 */
package com.telvivo.side.android.event;

/**
 * 地图选点：globlePOI（全局位置）/ publishPOI（发布位置），对象为AMapLocationVO
 */
public class EventMapLocation {

    private final String type;
    private Object object;

    public EventMapLocation(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
