// Stand-in for the AMap search SDK (com.amap.api.services.help), written for this project: a keyword
// and a city (name, city code or adcode; "" = anywhere) to find tips for.
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
