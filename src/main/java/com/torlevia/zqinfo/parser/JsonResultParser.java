/*
 * Turns a JSON object's text into nested lists and maps of strings. parse walks each top-level
 * key. The "list" key becomes a list of maps, one per array element, and every other key becomes a
 * one-map list holding that key and its text value. All keys land in one map, which is appended to
 * the results field kept across calls.
 */
package com.torlevia.zqinfo.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResultParser {
	  /**
	   * Shared across calls: each successful parse appends one more map and returns this same
	   * list, so a reused parser also returns earlier results.
	   */
	  List results = new ArrayList();
	
	  
	  /**
	   * 从字符串中解析json格式到给对象的Map映射  
	   */
      public final List parse(String jsonResult) throws JSONException {
          // Text that is not a JSON object throws here, before results is touched.
          JSONObject obj = new JSONObject(jsonResult);
          Map jsonMap = new HashMap();
          Iterator childs = obj.keys();
          while(childs.hasNext()){
        	   	
        	    String key = (String)childs.next();
        	    List childList = new ArrayList();
        	    // Under "list" the value must be an array of objects, or getJSONArray or
        	    // getJSONObject throws. getString turns each member into text, so
        	    // {"list":[{"id":1}]} yields list=[{id="1"}].
        	    if(key.equals("list")){
        	    	JSONArray childArr = obj.getJSONArray(key);    
        	    	 for(int j=0;j<childArr.length();j++){
  	        	    	 JSONObject child = childArr.getJSONObject(j);
			        	 Iterator items = child.keys();
			        	 Map pairs = new HashMap();
			        	 while(items.hasNext()){
			        		 String item = (String)items.next();
		            		 pairs.put(item, child.getString(item));
			        	 }
			        	 childList.add(pairs);
			         }
					 jsonMap.put(key, childList);
        	    }else{
	        	    // For any other key, getString gives the value as text, so "total":5 yields
	        	    // total=[{total="5"}].
	        	    String value = obj.getString(key);			      
					Map pair = new HashMap();
					pair.put(key, value);
					childList.add(pair);           	
					jsonMap.put(key, childList);
        	    }
          }
          
          results.add(jsonMap);
 
       return results;
    }
}
