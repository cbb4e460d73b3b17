/*
 * Replacement of the app's backend server (test scope): the acts of the music module, each
 * answering in the shape that the app's code for it reads (named at each method), and the song
 * files themselves: a generated silent mp3 as long as the song and its .lrc made from the stored
 * lyric lines.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MusicActs {
	/** Seconds between two lyric lines of a generated .lrc. */
	static final int LINE_SECONDS = 5;

	/** One frame of MPEG-1 Layer III, 32 kbit/s, 32 kHz, mono: 144 bytes, 1152 samples (36 ms). */
	static final int FRAME_BYTES = 144, FRAME_MILLIS = 36;

	private final Store store;

	private MusicActs(Store store) {
		this.store = store;
	}

	static void register(BackendServer server) {
		MusicActs acts = new MusicActs(server.store);
		server.act("singer_list", acts::singerList);
		server.act("music_list", acts::musicList);
		server.act("music_detail", acts::musicDetail);
		server.act("music_buy", acts::musicBuy);
		server.act("music_ad", acts::musicAd);
	}

	/** MusicMainActivity.loadSingerList (MusicSingerAdapter): "list" of singer_id, singer_name, img. */
	private JSONObject singerList(JSONObject request) throws JSONException {
		List<JSONObject> singers = store.table("music_singers");
		if (singers.isEmpty()) {
			return Reply.fail("暂无歌手");
		}
		return Reply.ok().put("list", Reply.list(singers, "singer_id", "singer_name", "img"));
	}

	/**
	 * MusicMainActivity.loadMusicList (songs of singer sid) and MusicListLoader (names holding key):
	 * "list" of music_id, music_name, music_score and buy, "1" when uid has bought the song.
	 */
	private JSONObject musicList(JSONObject request) throws JSONException {
		String sid = request.optString("sid"), key = request.optString("key").trim();
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject song : store.table("music_songs")) {
			if ((sid.isEmpty() || sid.equals(song.optString("sid"))) && song.optString("music_name").contains(key)) {
				found.add(song);
			}
		}
		if (found.isEmpty() || sid.isEmpty() && key.isEmpty()) {
			return Reply.fail("暂无歌曲");
		}
		JSONArray list = Reply.list(found, "music_id", "music_name", "music_score");
		for (int i = 0; i < list.length(); i++) {
			boolean bought = bought(request.optString("uid"), list.getJSONObject(i).optString("music_id"));
			list.getJSONObject(i).put("buy", bought ? "1" : "0");
		}
		return Reply.ok().put("list", list);
	}

	/**
	 * MusicDetailLoader and MediaPlayerService: the song mid for uid, its fields at the top level.
	 * A song uid has not bought is bought here with music_score of the user's score; without
	 * enough score, or without a user, status "0" with the "tip" the app shows. Each time it is
	 * given, the song counts one more download (music_listen_num).
	 */
	private JSONObject musicDetail(JSONObject request) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("uid"));
		JSONObject song = store.find("music_songs", "music_id", request.optString("mid"));
		if (user == null || request.optString("uid").isEmpty()) {
			return tip("请先登录");
		}
		if (song == null) {
			return tip("该歌曲不存在");
		}
		if (!bought(user.optString("user_id"), song.optString("music_id"))) {
			long score = number(user.optString("user_score")), price = number(song.optString("music_score"));
			if (score < price) {
				return tip("您的银票不足，购买该歌曲需要" + price + "银票");
			}
			user.put("user_score", String.valueOf(score - price));
			store.insert("music_buys", "log_id", new JSONObject().put("uid", user.optString("user_id"))
					.put("log_music_id", song.optString("music_id")).put("log_music_name", song.optString("music_name"))
					.put("log_time", Reply.now()));
		}
		song.put("music_listen_num", String.valueOf(number(song.optString("music_listen_num")) + 1));
		JSONObject singer = store.find("music_singers", "singer_id", song.optString("sid"));
		JSONObject reply = Reply.pick(song, "music_name", "music_url", "music_lrc", "music_listen_num", "music_time");
		reply.put("singer_des", singer == null ? "" : singer.optString("singer_des"));
		reply.put("singer_photo", singer == null ? "" : singer.optString("singer_photo"));
		reply.put("music_md5", md5(mp3(song)));
		return reply.put("status", "1");
	}

	/** MusicBuyLoader (MusicWebSongAdapter): "list" of log_music_id, log_music_name that uid bought. */
	private JSONObject musicBuy(JSONObject request) throws JSONException {
		List<JSONObject> bought = store.where("music_buys", "uid", request.optString("uid"));
		if (request.optString("uid").isEmpty() || bought.isEmpty()) {
			return Reply.fail("暂无已购歌曲");
		}
		return Reply.ok().put("list", Reply.list(bought, "log_music_id", "log_music_name"));
	}

	/** MusicAdLoader (the player's banner, AdBannerAdapter and AdTouchListener): "list" of ad_photo, act_id, act_adid. */
	private JSONObject musicAd(JSONObject request) throws JSONException {
		List<JSONObject> ads = store.table("music_ads");
		if (ads.isEmpty()) {
			return Reply.fail("暂无广告");
		}
		return Reply.ok().put("list", Reply.list(ads, "ad_photo", "act_id", "act_adid"));
	}

	private boolean bought(String uid, String musicId) {
		return !uid.isEmpty() && store.find("music_buys", "uid", uid, "log_music_id", musicId) != null;
	}

	private static JSONObject tip(String tip) throws JSONException {
		return new JSONObject().put("status", "0").put("tip", tip);
	}

	private static long number(String text) {
		return text.matches("\\d{1,12}") ? Long.parseLong(text) : 0;
	}

	/**
	 * A song's file, by its music_url (.mp3) or music_lrc (.lrc) without the query; nothing (404)
	 * for a URL that no song names.
	 */
	static byte[] file(Store store, HttpExchange exchange, String where) throws JSONException {
		boolean lyric = where.toLowerCase().endsWith(".lrc");
		JSONObject song = store.find("music_songs", lyric ? "music_lrc" : "music_url", "http://" + where);
		if (song == null) {
			throw new UnsupportedOperationException("no song at " + where);
		}
		if (!lyric) {
			exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
			return mp3(song);
		}
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		JSONObject singer = store.find("music_singers", "singer_id", song.optString("sid"));
		StringBuilder lrc = new StringBuilder("[ti:" + song.optString("music_name") + "]\n");
		lrc.append("[ar:").append(singer == null ? "" : singer.optString("singer_name")).append("]\n");
		JSONArray lines = song.optJSONArray("lyrics") == null ? new JSONArray() : song.optJSONArray("lyrics");
		for (int i = 0; i < lines.length(); i++) {
			int seconds = 1 + i * LINE_SECONDS;
			lrc.append(String.format("[%02d:%02d.00]", seconds / 60, seconds % 60)).append(lines.getString(i)).append('\n');
		}
		return lrc.toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * A silent mp3 of music_time seconds: frames of MPEG-1 Layer III (header FF FB 18 C4: no CRC,
	 * 32 kbit/s, 32 kHz, mono) whose side information and main data are zero, which decodes to silence.
	 */
	static byte[] mp3(JSONObject song) {
		long frames = Math.max(1, number(song.optString("music_time")) * 1000 / FRAME_MILLIS);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] frame = new byte[FRAME_BYTES];
		frame[0] = (byte) 0xff;
		frame[1] = (byte) 0xfb;
		frame[2] = (byte) 0x18;
		frame[3] = (byte) 0xc4;
		for (long i = 0; i < frames; i++) {
			bytes.write(frame, 0, frame.length);
		}
		return bytes.toByteArray();
	}

	/** The md5 of bytes as lower-case hex, the way the app's util2.FileHasher writes it. */
	static String md5(byte[] bytes) {
		try {
			return new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)).toString(16);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
