// Part of the AMap search stand-in, written for this project (not an AMap class): the few places the
// stand-in knows, which its POI search, reverse geocoding and input tips answer from. Coordinates are
// approximate; a city is named by its name, its city code ("0571") or an adcode ("330100", "330106").
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {

    private static final List<PoiItem> ALL = new ArrayList<>();

    static {
        hangzhou("武林广场", "风景名胜", "拱墅区", "330105", "武林", "体育场路", 30.2718, 120.1642);
        hangzhou("杭州大厦", "购物服务", "拱墅区", "330105", "武林", "武林广场1号", 30.2731, 120.1628);
        hangzhou("湖滨步行街", "购物服务", "上城区", "330102", "湖滨", "东坡路", 30.2587, 120.1635);
        hangzhou("断桥残雪", "风景名胜", "西湖区", "330106", "北山", "北山街", 30.2590, 120.1514);
        hangzhou("浙江大学玉泉校区", "科教文化服务", "西湖区", "330106", "黄龙", "浙大路38号", 30.2650, 120.1237);
        hangzhou("黄龙体育中心", "体育休闲服务", "西湖区", "330106", "黄龙", "黄龙路1号", 30.2678, 120.1310);
        hangzhou("杭州东站", "交通设施服务", "上城区", "330102", "彭埠", "天城路1号", 30.2907, 120.2126);
        hangzhou("杭州市民中心", "政府机构", "上城区", "330102", "钱江新城", "解放东路18号", 30.2451, 120.2109);
        hangzhou("星光大道", "购物服务", "滨江区", "330108", "滨江", "江南大道228号", 30.2070, 120.2110);
        ALL.add(new PoiItem("天一广场", "购物服务", "浙江省", "宁波市", "0574", "海曙区", "330203", "天一",
                "中山东路", 29.8720, 121.5560));
        ALL.add(new PoiItem("宁波站", "交通设施服务", "浙江省", "宁波市", "0574", "海曙区", "330203", "南站",
                "南站东路", 29.8640, 121.5370));
    }

    private static void hangzhou(String name, String type, String district, String adCode, String area,
                                 String street, double lat, double lng) {
        ALL.add(new PoiItem(name, type, "浙江省", "杭州市", "0571", district, adCode, area, street, lat, lng));
    }

    private Places() {
    }

    /**
     * The places whose name, address or type holds the keyword ("" holds all) and whose type holds
     * {@code type} ("" = any), in the given city ("" = anywhere), within {@code radius} metres of
     * {@code center} when a centre is given (nearest first when {@code byDistance}).
     */
    public static List<PoiItem> find(String keyword, String type, String city, final LatLonPoint center,
                                     int radius, boolean byDistance) {
        List<PoiItem> out = new ArrayList<>();
        for (PoiItem p : ALL) {
            if (matches(p, keyword) && (isEmpty(type) || p.typeDes.contains(type)) && inCity(p, city)
                    && (center == null || distance(center, p.point) <= radius)) {
                out.add(p);
            }
        }
        if (center != null && byDistance) {
            Collections.sort(out, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(distance(center, a.point), distance(center, b.point));
                }
            });
        }
        return out;
    }

    /** The cities (names) that have places holding the keyword. */
    public static List<String> citiesWith(String keyword) {
        List<String> out = new ArrayList<>();
        for (PoiItem p : ALL) {
            if (matches(p, keyword) && !out.contains(p.cityName)) {
                out.add(p.cityName);
            }
        }
        return out;
    }

    /** The nearest place within {@code radius} metres, or null. */
    public static PoiItem nearest(LatLonPoint point, double radius) {
        PoiItem best = null;
        for (PoiItem p : ALL) {
            double d = distance(point, p.point);
            if (d <= radius && (best == null || d < distance(point, best.point))) {
                best = p;
            }
        }
        return best;
    }

    /** The name of the nearest place within {@code radius} metres, or "". */
    public static String nameNear(LatLonPoint point, double radius) {
        PoiItem p = nearest(point, radius);
        return p == null ? "" : p.title;
    }

    public static String cityCodeOf(PoiItem p) {
        return p.cityCode;
    }

    private static boolean matches(PoiItem p, String keyword) {
        return isEmpty(keyword) || p.title.contains(keyword) || p.snippet.contains(keyword)
                || p.adName.contains(keyword) || p.businessArea.contains(keyword) || p.typeDes.contains(keyword);
    }

    private static boolean inCity(PoiItem p, String city) {
        if (isEmpty(city)) {
            return true;
        }
        String cityAdCode = p.adCode.substring(0, 4) + "00";
        return city.equals(p.cityName) || city.equals(p.cityName.replace("市", "")) || city.equals(p.cityCode)
                || city.equals(cityAdCode) || city.equals(p.adCode);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double la1 = Math.toRadians(a.getLatitude());
        double la2 = Math.toRadians(b.getLatitude());
        double dLa = la2 - la1;
        double dLo = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
