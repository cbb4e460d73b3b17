/*
 * Plain holder for one goods entry with a name, parent id, goods id and status. The no-argument
 * constructor leaves the numbers at 0 and the name null. Status has a setter but no getter, so it
 * shows only through toString.
 */
package com.torlevia.zqinfo.content;

/**
 * 商品对象
 **/
public final class GoodsData {
	String name;
	int pid;
	int goodsId;
	int status;

	public GoodsData() {
	}

	public GoodsData(String name, int pid,int goodsId, int status) {
		this.name = name;
		this.pid = pid;
		this.goodsId = goodsId;
		this.status = status;
	}

	/** 返回商品名称 **/
	public final String getName() {
		return name;
	}

	/** 设置对象的pid **/
	public final void setPid(int pid) {
		this.pid = pid;
	}

	/** 设置商品的名称 **/
	public final void setName(String name) {
		this.name = name;
	}

	/** 返回商品父级id **/
	public final int getPid() {
		return pid;
	}
	
	/** 设置商品id **/
	public final void setGoodsId(int goodsId){
		this.goodsId = goodsId;
	}
	
	/** 返回商品id **/
	public final int getGoodsId() {
		return this.goodsId;
	}
	
	/** 设置状态 **/
	public final void setStatus(int status) {
		this.status = status;
	}

	/** 返回对象的字符串描述 **/
	@Override
	public final String toString() {
		return "GoodsData [name=" + this.name + ", pid=" + this.pid  + ", id=" + this.goodsId + ", status=" + this.status + "]";
	}
}
