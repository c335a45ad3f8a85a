// Stand-in for the AMap search SDK (com.amap.api.services.poisearch), written for this project: a
// search among the stand-in's own places (com.amap.api.services.core.Places) by keyword ("" = all),
// type, city (name, city code or adcode; "" = anywhere; with setCityLimit(false) the city's places
// only come first) and an optional circle (SearchBound). Pages count from 1. searchPOIAsyn answers
// later on the main looper with code 1000 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {

    private static final int CODE_SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private boolean cityLimit;
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean distanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = distanceSort;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        // The search runs here, at once, on the calling thread, and only the callback is posted to
        // the main looper; the AMap SDK runs searchPOIAsyn's search on a worker thread.
        final PoiResult result = search();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private PoiResult search() {
        LatLonPoint center = bound == null ? null : bound.center;
        int radius = bound == null ? 0 : bound.radiusInMeters;
        boolean byDistance = bound != null && bound.distanceSort;
        List<PoiItem> found = Places.find(query.keyword, query.type, query.city, center, radius, byDistance);
        if (!query.cityLimit && query.city != null && !query.city.isEmpty()) {
            for (PoiItem p : Places.find(query.keyword, query.type, "", center, radius, byDistance)) {
                if (!found.contains(p)) {
                    found.add(p);
                }
            }
        }
        int size = Math.max(1, query.pageSize);
        int from = (Math.max(1, query.pageNum) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        if (from < found.size()) {
            page.addAll(found.subList(from, Math.min(found.size(), from + size)));
        }
        List<String> cities = found.isEmpty() ? Places.citiesWith(query.keyword) : Collections.<String>emptyList();
        return new PoiResult(query, page, cities);
    }
}
