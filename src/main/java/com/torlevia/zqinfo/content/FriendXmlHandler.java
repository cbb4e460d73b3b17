package com.torlevia.zqinfo.content;

import com.torlevia.zqinfo.parser.InfoItem;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class FriendXmlHandler extends DefaultHandler  {
	 private FriendList friendList;  
	 private int state;
	 
	 
	 public final FriendList getFriends(){
		 return this.friendList;
	 }
	 
	 public InfoItem currentFriend;

	 @Override
	 public final void characters(char[] ch, int start, int length){
		    String value = new String(ch, start, length);
		    switch (this.state)
		    {
		    case 1:
		      this.currentFriend.setLabel(value);
		      this.state = 0;
		      break;
		    case 2:
		      this.currentFriend.setDetail(value);
		      this.state = 0;
		      break;
		    case 3:
		      this.currentFriend.setValue(value);
		      this.state = 0;
		      break;
		    }
	 }
	 
	 @Override
	 public final void endElement(String uri, String localName, String qName){
		 if (localName.equals("friend"))
		      this.friendList.addFriend(this.currentFriend);
	 }
	 
	 @Override
	 public final void startDocument(){
		 this.friendList = new FriendList();
	     this.currentFriend = new InfoItem();
	 }
	 
	 @Override
	 public final void startElement(String uri, String localName, String qName, Attributes atts){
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
