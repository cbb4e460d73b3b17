package com.torlevia.exchange.model;

/**
 * 兑换订单或收藏的商品，由 OrderJsonParser 生成
 */
public final class OrderInfo implements OrderRecord {
	private final String favoriteId;
	private final String orderId;
	private final String goodsId;
	private final String title;
	private final String buyType;
	private final String scores;
	private final String coin;
	private final String quantity;
	private final String total;
	private final String createTime;
	private final String smallPhoto;
	private final String thumbPhoto;
	private final String consignee;
	private final String address;
	private final String phone;
	private final String status;
	private final String trackingNumber;
	private final String deliverTime;
	private final String confirmTime;
	private final String collectTime;
	private final String marketPrice;

	public OrderInfo(String favoriteId, String orderId, String goodsId,
			String title, String buyType, String scores, String coin,
			String quantity, String total, String createTime,
			String smallPhoto, String thumbPhoto, String consignee,
			String address, String phone, String status,
			String trackingNumber, String deliverTime, String confirmTime,
			String collectTime, String marketPrice) {
		this.favoriteId = favoriteId;
		this.orderId = orderId;
		this.goodsId = goodsId;
		this.title = title;
		this.buyType = buyType;
		this.scores = scores;
		this.coin = coin;
		this.quantity = quantity;
		this.total = total;
		this.createTime = createTime;
		this.smallPhoto = smallPhoto;
		this.thumbPhoto = thumbPhoto;
		this.consignee = consignee;
		this.address = address;
		this.phone = phone;
		this.status = status;
		this.trackingNumber = trackingNumber;
		this.deliverTime = deliverTime;
		this.confirmTime = confirmTime;
		this.collectTime = collectTime;
		this.marketPrice = marketPrice;
	}

	public String getFavoriteId() {
		return favoriteId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getTitle() {
		return title;
	}

	public String getGoodsName() {
		return title;
	}

	/** 兑换方式的文字，与 GoodsInfo.getHow 相同 */
	public String getExchangeDesc() {
		return GoodsInfo.describe(buyType, coin, scores);
	}

	public String getCoin() {
		return coin;
	}

	public String getPrice() {
		return coin;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getCount() {
		return quantity;
	}

	public String getTotal() {
		return total;
	}

	public String getTime() {
		return createTime;
	}

	public String getOrderTime() {
		return createTime;
	}

	public String getGoodsImage() {
		return smallPhoto;
	}

	public String getThumbUrl() {
		return thumbPhoto;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getStatus() {
		return status;
	}

	public String getTrackingNumber() {
		return trackingNumber;
	}

	public String getShipTime() {
		return deliverTime;
	}

	public String getReceiveTime() {
		return confirmTime;
	}

	/** 收藏时间 */
	public String getCollectTime() {
		return collectTime;
	}

	public String getMarketPrice() {
		return marketPrice;
	}
}
