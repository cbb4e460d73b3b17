/*
 * Stand-in for the Baidu map SDK's popup overlay (com.baidu.mapapi.map), which no registry
 * serves. The app only declares a field of this type and never creates one.
 */
package com.baidu.mapapi.map;

public class PopupOverlay {
}
