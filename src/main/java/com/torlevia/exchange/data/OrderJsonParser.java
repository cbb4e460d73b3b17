/*
 * Turns a JSON reply into a list of OrderInfo records, one per element of its "list" array.
 * Results appear only when "status" is "1" and a "list" key exists; otherwise the list comes back
 * empty, with no error. Each of the 21 fields is read in its own try block, so a missing key gives
 * null for that field alone.
 */
package com.torlevia.exchange.data;

import com.torlevia.exchange.model.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderJsonParser {
    public static List parseOrders(String jsonData) throws JSONException {
    	// Declared without values; each loop pass assigns all of them before building the
    	// OrderInfo.
    	String favorite_id;
		String order_id; 
		String order_goods_id;
		String order_goods_title;
		String order_coin;
		String order_coin_total;
		String goods_scores;
		String goods_buy_type;
		String order_num;
		String order_create_time;
		String goods_small_photo;
		String goods_thumb_photo;
		String order_consignee_name;
		String order_express_address;
		String order_user_phone;
		String order_status;
		String order_express_sn;
		String order_deliver_time;
		String order_confirm_time;
		String time; 
		String market_price;
		

    	List orderlist = new ArrayList();
    	// Malformed jsonData throws JSONException out of the method.
    	JSONObject jObj = new JSONObject(jsonData);

    	// A reply without "status", or with any other value, returns an empty list without reading
    	// further keys.
    	if (jObj.has("status") && (jObj.getString("status").equals("1"))) {
    		if (jObj.has("list")) {
    			String list = jObj.getString("list");
    			// "list" is fetched as text and parsed again; text that is not a JSON array throws
    			// JSONException.
    			JSONArray jArray = new JSONArray(new String(list));
    			
    	    	// Elements keep their order in orderlist.
    	    	for(int i = 0; i < jArray.length(); i++) {
    	    		// The element replaces the top-level object in jObj, which is not read again.
    	    		jObj = jArray.getJSONObject(i);
    	    		
    	    		try {
	    				favorite_id = jObj.getString("favorite_id");
	    			} catch (Exception e) {
	    				favorite_id = null;
	    			}
    	    		try {
	    				order_id = jObj.getString("order_id");
	    			} catch (Exception e) {
	    				order_id = null;
	    			}
    	    		try {
	    				order_goods_id = jObj.getString("order_goods_id");
	    			} catch (Exception e) {
	    				order_goods_id = null;
	    			}
    	    		try {
	    				order_goods_title = jObj.getString("order_goods_title");
	    			} catch (Exception e) {
	    				order_goods_title = null;
	    			}
    	    		try {
	    				order_coin = jObj.getString("order_coin");
	    			} catch (Exception e) {
	    				order_coin = null;
	    			}
    	    		// Server key "scores" fills goods_scores; the local name and the key differ.
    	    		try {
	    				goods_scores = jObj.getString("scores");
	    			} catch (Exception e) {
	    				goods_scores = null;
	    			}
    	    		// Likewise "buy_type" fills goods_buy_type.
    	    		try {
	    				goods_buy_type = jObj.getString("buy_type");
	    			} catch (Exception e) {
	    				goods_buy_type = null;
	    			}
    	    		try {
	    				order_num = jObj.getString("order_num");
	    			} catch (Exception e) {
	    				order_num = null;
	    			}
    	    		try {
	    				order_coin_total = jObj.getString("order_coin_total");
	    			} catch (Exception e) {
	    				order_coin_total = null;
	    			}
    	    		try {
	    				order_create_time = jObj.getString("order_create_time");
	    			} catch (Exception e) {
	    				order_create_time = null;
	    			}
    	    		try {
	    				goods_small_photo = jObj.getString("goods_small_photo");
	    			} catch (Exception e) {
	    				goods_small_photo = null;
	    			}
    	    		try {
	    				goods_thumb_photo = jObj.getString("goods_thumb_photo");
	    			} catch (Exception e) {
	    				goods_thumb_photo = null;
	    			}
    	    		try {
	    				order_consignee_name = jObj.getString("order_consignee_name");
	    			} catch (Exception e) {
	    				order_consignee_name = null;
	    			}
    	    		try {
	    				order_express_address = jObj.getString("order_express_address");
	    			} catch (Exception e) {
	    				order_express_address = null;
	    			}
    	    		try {
	    				order_user_phone = jObj.getString("order_user_phone");
	    			} catch (Exception e) {
	    				order_user_phone = null;
	    			}
    	    		try {
	    				order_status = jObj.getString("order_status");
	    			} catch (Exception e) {
	    				order_status = null;
	    			}
    	    		try {
	    				order_express_sn = jObj.getString("order_express_sn");
	    			} catch (Exception e) {
	    				order_express_sn = null;
	    			}
    	    		try {
	    				order_deliver_time = jObj.getString("order_deliver_time");
	    			} catch (Exception e) {
	    				order_deliver_time = null;
	    			}
    	    		try {
	    				order_confirm_time = jObj.getString("order_confirm_time");
	    			} catch (Exception e) {
	    				order_confirm_time = null;
	    			}
    	    		try {
	    				time = jObj.getString("time");
	    			} catch (Exception e) {
	    				time = null;
	    			}
    	    		try {
	    				market_price = jObj.getString("market_price");
	    			} catch (Exception e) {
	    				market_price = null;
	    			}
    	    		// Argument order differs from the reads: goods_buy_type is passed fifth and
    	    		// goods_scores sixth, ahead of order_coin, which was read before them; keep
    	    		// each value in its constructor position.
    	    		OrderInfo order = new OrderInfo( favorite_id,
							order_id,
							order_goods_id, 
							order_goods_title,
							goods_buy_type, 
							goods_scores, 
							order_coin, 
							order_num,
							order_coin_total,
							order_create_time,
							goods_small_photo,
							goods_thumb_photo,
							order_consignee_name,
							order_express_address,
							order_user_phone,
							order_status,
							order_express_sn,
							order_deliver_time,
							order_confirm_time,
							time,
							market_price);
    	    		// A record is added even when every field is null.
    	    		orderlist.add(order);
    	    	}
    		}
    	}
    	// Empty for a failed status, a missing "list" or an empty array.
    	return orderlist;
    }
}
