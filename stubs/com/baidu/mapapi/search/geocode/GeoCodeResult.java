// Stand-in for the Baidu geocoding SDK's address-to-point result (no such request is made here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
