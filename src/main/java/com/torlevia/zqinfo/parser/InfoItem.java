/*
 * Holds a label, a value and a detail string as a plain mutable bean; none of its accessors check
 * or convert what they store.
 */
package com.torlevia.zqinfo.parser;

public class InfoItem {
      private String label;
      private String value;
      private String detail; 
	
   	  public final String getLabel() {
		  return label;
	  }
	  public final void setLabel(String label) {
		  this.label = label;
	  }
	  public final String getValue() {
		  return value;
	  }
	  public final void setValue(String value) {
		  this.value = value;
	  }
	  public final String getDetail() {
		  return detail;
	  }
	  public final void setDetail(String detail) {
		  this.detail = detail;
	  }

}
