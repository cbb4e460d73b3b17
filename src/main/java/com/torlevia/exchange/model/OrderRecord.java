package com.torlevia.exchange.model;

/**
 * 兑换记录详情中展示的订单信息
 */
public interface OrderRecord {
	String getGoodsId();

	String getGoodsName();

	String getQuantity();

	/** 单价（掌币） */
	String getPrice();

	String getGoodsImage();

	/** 订单状态：1 处理中，2 已收货，3 已取消，4 商家取消，5 已发货，6 系统自动收货 */
	String getStatus();

	String getOrderTime();

	String getConsignee();

	String getAddress();

	String getPhone();

	String getTotal();

	String getTrackingNumber();

	String getShipTime();

	String getReceiveTime();
}
