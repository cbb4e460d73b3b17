package com.torlevia.util;

/**
 * 城市选择回调：the listener type a screen hands to CityPicker.selectProvince, under the name those
 * screens use.
 */
public interface CitySelectCallback extends CitySelectListener {
}
