package com.torlevia.config;

/**
 * App配置。
 * 
 * @explain <li> 存放应用的配置，分别为：客户端版本、渠道编号、是否激活。
 */
public final class AppConfig {

	/** 是否激活 */
	public static Boolean enabled = true;

	/** 版本名称 */
	public static String versionName = "1.7.5";

	/** 渠道编号 */
	public static String channelCode = "0000000";

}
