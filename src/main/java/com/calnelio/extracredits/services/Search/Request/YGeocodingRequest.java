/*
 * Builds a JSON geocoding query URL for a text search, optionally narrowed to a map area given as
 * a center point (ll) and a span (spn), each written longitude first. The constructor fixes 20
 * results and leaves rspn off.
 */
package com.calnelio.extracredits.services.Search.Request;

import java.net.URLEncoder;

public class YGeocodingRequest implements IRequest {

    public static final String host = "http://psearch-maps.yandex.ru/1.x/";
    public static final String key = "YOUR_YANDEX_MAPS_API_KEY";


    private String geocode;

    private Double llLong;
    private Double llLat;
    private Double spnLong;

    private Double spnLat;
    private boolean rspn;
    private int results;
    private String lang;



    public YGeocodingRequest(String region, double centerLong, double centerLat, double spnLong, double spnLat) {
        this.geocode = region;
        this.llLong = centerLong;
        this.llLat = centerLat;
        this.spnLong = spnLong;
        this.spnLat = spnLat;
        this.rspn = false;
        this.results = 20;
        this.lang = "ru_RU";
    }

    @Override
    public String getRequest() {
        StringBuilder sb = new StringBuilder(host);
        sb.append("?format=json");
        // The one-argument URLEncoder.encode uses the platform default charset.
        sb.append("&text=").append(URLEncoder.encode(geocode));
        sb.append("&key=").append(key);
        sb.append("&results=").append(results);

        // The constructor fills all four coordinates from primitives, so ll and spn are always
        // appended for objects it builds; e.g. center 37.6, 55.7 gives "&ll=37.6,55.7".
        if ((llLat != null) && (llLong != null))
            sb.append("&ll=").append(llLong).append(",").append(llLat);

        if ((spnLat != null) && (spnLong != null))
            sb.append("&spn=").append(spnLong).append(",").append(spnLat);

        if (rspn) {
            sb.append("&rspn=1");
        }
        return sb.toString();
    }
}
