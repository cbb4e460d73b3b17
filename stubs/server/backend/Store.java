/*
 * Replacement of the app's backend server (test scope): the in-memory store, tables of JSON rows
 * seeded from seed.json beside this file. Module classes (MainActs...) query and change it.
 */
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Store {
	/** Rows per page of a paged list act. */
	public static final int PAGE_SIZE = 10;

	private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	private JSONObject settings = new JSONObject();

	/** The seed file: stubs/server/backend/seed.json under the project root (mvn's basedir). */
	static Path seedFile() {
		return Paths.get(System.getProperty("basedir", System.getProperty("user.dir")), "stubs", "server", "backend", "seed.json");
	}

	/** Drops every change and loads the seed again: each top-level array is a table, "settings" an object. */
	synchronized void load() throws IOException, JSONException {
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(seedFile()), StandardCharsets.UTF_8));
		tables.clear();
		settings = seed.optJSONObject("settings") != null ? seed.getJSONObject("settings") : new JSONObject();
		Iterator<String> names = seed.keys();
		while (names.hasNext()) {
			String name = names.next();
			JSONArray rows = seed.optJSONArray(name);
			if (rows != null) {
				List<JSONObject> table = new ArrayList<JSONObject>();
				for (int i = 0; i < rows.length(); i++) {
					table.add(rows.getJSONObject(i));
				}
				tables.put(name, table);
			}
		}
	}

	/** A value of the "settings" object, "" when absent. */
	public synchronized String setting(String name) {
		return settings.optString(name, "");
	}

	/** Changes a value of the "settings" object, as the server's operator would (a test's own call). */
	public synchronized void set(String name, String value) throws JSONException {
		settings.put(name, value);
	}

	/** The live rows of a table (empty and created when the seed has none). */
	public synchronized List<JSONObject> table(String name) {
		List<JSONObject> table = tables.get(name);
		if (table == null) {
			table = new ArrayList<JSONObject>();
			tables.put(name, table);
		}
		return table;
	}

	/** Rows of a table whose fields hold the given values: where("users", "user_name", "a"). */
	public synchronized List<JSONObject> where(String name, String... fieldValues) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : table(name)) {
			boolean match = true;
			for (int i = 0; i < fieldValues.length; i += 2) {
				match &= row.optString(fieldValues[i]).equals(fieldValues[i + 1]);
			}
			if (match) {
				found.add(row);
			}
		}
		return found;
	}

	/** The first row that matches, or null. */
	public synchronized JSONObject find(String name, String... fieldValues) {
		List<JSONObject> found = where(name, fieldValues);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Adds a row, giving it the next number in idField (one more than the largest there). */
	public synchronized JSONObject insert(String name, String idField, JSONObject row) throws JSONException {
		long max = 0;
		for (JSONObject other : table(name)) {
			max = Math.max(max, other.optLong(idField));
		}
		row.put(idField, String.valueOf(max + 1));
		table(name).add(row);
		return row;
	}

	/** Rows sorted by a field, highest first (numbers as numbers, else text). */
	public static List<JSONObject> newestFirst(List<JSONObject> rows, final String field) {
		List<JSONObject> sorted = new ArrayList<JSONObject>(rows);
		Collections.sort(sorted, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				String x = a.optString(field), y = b.optString(field);
				if (x.matches("\\d+") && y.matches("\\d+")) {
					return Long.compare(Long.parseLong(y), Long.parseLong(x));
				}
				return y.compareTo(x);
			}
		});
		return sorted;
	}

	/** Page number page (counted from 1, as the app sends it; "" or bad gives 1) of PAGE_SIZE rows. */
	public static List<JSONObject> page(List<JSONObject> rows, String page) {
		return page(rows, page, "");
	}

	/** Page number page of pageRows rows (PAGE_SIZE when pageRows is "" or bad). */
	public static List<JSONObject> page(List<JSONObject> rows, String page, String pageRows) {
		int size = pageRows != null && pageRows.matches("[1-9]\\d{0,4}") ? Integer.parseInt(pageRows) : PAGE_SIZE;
		int number = page != null && page.matches("\\d+") ? Math.max(1, Integer.parseInt(page)) : 1;
		int from = Math.min(rows.size(), (number - 1) * size);
		return new ArrayList<JSONObject>(rows.subList(from, Math.min(rows.size(), from + size)));
	}
}
