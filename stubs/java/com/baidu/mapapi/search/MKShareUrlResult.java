/*
 * Stand-in for the Baidu map SDK's share URL search result (com.baidu.mapapi.search), which no
 * registry serves. The app never starts that search, so MKSearch never hands one out; the type
 * exists for MKSearchListener's signature.
 */
package com.baidu.mapapi.search;

public class MKShareUrlResult {
}
