/*
 * Turns a JSON reply into a list of GoodsInfo records. The reply must have "status" equal to "1";
 * its "list" value is then parsed as a JSON array with one record per element, and when "list" is
 * absent the top-level object itself is read as one record. Each of the 18 fields is read in its
 * own try block, so a missing key gives null for that field and the record is still built.
 * Malformed input throws JSONException to the caller.
 */
package com.torlevia.exchange.data;

import com.torlevia.exchange.model.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoodsJsonParser {
    public static List parseGoods(String jsonData) throws JSONException {
        // Declared without values; every path assigns each variable before it is passed to
        // GoodsInfo, which the compiler checks.
        String goods_id;
		String goods_title;
		String goods_market_price;
		String goods_buyer_count;
		String goods_sp_website;
		String goods_sp_phone;
		String goods_buy_type;
		String goods_cate;
		String goods_scores;
		String goods_limit_num;
		String goods_end_time;
		String goods_coin;
		String goods_photo;
		String goods_type2;
		String goods_description;
		String goods_name;
		String goods_specification;
		String goods_remark;
    	String list;
    	
    	List goodslist = new ArrayList();

    	// Malformed jsonData throws JSONException here, out of the method.
    	JSONObject jObj = new JSONObject(jsonData);
    	// A missing "status" key, or any value other than "1", goes to the else branch and nothing
    	// is added to the list.
    	if (jObj.has("status") && (jObj.getString("status").equals("1"))) {
    		if (jObj.has("list")) {
    			// "list" is read as text and parsed again; text that is not a JSON array makes the
    			// JSONArray constructor throw JSONException.
    			list = jObj.getString("list");
    			JSONArray jArray = new JSONArray(list);
    			
    	    	// An empty array yields an empty list; elements keep their order.
    	    	for(int i = 0; i < jArray.length(); i++) {
    	    		// jObj now points at the element; the top-level object is not needed again.
    	    		jObj = jArray.getJSONObject(i);
    	    		
    	    		// getString throws JSONException for a missing key; catching Exception turns
    	    		// that into a null field instead of losing the whole record.
    	    		try {
    	    			goods_id = jObj.getString("goods_id");
    	    		} catch (Exception e) {
    	    			goods_id = null;
    	    		}
    	    		try {
    	    			goods_title = jObj.getString("goods_title");
    	    		} catch (Exception e) {
    	    			goods_title = null;
    	    		}
    	    		try {
    	    			goods_market_price = jObj.getString("goods_market_price");
    	    		} catch (Exception e) {
    	    			goods_market_price = null;
    	    		}
    	    		try {
    	    			goods_buyer_count = jObj.getString("goods_buyer_count");
    	    		} catch (Exception e) {
    	    			goods_buyer_count = null;
    	    		}
    	    		try {
    	    			goods_buy_type = jObj.getString("goods_buy_type");
    	    		} catch (Exception e) {
    	    			goods_buy_type = null;
    	    		}
    	    		try {
    	    			goods_coin = jObj.getString("goods_coin");
    	    		} catch (Exception e) {
    	    			goods_coin = null;
    	    		}
    	    		try {
    	    			goods_cate = jObj.getString("goods_cate");
    	    		} catch (Exception e) {
    	    			goods_cate = null;
    	    		}
    	    		try {
    	    			goods_scores = jObj.getString("goods_scores");
    	    		} catch (Exception e) {
    	    			goods_scores = null;
    	    		}
    	    		try {
    	    			goods_photo = jObj.getString("goods_photo");
    	    		} catch (Exception e) {
    	    			goods_photo = null;
    	    		}
    	    		try {
    	    			goods_type2 = jObj.getString("goods_type2");
    	    		} catch (Exception e) {
    	    			goods_type2 = null;
    	    		}
    	    		try {
    	    			goods_limit_num = jObj.getString("goods_limit_num");
    	    		} catch (Exception e) {
    	    			goods_limit_num = null;
    	    		}
    	    		try {
    	    			goods_description = jObj.getString("goods_description");
    	    		} catch (Exception e) {
    	    			goods_description = null;
    	    		}
    	    		try {
    	    			goods_name = jObj.getString("goods_name");
    	    		} catch (Exception e) {
    	    			goods_name = null;
    	    		}
    	    		try {
    	    			goods_sp_phone = jObj.getString("goods_sp_phone");
    	    		} catch (Exception e) {
    	    			goods_sp_phone = null;
    	    		}
    	    		try {
    	    			goods_sp_website = jObj.getString("goods_sp_website");
    	    		} catch (Exception e) {
    	    			goods_sp_website = null;
    	    		}
    	    		try {
    	    			goods_end_time = jObj.getString("goods_end_time");
    	    		} catch (Exception e) {
    	    			goods_end_time = null;
    	    		}
    	    		try {
    	    			goods_specification = jObj.getString("goods_specification");
    	    		} catch (Exception e) {
    	    			goods_specification = null;
    	    		}
    	    		try {
    	    			goods_remark = jObj.getString("goods_remark");
    	    		} catch (Exception e) {
    	    			goods_remark = null;
    	    		}

    	    		// Arguments follow a different order from the reads: goods_cate is read
    	    		// seventh but passed twelfth, and goods_scores is read eighth but passed
    	    		// sixth, so keep each name in its constructor position when editing.
    	    		GoodsInfo good = new GoodsInfo(goods_id, goods_title, 
							goods_market_price, 
							goods_buyer_count, 
							goods_buy_type, 
							goods_scores, 
							goods_coin, 
							goods_photo,
							goods_type2,
							goods_limit_num,
							goods_description,
							goods_cate,
							goods_name,
							goods_sp_phone,
							goods_sp_website,
							goods_end_time,
							goods_specification,
							goods_remark);
    	    		// One record per array element, including elements whose keys are all missing.
    	    		goodslist.add(good);
    	    	}
    		} else {
    			// Without "list", the same 18 reads run on the top-level object, giving a
    			// single-record list.
    			try {
	    			goods_id = jObj.getString("goods_id");
	    		} catch (Exception e) {
	    			goods_id = null;
	    		}
	    		try {
	    			goods_title = jObj.getString("goods_title");
	    		} catch (Exception e) {
	    			goods_title = null;
	    		}
	    		try {
	    			goods_market_price = jObj.getString("goods_market_price");
	    		} catch (Exception e) {
	    			goods_market_price = null;
	    		}
	    		try {
	    			goods_buyer_count = jObj.getString("goods_buyer_count");
	    		} catch (Exception e) {
	    			goods_buyer_count = null;
	    		}
	    		try {
	    			goods_buy_type = jObj.getString("goods_buy_type");
	    		} catch (Exception e) {
	    			goods_buy_type = null;
	    		}
	    		try {
	    			goods_coin = jObj.getString("goods_coin");
	    		} catch (Exception e) {
	    			goods_coin = null;
	    		}
	    		try {
	    			goods_cate = jObj.getString("goods_cate");
	    		} catch (Exception e) {
	    			goods_cate = null;
	    		}
	    		try {
	    			goods_scores = jObj.getString("goods_scores");
	    		} catch (Exception e) {
	    			goods_scores = null;
	    		}
	    		try {
	    			goods_photo = jObj.getString("goods_photo");
	    		} catch (Exception e) {
	    			goods_photo = null;
	    		}
	    		try {
	    			goods_type2 = jObj.getString("goods_type2");
	    		} catch (Exception e) {
	    			goods_type2 = null;
	    		}
	    		try {
	    			goods_limit_num = jObj.getString("goods_limit_num");
	    		} catch (Exception e) {
	    			goods_limit_num = null;
	    		}
	    		try {
	    			goods_description = jObj.getString("goods_description");
	    		} catch (Exception e) {
	    			goods_description = null;
	    		}
	    		try {
	    			goods_name = jObj.getString("goods_name");
	    		} catch (Exception e) {
	    			goods_name = null;
	    		}
	    		try {
	    			goods_sp_phone = jObj.getString("goods_sp_phone");
	    		} catch (Exception e) {
	    			goods_sp_phone = null;
	    		}
	    		try {
	    			goods_sp_website = jObj.getString("goods_sp_website");
	    		} catch (Exception e) {
	    			goods_sp_website = null;
	    		}
	    		try {
	    			goods_end_time = jObj.getString("goods_end_time");
	    		} catch (Exception e) {
	    			goods_end_time = null;
	    		}
	    		try {
	    			goods_specification = jObj.getString("goods_specification");
	    		} catch (Exception e) {
	    			goods_specification = null;
	    		}
	    		try {
	    			goods_remark = jObj.getString("goods_remark");
	    		} catch (Exception e) {
	    			goods_remark = null;
	    		}
	    		
    			// Same argument order as the list branch above.
    			GoodsInfo good = new GoodsInfo(goods_id, goods_title, 
						goods_market_price, 
						goods_buyer_count, 
						goods_buy_type, 
						goods_scores, 
						goods_coin, 
						goods_photo,
						goods_type2,
						goods_limit_num,
						goods_description,
						goods_cate,
						goods_name,
						goods_sp_phone,
						goods_sp_website,
						goods_end_time,
						goods_specification,
						goods_remark);
	    		goodslist.add(good);
    		}
    	} else {
    		// With a non-success status, getString throws JSONException when "error" is absent;
    		// when present, nothing is added to goodslist.
    		list = jObj.getString("error");
    	}
    	// Holds zero, one or many GoodsInfo objects depending on the branch taken.
    	return goodslist;
    }
}
