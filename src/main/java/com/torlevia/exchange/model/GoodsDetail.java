package com.torlevia.exchange.model;

/**
 * 商品详情页展示的商品信息
 */
public interface GoodsDetail {
	String getTitle();

	String getSpecification();

	/** 兑换所需掌币 */
	String getPrice();

	String getMarketPrice();

	String getBuyerCount();

	String getEndTime();

	String getDescription();

	/** 商家电话 */
	String getPhone();

	/** 商家网址 */
	String getWebsite();

	String getRemark();
}
