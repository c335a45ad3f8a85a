// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), written for this project: a View that draws
// nothing and holds one AMap. Its zoom is kept across onSaveInstanceState/onCreate; onDestroy turns
// the map's location layer off.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private static final String KEY_ZOOM = "com.amap.api.maps2d.MapView.zoom";

    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            map.zoom = savedInstanceState.getFloat(KEY_ZOOM);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putFloat(KEY_ZOOM, map.zoom);
    }

    public void onDestroy() {
        map.deactivate();
    }
}
