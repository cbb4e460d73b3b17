/*
 * SAX handler that builds a FriendList from friend elements. startElement picks a state from the
 * tag name, characters writes text into the current InfoItem by that state, and endElement of a
 * friend element appends the item. startDocument must run first, since it creates both the list
 * and the first item.
 */
package com.torlevia.zqinfo.content;

import com.torlevia.zqinfo.parser.InfoItem;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class FriendXmlHandler extends DefaultHandler  {
	 private FriendList friendList;  
	 private int state;
	 private final StringBuilder text = new StringBuilder();
	 
	 
	 public final FriendList getFriends(){
		 return this.friendList;
	 }
	 
	 public InfoItem currentFriend;

	 @Override
	 public final void characters(char[] ch, int start, int length){
		    if (this.state == 0)
		      return;
		    // A parser may split one text node across several calls, so text accumulates and the
		    // setter gets the whole text so far: "ab" in two pieces sets "a" and then "ab".
		    this.text.append(ch, start, length);
		    String value = this.text.toString();
		    switch (this.state)
		    {
		    case 1:
		      this.currentFriend.setLabel(value);
		      break;
		    case 2:
		      this.currentFriend.setDetail(value);
		      break;
		    case 3:
		      this.currentFriend.setValue(value);
		      break;
		    }
	 }
	 
	 @Override
	 public final void endElement(String uri, String localName, String qName){
		 if (localName.equals("friend"))
		      this.friendList.addFriend(this.currentFriend);
		 this.state = 0;
	 }
	 
	 @Override
	 public final void startDocument(){
		 this.friendList = new FriendList();
	     this.currentFriend = new InfoItem();
	 }
	 
	 @Override
	 public final void startElement(String uri, String localName, String qName, Attributes atts){
		 this.text.setLength(0);
		 if (localName.equals("friend"))
		 {
		   this.state = 0;
		   this.currentFriend = new InfoItem();
		 }
		 if (localName.equals("username"))
		   this.state = 1;
		 else if (localName.equals("phone"))
			 this.state = 2;
		 else if (localName.equals("user_id"))
			 this.state = 3;
		 else {
		   this.state = 0;
		 }
	 }
	 
	 
}
