/*
 * Holds one article's detail as four strings: title, author, content and date. Title, author and
 * content each have a getter and a setter, while date can only be set here.
 */
package com.torlevia.zqinfo.parser;

public class InfoDetail {
	
	  private String title;
      private String author;
      private String content;
      private String date;
      
      public final String getTitle() {
   		    return title;
   	 }
      public final void setTitle(String title) {
  		    this.title = title;
      }
      public final String getAuthor() {
		    return author;
      }
      public final void setAuthor(String author) {
		    this.author = author;
      }
      public final String getContent() {
		    return content;
      }
      public final void setContent(String content) {
		    this.content = content;
      }     
      public final void setDate(String date) {
		    this.date = date;
      }
}
