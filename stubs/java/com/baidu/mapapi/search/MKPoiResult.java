/*
 * Stand-in for the Baidu map SDK's POI search result (com.baidu.mapapi.search), which no
 * registry serves. The app never starts that search, so MKSearch never hands one out; the type
 * exists for MKSearchListener's signature.
 */
package com.baidu.mapapi.search;

public class MKPoiResult {
}
