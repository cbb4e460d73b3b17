/*
 * Collects InfoItem friends in insertion order and converts them into maps keyed username, phone
 * and user_id, taken from each item's label, detail and value. An empty list gives an empty
 * result.
 */
package com.torlevia.zqinfo.content;

import com.torlevia.zqinfo.parser.InfoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FriendList
extends InfoItem
{
	private List friends = new ArrayList();

	public final void addFriend(InfoItem friend){
		this.friends.add(friend);
	}
	
	@SuppressWarnings("rawtypes")
	public final List toMaps()
	{
		List list = new ArrayList();
		Iterator iterator = this.friends.iterator();
	    while(true)
	    {
	      if (!iterator.hasNext())
	        return list;
	        InfoItem item = (InfoItem)iterator.next();
          Map map = new HashMap();
          map.put("username", item.getLabel());
          map.put("phone", item.getDetail());
          map.put("user_id", item.getValue());
	      list.add(map);
	    }
	}
}
