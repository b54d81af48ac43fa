// Stand-in for the Baidu geocoding SDK's point-to-address result.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final AddressComponent addressDetail;
    String address;

    ReverseGeoCodeResult(AddressComponent addressDetail) {
        this.addressDetail = addressDetail;
    }

    /** The address parts; null when nothing was found. */
    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /** The full address of the place, e.g. 安徽省合肥市庐阳区长江中路...; null when nothing was found. */
    public String getAddress() {
        return address;
    }

    public static class AddressComponent {
        public String city;
        public String district;
    }
}
