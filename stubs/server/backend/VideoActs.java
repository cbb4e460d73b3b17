/*
 * Replacement of the app's backend server (test scope): the acts of the video module, each
 * answering in the shape that the app's code for it reads (named at each method), and the video
 * files themselves, generated mp4 files served in byte ranges.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoActs {
	/** Length of a generated video, its samples a second and the bytes of a sample. */
	static final int SECONDS = 12;
	static final int RATE = 10;
	static final int SAMPLE_SIZE = 2000;

	private final Store store;

	private VideoActs(Store store) {
		this.store = store;
	}

	static void register(BackendServer server) {
		VideoActs acts = new VideoActs(server.store);
		server.act("get_video", acts::getVideo);
		server.act("get_video_detail", acts::getVideoDetail);
		server.act("get_video_comment", acts::getVideoComment);
		server.act("set_video_comment", acts::setVideoComment);
		server.act("set_video_reply", acts::setVideoReply);
		server.act("click_video", acts::clickVideo);
	}

	/**
	 * VideoMainActivity (hot: paged; classify strips: cate), VideoListActivity (cate or uid,
	 * paged), VideoSearchActivity (title keyword): "list" of id, title, image, time, count. The hot
	 * list (no filter) is the most played first, the others the newest first.
	 */
	private JSONObject getVideo(JSONObject request) throws JSONException {
		String cate = request.optString("cate"), uid = request.optString("uid"), title = request.optString("title");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject video : store.table("videos")) {
			if ((!request.has("cate") || cate.equals(video.optString("cate"))) && (!request.has("uid") || uid.equals(video.optString("uid")))
					&& video.optString("title").contains(title)) {
				found.add(video);
			}
		}
		boolean hot = !request.has("cate") && !request.has("uid") && title.isEmpty();
		found = Store.newestFirst(found, hot ? "count" : "id");
		found = page(found, request);
		if (found.isEmpty()) {
			return Reply.fail("暂无视频信息");
		}
		return Reply.ok().put("list", Reply.list(found, "id", "title", "image", "time", "count"));
	}

	/** video.ui.DetailsLoadTask, ActionClickListener: the fields of video vid, each at the top level. */
	private JSONObject getVideoDetail(JSONObject request) throws JSONException {
		JSONObject video = store.find("videos", "id", request.optString("vid"));
		if (video == null) {
			return Reply.fail("该视频不存在");
		}
		JSONObject reply = Reply.pick(video, "title", "des", "time", "uid", "username", "cate", "create_time", "count", "image", "file");
		return reply.put("status", "1");
	}

	/**
	 * video.ui.CommentsTask and CommentsLoadThread: the comments on vid (paged), or those uid wrote;
	 * newest first. comment_reply is the text "null" while the uploader has not replied.
	 */
	private JSONObject getVideoComment(JSONObject request) throws JSONException {
		List<JSONObject> comments = request.has("uid") ? store.where("video_comments", "uid", request.optString("uid"))
				: store.where("video_comments", "vid", request.optString("vid"));
		comments = Store.newestFirst(comments, "comment_id");
		comments = page(comments, request);
		if (comments.isEmpty()) {
			return Reply.fail("暂无点评");
		}
		return Reply.ok().put("list", Reply.list(comments, "comment_id", "comment_content", "comment_username", "comment_time",
				"comment_score", "comment_reply"));
	}

	/** video.ui.CommentSubmitTask: stores the comment and sponsored tickets (score, 0 to 100) of uid on vid. */
	private JSONObject setVideoComment(JSONObject request) throws JSONException {
		JSONObject video = store.find("videos", "id", request.optString("vid"));
		if (store.find("users", "user_id", request.optString("uid")) == null) {
			return Reply.fail("请先登录");
		}
		if (video == null) {
			return Reply.fail("该视频不存在");
		}
		if (video.optString("uid").equals(request.optString("uid"))) {
			return Reply.fail("你不能评价自己的视频");
		}
		String score = request.optString("score").isEmpty() ? "0" : request.optString("score");
		if (!score.matches("\\d{1,3}") || Integer.parseInt(score) > 100) {
			return Reply.fail("赞助银票每次至多100张！");
		}
		if (request.optString("comment").trim().isEmpty() && "0".equals(score)) {
			return Reply.fail("提交内容不能为空！");
		}
		JSONObject comment = new JSONObject().put("vid", video.optString("id")).put("uid", request.optString("uid"))
				.put("comment_username", request.optString("username")).put("comment_content", request.optString("comment"))
				.put("comment_score", score).put("comment_time", Reply.now()).put("comment_reply", "null");
		return Reply.ok().put("comment_id", store.insert("video_comments", "comment_id", comment).optString("comment_id"));
	}

	/** video.ui.CommentsTask (mode 2): the uploader's reply to comment id. */
	private JSONObject setVideoReply(JSONObject request) throws JSONException {
		JSONObject comment = store.find("video_comments", "comment_id", request.optString("id"));
		if (comment == null) {
			return Reply.fail("该点评不存在");
		}
		if (request.optString("reply").trim().isEmpty()) {
			return Reply.fail("请输入回复内容");
		}
		comment.put("comment_reply", request.optString("reply"));
		return Reply.ok();
	}

	/** video.ui.CommentsTask (mode 3, on play): one more play of vid. */
	private JSONObject clickVideo(JSONObject request) throws JSONException {
		JSONObject video = store.find("videos", "id", request.optString("vid"));
		if (video == null) {
			return Reply.fail("该视频不存在");
		}
		video.put("count", String.valueOf(number(video.optString("count"), 0) + 1));
		return Reply.ok();
	}

	/** The page asked for (page from 1, pagerows rows, the store's page size when not given); all rows without page. */
	private static List<JSONObject> page(List<JSONObject> rows, JSONObject request) {
		if (!request.has("page")) {
			return rows;
		}
		int size = number(request.optString("pagerows"), Store.PAGE_SIZE);
		int from = Math.min(rows.size(), (Math.max(1, number(request.optString("page"), 1)) - 1) * size);
		return rows.subList(from, Math.min(rows.size(), from + size));
	}

	private static int number(String text, int otherwise) {
		return text.matches("\\d{1,9}") ? Integer.parseInt(text) : otherwise;
	}

	/**
	 * A video file (any path ending .mp4): the generated movie, or the byte range that the request's
	 * Range header asks for, with Content-Range set (BackendServer then answers 206).
	 */
	static byte[] movie(HttpExchange exchange) throws IOException {
		byte[] movie = mp4();
		exchange.getResponseHeaders().set("Content-Type", "video/mp4");
		Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
		if (!range.matches()) {
			return movie;
		}
		int from = (int) Math.min(Long.parseLong(range.group(1)), movie.length);
		int to = range.group(2).isEmpty() ? movie.length - 1 : (int) Math.min(Long.parseLong(range.group(2)), movie.length - 1);
		exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + movie.length);
		return Arrays.copyOfRange(movie, from, Math.max(from, to + 1));
	}

	/**
	 * An mp4 of one video track, its movie box ahead of the media data: SECONDS seconds of RATE
	 * samples a second (timescale 1000), a sync sample at each second, all in one chunk. The
	 * samples are filler bytes: the structure is what the app's index reads, nothing decodes them.
	 */
	static byte[] mp4() throws IOException {
		int samples = SECONDS * RATE, duration = SECONDS * 1000;
		byte[] ftyp = box("ftyp", ascii("isom"), int32(512), ascii("isomiso2mp41"));
		ByteArrayOutputStream sync = new ByteArrayOutputStream();
		for (int i = 0; i < SECONDS; i++) {
			sync.write(int32(i * RATE + 1));
		}
		byte[] matrix = concat(int32(0x10000), int32(0), int32(0), int32(0), int32(0x10000), int32(0), int32(0), int32(0), int32(0x40000000));
		byte[] moov = null;
		// The chunk offset is the end of the movie box, whose size does not depend on it.
		for (int pass = 0; pass < 2; pass++) {
			int chunk = moov == null ? 0 : ftyp.length + moov.length + 8;
			byte[] stbl = box("stbl",
					full("stsd", 0, int32(0)),
					full("stts", 0, int32(1), int32(samples), int32(1000 / RATE)),
					full("stss", 0, int32(SECONDS), sync.toByteArray()),
					full("stsc", 0, int32(1), int32(1), int32(samples), int32(1)),
					full("stsz", 0, int32(SAMPLE_SIZE), int32(samples)),
					full("stco", 0, int32(1), int32(chunk)));
			byte[] minf = box("minf", full("vmhd", 1, new byte[8]), box("dinf", full("dref", 0, int32(1), full("url ", 1))), stbl);
			byte[] mdia = box("mdia",
					full("mdhd", 0, int32(0), int32(0), int32(1000), int32(duration), new byte[] { 0x55, (byte) 0xc4, 0, 0 }),
					full("hdlr", 0, int32(0), ascii("vide"), new byte[12], ascii("VideoHandler\0")), minf);
			byte[] tkhd = full("tkhd", 7, int32(0), int32(0), int32(1), int32(0), int32(duration), new byte[16], matrix,
					int32(176 << 16), int32(144 << 16));
			byte[] mvhd = full("mvhd", 0, int32(0), int32(0), int32(1000), int32(duration), int32(0x10000),
					new byte[] { 1, 0 }, new byte[10], matrix, new byte[24], int32(2));
			moov = box("moov", mvhd, box("trak", tkhd, mdia));
		}
		byte[] data = new byte[samples * SAMPLE_SIZE];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (i / SAMPLE_SIZE);
		}
		return concat(ftyp, moov, box("mdat", data));
	}

	private static byte[] box(String type, byte[]... parts) throws IOException {
		byte[] body = concat(parts);
		return concat(int32(body.length + 8), ascii(type), body);
	}

	/** A full box: version 0 and the flags ahead of the fields. */
	private static byte[] full(String type, int flags, byte[]... parts) throws IOException {
		return box(type, concat(int32(flags & 0xffffff), concat(parts)));
	}

	private static byte[] int32(int value) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataOutputStream(bytes).writeInt(value);
		return bytes.toByteArray();
	}

	private static byte[] ascii(String text) {
		return text.getBytes(StandardCharsets.ISO_8859_1);
	}

	private static byte[] concat(byte[]... parts) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			bytes.write(part);
		}
		return bytes.toByteArray();
	}
}
