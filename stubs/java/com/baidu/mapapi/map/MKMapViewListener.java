/*
 * Stand-in for the Baidu map SDK's map view listener (com.baidu.mapapi.map), which no registry
 * serves. The app only declares a field of this type and never sets one.
 */
package com.baidu.mapapi.map;

public interface MKMapViewListener {
}
