// Stand-in data for the Baidu search and location SDKs: the places in /baidu-places.json (a JSON list on the class path).
package com.baidu.mapapi.search.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the JSON list on the first all() call and caches it, an empty list included; nearest()
 * measures every place by haversine distance on a 6371 km sphere.
 */
public final class Places {
    private static List<Place> places;

    public static final class Place {
        public String name;
        public String address;
        public String city;
        public String district;
        public String province;
        public double lat;
        public double lng;
    }

    /** Every place of the file, in file order; empty when the file is missing. */
    public static synchronized List<Place> all() {
        if (places == null) {
            places = load();
        }
        return places;
    }

    private static List<Place> load() {
        InputStream in = Places.class.getResourceAsStream("/baidu-places.json");
        if (in == null) {
            return Collections.emptyList();
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(bytes.toByteArray(), "UTF-8"));
            List<Place> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Place p = new Place();
                p.name = o.getString("name");
                p.address = o.getString("address");
                p.city = o.getString("city");
                p.district = o.getString("district");
                p.province = o.getString("province");
                p.lat = o.getDouble("lat");
                p.lng = o.getDouble("lng");
                list.add(p);
            }
            return list;
        } catch (IOException | JSONException e) {
            // A malformed file throws here and places stays null, so each later all() tries the
            // load again.
            throw new IllegalStateException("baidu-places.json: " + e.getMessage(), e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** "合肥" and "合肥市" name the same city. */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && trimCity(a).equals(trimCity(b));
    }

    private static String trimCity(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** The place nearest to the point within maxMeters, or null. */
    public static Place nearest(double lat, double lng, double maxMeters) {
        Place best = null;
        double bestDistance = maxMeters;
        for (Place p : all()) {
            double d = distance(lat, lng, p.lat, p.lng);
            // Because of <=, a later place at an equal distance replaces an earlier one, and a
            // place exactly maxMeters away still counts.
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
