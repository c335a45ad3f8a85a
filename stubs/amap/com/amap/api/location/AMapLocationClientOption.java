// Stand-in for the AMap location SDK (com.amap.api.location), written for this project: the options
// a client is given. The stand-in's fix comes from a setting, so the mode changes nothing.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Hight_Accuracy }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }
}
