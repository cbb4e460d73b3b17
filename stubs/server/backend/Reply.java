/*
 * Replacement of the app's backend server (test scope): the reply shapes that the app's parsers
 * share, status "1" with fields, or status "0" with an "error" text.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Reply {
	private Reply() {
	}

	/** {"status":"1"} */
	public static JSONObject ok() throws JSONException {
		return new JSONObject().put("status", "1");
	}

	/** {"status":"0","error":error}, the app's own failure shape. */
	public static JSONObject fail(String error) throws JSONException {
		return new JSONObject().put("status", "0").put("error", error);
	}

	/** A copy of the named fields of a row, as text ("" when absent). */
	public static JSONObject pick(JSONObject row, String... fields) throws JSONException {
		JSONObject copy = new JSONObject();
		for (String field : fields) {
			copy.put(field, row.optString(field));
		}
		return copy;
	}

	/** The named fields of each row, as a JSON array. */
	public static JSONArray list(List<JSONObject> rows, String... fields) throws JSONException {
		JSONArray array = new JSONArray();
		for (JSONObject row : rows) {
			array.put(pick(row, fields));
		}
		return array;
	}

	/** The time now as the app shows it, e.g. 2024-05-01 09:30:00. */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
