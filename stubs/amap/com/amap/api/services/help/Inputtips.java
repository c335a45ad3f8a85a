// Stand-in for the AMap search SDK (com.amap.api.services.help), written for this project: tips from
// the stand-in's own places (com.amap.api.services.core.Places) whose name, address, district,
// business area or type holds the keyword, in the query's city. requestInputtipsAsyn answers later
// on the main looper with code 1000 (success); no match gives an empty list.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    private static final int CODE_SUCCESS = 1000;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        for (PoiItem p : Places.find(query.keyword, "", query.city, null, 0, false)) {
            tips.add(new Tip(p.getTitle(), p.getAdName() + p.getSnippet(), p.getLatLonPoint()));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, CODE_SUCCESS);
                }
            }
        });
    }
}
