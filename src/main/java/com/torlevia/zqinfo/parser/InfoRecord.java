/*
 * Holds one list entry as seven plain strings, each with a getter and a setter: name, cover, url,
 * desc, time, type and status. Every field, including time, type and status, is kept as raw text,
 * so any parsing or comparison is left to the caller.
 */
package com.torlevia.zqinfo.parser;

public class InfoRecord {
          
	    private String name;
	    private String cover;
		private String url;
		private String desc;
		private String time;
		private String type;
		private String status;
		public final String getName() {
			return name;
		}
		public final void setName(String name) {
			this.name = name;
		}
		public final String getCover() {
			return cover;
		}
		public final void setCover(String cover) {
			this.cover = cover;
		}
		public final String getUrl() {
			return url;
		}
		public final void setUrl(String url) {
			this.url = url;
		}
		public final String getDesc() {
			return desc;
		}
		public final void setDesc(String desc) {
			this.desc = desc;
		}
		public final String getTime() {
			return time;
		}
		public final void setTime(String time) {
			this.time = time;
		}
		public final String getType() {
			return type;
		}
		public final void setType(String type) {
			this.type = type;
		}
		public final void setStatus(String status) {
			this.status = status;
		}
		public final String getStatus() {
			return status;
		}	
		
		
}
