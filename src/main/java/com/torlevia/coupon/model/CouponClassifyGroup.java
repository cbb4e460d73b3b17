/*
 * Holds one category group: id, title, parent id and a raw list of children. Only title and
 * children have getters; id and parent id can only be set here and are read back just by toString.
 */
package com.torlevia.coupon.model;

import java.util.List;

public final class CouponClassifyGroup {
	String groupId = null;
	String groupTitle = null;
	String groupPid = null;
	/**
	 * Raw list, so callers decide the element type and nothing here checks it.
	 */
	List children = null;
	
	public String getGroupTitle(){
		return groupTitle;
	}
	public void setGroupId(String groupId){
		this.groupId = groupId;
	}
	public void setChildren(List children){
		this.children = children;
	}
	public List getChildren(){
		return children;
	}
	public void setGroupTitle(String groupTitle){
		this.groupTitle = groupTitle;
	}
	public void setGroupPid(String groupPid){
		this.groupPid = groupPid;
	}
	 
	@Override
	public String toString() {
		return "ConponClassifyGroup [group_id=" + groupId + ", Group_title="
				+ groupTitle + ", Group_pid=" + groupPid
				+ ", CouponClassifyChild=" + children + "]";
	}

}
