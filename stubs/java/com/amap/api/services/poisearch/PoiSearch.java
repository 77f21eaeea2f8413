/**
 * Stand-in for the AMap search SDK (com.amap.api.services): place search over the small data file
 * {@code standin/poi.json} (class-path resource, stubs/resources). A place matches when its title
 * or address contains the keyword ("" matches all), its city is the query's city (an empty city
 * matches all; a city the file does not know matches nothing, except in a bounded search for ""),
 * and, with a bound, it lies within the radius; bounded results come nearest first. The page asked
 * for (page size, page number from 1; 0 reads as 1) is answered to onPoiSearched with result code 0
 * (success) on the main looper.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public static final int CODE_SUCCESS = 0;
    private static final String DATA_FILE = "standin/poi.json";
    private static List<Place> places;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        /** A circle around the centre, radius in metres. */
        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored in this stub.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * In this stub the search runs on the caller's thread, and only the answer is posted to the
     * main looper. The AMap SDK does the search off the calling thread. With no listener set, the
     * search still runs and its result is dropped.
     */
    public void searchPOIAsyn() {
        final PoiResult result = search(query, bound);
        final OnPoiSearchListener answerTo = listener;
        if (answerTo == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answerTo.onPoiSearched(result, CODE_SUCCESS);
            }
        });
    }

    /**
     * The query's category is never read here. It does not narrow the results as it does in the
     * AMap SDK.
     */
    private static PoiResult search(Query query, SearchBound bound) {
        String keyword = query.getQueryString() == null ? "" : query.getQueryString().trim();
        String city = cityKey(query.getCity());
        boolean byCity = !city.isEmpty();
        if (byCity && !knownCity(city)) {
            if (!keyword.isEmpty() || bound == null) {
                return page(query, new ArrayList<PoiItem>());
            }
            byCity = false;
        }
        ArrayList<PoiItem> found = new ArrayList<>();
        for (Place place : places()) {
            if (byCity && !cityKey(place.city).equals(city)) {
                continue;
            }
            if (!keyword.isEmpty() && !contains(place.title, keyword) && !contains(place.address, keyword)) {
                continue;
            }
            PoiItem item = new PoiItem(place.id, new LatLonPoint(place.lat, place.lng), place.title, place.address);
            item.setCityName(place.city);
            if (bound != null) {
                double metres = distance(bound.getCenter().getLatitude(), bound.getCenter().getLongitude(),
                        place.lat, place.lng);
                if (metres > bound.getRange()) {
                    continue;
                }
                item.setDistance((int) Math.round(metres));
            }
            found.add(item);
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        return page(query, found);
    }

    private static PoiResult page(Query query, ArrayList<PoiItem> found) {
        int size = query.getPageSize() > 0 ? query.getPageSize() : 20;
        int from = (Math.max(1, query.getPageNum()) - 1) * size;
        ArrayList<PoiItem> pageItems = new ArrayList<>();
        if (from < found.size()) {
            pageItems.addAll(found.subList(from, Math.min(found.size(), from + size)));
        }
        return new PoiResult(query, pageItems, (found.size() + size - 1) / size);
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    private static boolean knownCity(String city) {
        for (Place place : places()) {
            if (cityKey(place.city).equals(city)) {
                return true;
            }
        }
        return false;
    }

    /** "杭州市" and "杭州" name the same city. */
    private static String cityKey(String city) {
        if (city == null) {
            return "";
        }
        String key = city.trim();
        return key.endsWith("市") ? key.substring(0, key.length() - 1) : key;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * A missing or unreadable data file throws IllegalStateException out of searchPOIAsyn on the
     * caller's thread. It is not reported through the listener's result code.
     */
    private static synchronized List<Place> places() {
        if (places == null) {
            InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream(DATA_FILE);
            if (in == null) {
                throw new IllegalStateException("POI data file not on the class path: " + DATA_FILE);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                places = Arrays.asList(new Gson().fromJson(reader, Place[].class));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + DATA_FILE, e);
            }
        }
        return places;
    }

    private static final class Place {
        String id;
        String title;
        String address;
        String city;
        double lat;
        double lng;
    }
}
