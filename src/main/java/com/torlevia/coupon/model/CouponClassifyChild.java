/*
 * Holds one child category entry as three strings, id, parent id and title, each null until set;
 * toString prints them under child_id, child_pid and child_title labels.
 */
package com.torlevia.coupon.model;

public final class CouponClassifyChild {
	private String childId = null;
	private String childPid = null;
	private String childTitle = null;
	
	
	public String getChildId(){
		return childId;
	}
	public void setChildId(String childId){
		this.childId = childId;
	}
	public String getChildPid(){
		return childPid;
	}
	public void setChildPid(String childPid){
		this.childPid = childPid;
	}
	public String getChildTitle(){
		return childTitle;
	}
	public void setChildTitle(String childTitle){
		this.childTitle = childTitle;
	}
	@Override
	public String toString() {
		return "CouponClassifyChild [child_id=" + childId + ", child_pid="
				+ childPid + ", child_title=" + childTitle + "]";
	}
}
