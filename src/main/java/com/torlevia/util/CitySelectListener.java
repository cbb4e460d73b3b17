package com.torlevia.util;

/**
 * 城市类选择监听器，由选择城市的类实现
 * 
 *
 */
public interface CitySelectListener {

	/**
	 * 城市类选择监听器，由选择城市的类实现
	 * @param name	中文名
	 * @param cid	地区ID，县区
	 * @param pid	城市ID
	 */
	void onCitySelected(String name, int cid, int pid);
	
}
