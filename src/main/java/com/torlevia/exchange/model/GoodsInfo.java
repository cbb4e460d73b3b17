package com.torlevia.exchange.model;

/**
 * 兑换商品，由 GoodsJsonParser 从 get_goods / get_goods_detail 的回复生成
 */
public final class GoodsInfo implements GoodsDetail {
	private final String goodsId;
	private final String title;
	private final String marketPrice;
	private final String buyerCount;
	private final String buyType;
	private final String scores;
	private final String coin;
	private final String photo;
	private final String goodsType;
	private final String limitNum;
	private final String description;
	private final String cate;
	private final String name;
	private final String phone;
	private final String website;
	private final String endTime;
	private final String specification;
	private final String remark;

	public GoodsInfo(String goodsId, String title, String marketPrice,
			String buyerCount, String buyType, String scores, String coin,
			String photo, String goodsType, String limitNum,
			String description, String cate, String name, String phone,
			String website, String endTime, String specification, String remark) {
		this.goodsId = goodsId;
		this.title = title;
		this.marketPrice = marketPrice;
		this.buyerCount = buyerCount;
		this.buyType = buyType;
		this.scores = scores;
		this.coin = coin;
		this.photo = photo;
		this.goodsType = goodsType;
		this.limitNum = limitNum;
		this.description = description;
		this.cate = cate;
		this.name = name;
		this.phone = phone;
		this.website = website;
		this.endTime = endTime;
		this.specification = specification;
		this.remark = remark;
	}

	/**
	 * 兑换方式的文字：兑换类型"2"按银票（积分）兑换，其余按掌币兑换，例如"100掌币"。
	 * 所需的数值为空时返回 null。
	 */
	static String describe(String buyType, String coin, String scores) {
		if ("2".equals(buyType)) {
			return scores == null ? null : scores + "银票";
		}
		return coin == null ? null : coin + "掌币";
	}

	public String getId() {
		return goodsId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getTitle() {
		return title;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getBuyerCount() {
		return buyerCount;
	}

	public String getBuyType() {
		return buyType;
	}

	public String getPrice() {
		return coin;
	}

	public String getHow() {
		return describe(buyType, coin, scores);
	}

	/** 全部图片地址，以"|"分隔 */
	public String getImages() {
		return photo;
	}

	/** 列表缩略图：第一张图片 */
	public String getThumbUrl() {
		if (photo == null || photo.indexOf("|") == -1) {
			return photo;
		}
		return photo.substring(0, photo.indexOf("|"));
	}

	/** 商品类型：0 QQ充值，1 手机充值，其余为实物 */
	public String getGoodsType() {
		return goodsType;
	}

	public String getLimitNum() {
		return limitNum;
	}

	public String getDescription() {
		return description;
	}

	public String getPhone() {
		return phone;
	}

	public String getWebsite() {
		return website;
	}

	public String getLink() {
		return website;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getTime() {
		return endTime;
	}

	public String getSpecification() {
		return specification;
	}

	public String getRemark() {
		return remark;
	}
}
