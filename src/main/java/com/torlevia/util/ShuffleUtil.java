/*
 * Shuffles the caller's own list in place, then copies it into the given array, or into a new one
 * when that array is too small.
 */
package com.torlevia.util;

import java.util.Collections;
import java.util.List;

/**
 * 实现了列表洗牌后再转换成数组的功能
 *
 */
public final class ShuffleUtil {
	/**
	 * 把列表按照随机方式排序，之后再转换成数组类型
	 */
	public static Object[] shuffleToArray(List list, Object[] array) {
		Collections.shuffle(list);
		return list.toArray(array);
	}

}
