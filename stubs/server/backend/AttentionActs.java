/*
 * Replacement of the app's backend server (test scope): the acts of the attention games (quiz
 * rounds, published questions, favourites, silver tickets and the lottery), each answering in the
 * shape that the app's code for it reads (named at each method). Silver tickets are the users'
 * user_score, lottery chances their user_chance_count.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AttentionActs {
	/** Silver tickets the hint package costs; an exam of status "1" lets the player buy it. */
	static final int PACKAGE_COST = 100;
	/** Awards of the eight-question round after 1 to 8 right answers in a row. */
	static final int[] COHERENT_AWARDS = { 5, 10, 20, 40, 80, 160, 300, 500 };
	/** Questions in a round of the challenge and of the eight-question mode. */
	static final int ROUND = 10;

	private final Store store;
	private final Random random = new Random();

	private AttentionActs(Store store) {
		this.store = store;
	}

	static void register(BackendServer server) {
		AttentionActs acts = new AttentionActs(server.store);
		server.act("get_exam", acts::getExam);
		server.act("answerquestion", acts::answerQuestion);
		server.act("minus_score", acts::minusScore);
		server.act("searchkey_question", acts::searchKey);
		server.act("add_question", acts::addQuestion);
		server.act("get_user_question", acts::userQuestion);
		server.act("addfav_question", acts::addFavourite);
		server.act("delfav_question", acts::deleteFavourite);
		server.act("get_current_lottery_chance", acts::currentChance);
		server.act("get_lottery_chance", acts::grantChance);
		server.act("update_lottery", acts::updateLottery);
		server.act("use_lottery", acts::useLottery);
		server.act("coupon_prize_result", request -> acts.prizeResult(request, "coupon", "use_id"));
		server.act("group_prize_result", request -> acts.prizeResult(request, "group", "order_id"));
	}

	private JSONObject user(JSONObject request) {
		return store.find("users", "user_id", request.optString("uid"));
	}

	private static int score(JSONObject user) {
		return user.optString("user_score").matches("-?\\d+") ? Integer.parseInt(user.optString("user_score")) : 0;
	}

	private static void addScore(JSONObject user, int change) throws JSONException {
		user.put("user_score", String.valueOf(score(user) + change));
	}

	/**
	 * attention.ui.InitTask (attention.parser.ExamParser): a new round for the player. Type "0" the
	 * questions of classify (or, with search "1", those whose title holds the keyword in classify),
	 * those the player never answered first; "1" (stake smoney) and "2" ten questions of all
	 * classes; "3" those of the business class classify. Approved questions of other authors only.
	 * Status "0" with errortitle and error when the player's silver tickets don't cover the cost,
	 * else "1" when they also cover the hint package, "2" when not.
	 */
	private JSONObject getExam(JSONObject request) throws JSONException {
		JSONObject user = user(request);
		if (user == null) {
			return Reply.fail("请先登录").put("errortitle", "提示");
		}
		String type = request.optString("type"), classify = request.optString("classify");
		int cost = "1".equals(type) ? parse(request.optString("smoney")) : "2".equals(type) ? 50 : "0".equals(type) ? 2 : 0;
		if (score(user) < cost) {
			return Reply.fail("您的银票不足" + cost + "张，无法参加本轮答题！").put("errortitle", "银票不足");
		}
		List<JSONObject> fresh = new ArrayList<JSONObject>(), answered = new ArrayList<JSONObject>();
		for (JSONObject question : store.where("questions", "question_status", "1")) {
			boolean fits = "0".equals(type) ? ("1".equals(request.optString("search")) ? question.optString("question_title").contains(classify)
					: classify.equals(question.optString("question_type")))
					: "3".equals(type) ? classify.equals(question.optString("question_business")) : true;
			if (fits && !question.optString("question_uid").equals(user.optString("user_id"))) {
				boolean old = store.find("exam_answers", "uid", user.optString("user_id"), "question_id", question.optString("question_id")) != null;
				(old ? answered : fresh).add(question);
			}
		}
		Collections.shuffle(fresh, random);
		Collections.shuffle(answered, random);
		fresh.addAll(answered);
		List<JSONObject> chosen = fresh.subList(0, Math.min(ROUND, fresh.size()));
		JSONArray list = new JSONArray();
		for (JSONObject question : chosen) {
			boolean old = answered.contains(question);
			list.put(Reply.pick(question, "question_id", "question_type", "question_image", "question_title", "question_optionA", "question_optionB",
					"question_optionC", "question_optionD", "question_answer", "question_uid", "question_user", "question_difficulty",
					"question_reference", "question_link").put("new", old ? "0" : "1"));
		}
		JSONObject exam = new JSONObject().put("exam_uid", user.optString("user_id")).put("exam_user", user.optString("user_name"))
				.put("exam_begin", Reply.now()).put("exam_type", type).put("exam_cost", String.valueOf(cost)).put("settled", "0");
		store.insert("exams", "exam_id", exam);
		JSONObject reply = Reply.pick(exam, "exam_id", "exam_uid", "exam_user", "exam_begin", "exam_type", "exam_cost");
		return reply.put("status", score(user) >= PACKAGE_COST ? "1" : "2").put("list", list);
	}

	private static int parse(String number) {
		return number.matches("\\d+") ? Integer.parseInt(number) : 0;
	}

	/**
	 * attention.ui.AnswerSubmitRunnable (reply not read): one answer of exam examid; with finish "1"
	 * the round is settled once: type "0" +2 for a right new question, -2 for a wrong one; type "1"
	 * (result: the marks of the round) loses the stake at four wrong, else wins it, twice when all
	 * are right; type "2" pays the award of its row of right answers, or takes the 50 fee at a wrong one.
	 */
	private JSONObject answerQuestion(JSONObject request) throws JSONException {
		JSONObject user = user(request);
		JSONObject exam = store.find("exams", "exam_id", request.optString("examid"));
		if (user == null || exam == null || !exam.optString("exam_uid").equals(user.optString("user_id"))) {
			return Reply.fail("答题记录不存在");
		}
		store.insert("exam_answers", "answer_id", Reply.pick(request, "examid", "ref", "true", "answer").put("uid", user.optString("user_id"))
				.put("question_id", request.optString("questionid")));
		if (!"1".equals(request.optString("finish")) || "1".equals(exam.optString("settled"))) {
			return Reply.ok();
		}
		exam.put("settled", "1");
		List<String> marks = new ArrayList<String>();
		for (String mark : request.optString("result").split(",")) {
			marks.add(mark.trim());
		}
		int wrong = Collections.frequency(marks, "0"), right = Collections.frequency(marks, "1"), change = 0;
		String type = exam.optString("exam_type");
		if ("0".equals(type)) {
			change = !"1".equals(request.optString("true")) ? -2 : "1".equals(request.optString("new")) ? 2 : 0;
		} else if ("1".equals(type)) {
			int stake = parse(exam.optString("exam_cost"));
			change = wrong >= 4 ? -stake : wrong == 0 ? 2 * stake : stake;
		} else if ("2".equals(type)) {
			change = wrong > 0 || right == 0 ? -parse(exam.optString("exam_cost")) : COHERENT_AWARDS[Math.min(right, 8) - 1];
		}
		addScore(user, change);
		exam.put("score_change", String.valueOf(change));
		return Reply.ok();
	}

	/** attention.ui.ScoreDeductRunnable (reply not read): takes cost silver tickets (hint package, reference). */
	private JSONObject minusScore(JSONObject request) throws JSONException {
		JSONObject user = user(request);
		int cost = parse(request.optString("cost"));
		if (user == null || score(user) < cost) {
			return Reply.fail("您的银票不足！");
		}
		addScore(user, -cost);
		store.insert("score_logs", "log_id", Reply.pick(request, "uid", "username", "cost", "type", "log").put("log_time", Reply.now()));
		return Reply.ok().put("score", user.optString("user_score"));
	}

	/** attention.ui.SearchTask: status "1" when an approved question's title holds key, else "0". */
	private JSONObject searchKey(JSONObject request) throws JSONException {
		String key = request.optString("key");
		for (JSONObject question : store.where("questions", "question_status", "1")) {
			if (!key.isEmpty() && question.optString("question_title").contains(key)) {
				return Reply.ok();
			}
		}
		return Reply.fail("没有与" + key + "相关的题目");
	}

	/**
	 * attention.ui.SubmitQuestionTask: stores the question of question_uid, waiting for review
	 * (status "0"). A failure carries errortitlex as well as error, both of which the task reads.
	 */
	private JSONObject addQuestion(JSONObject request) throws JSONException {
		JSONObject user = store.find("users", "user_id", request.optString("question_uid"));
		if (user == null) {
			return Reply.fail("请先登录").put("errortitlex", "提示");
		}
		if (!store.where("questions", "question_title", request.optString("question_title")).isEmpty()) {
			return Reply.fail("该题目已经有人发布过了！").put("errortitlex", "提示");
		}
		JSONObject question = Reply.pick(request, "question_uid", "question_user", "question_type", "question_title", "question_optionA",
				"question_optionB", "question_optionC", "question_optionD", "question_answer", "question_reference", "question_link")
				.put("question_image", "").put("question_difficulty", "1").put("question_business", "").put("question_status", "0")
				.put("question_reason", "").put("question_create_time", Reply.now());
		return Reply.ok().put("question_id", store.insert("questions", "question_id", question).optString("question_id"));
	}

	/**
	 * attention.ui.UnityQuestionLoadTask (type "list": "list" of the questions uid published, the
	 * newest first, pagerows a page) and QuestionDetailTask (type "details": the fields of
	 * questionid at the top level, show_numbers the times it was answered).
	 */
	private JSONObject userQuestion(JSONObject request) throws JSONException {
		String uid = request.optString("uid");
		if (store.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		if ("details".equals(request.optString("type"))) {
			JSONObject question = store.find("questions", "question_id", request.optString("questionid"), "question_uid", uid);
			if (question == null) {
				return Reply.fail("该题目不存在");
			}
			JSONObject reply = Reply.pick(question, "question_status", "question_reason", "question_type", "question_title", "question_optionA",
					"question_optionB", "question_optionC", "question_optionD", "question_answer", "question_reference", "question_link");
			int shown = store.where("exam_answers", "question_id", question.optString("question_id")).size();
			return reply.put("show_numbers", String.valueOf(shown)).put("status", "1");
		}
		int rows = Math.max(1, parse(request.optString("pagerows"))), page = Math.max(1, parse(request.optString("page")));
		List<JSONObject> mine = Store.newestFirst(store.where("questions", "question_uid", uid), "question_id");
		List<JSONObject> shown = mine.subList(Math.min(mine.size(), (page - 1) * rows), Math.min(mine.size(), page * rows));
		if (shown.isEmpty()) {
			return Reply.fail(page == 1 ? "您还没有发布过题目" : "没有更多题目了");
		}
		return Reply.ok().put("list", Reply.list(shown, "question_id", "question_title", "question_status", "question_create_time"));
	}

	/** attention.ui.FavoriteTask, AttentionFavTask: keeps questionid among uid's favourites; "0" with error when already there. */
	private JSONObject addFavourite(JSONObject request) throws JSONException {
		JSONObject user = user(request);
		JSONObject question = store.find("questions", "question_id", request.optString("questionid"));
		if (user == null || question == null) {
			return Reply.fail("收藏失败，题目不存在！");
		}
		if (store.find("question_favorites", "uid", user.optString("user_id"), "question_id", question.optString("question_id")) != null) {
			return Reply.fail("您已经收藏过该题目！");
		}
		store.insert("question_favorites", "qtfavorite_id", new JSONObject().put("uid", user.optString("user_id"))
				.put("question_id", question.optString("question_id")).put("qtfavorite_title", question.optString("question_title"))
				.put("qtfavorite_reference", question.optString("question_reference")).put("qtfavorite_create_time", Reply.now()));
		return Reply.ok();
	}

	/** attention.ui.DeleteQuestionTask: removes favourite id of uid; "0" with error when it is not there. */
	private JSONObject deleteFavourite(JSONObject request) throws JSONException {
		JSONObject favourite = store.find("question_favorites", "qtfavorite_id", request.optString("id"), "uid", request.optString("uid"));
		if (favourite == null) {
			return Reply.fail("该收藏不存在！");
		}
		store.table("question_favorites").remove(favourite);
		return Reply.ok();
	}

	/** attention.ui.LotteryTask (operation "3"): lottery_count, the chances uid has. */
	private JSONObject currentChance(JSONObject request) throws JSONException {
		JSONObject user = user(request);
		if (user == null) {
			return Reply.fail("用户不存在");
		}
		return Reply.ok().put("lottery_count", String.valueOf(parse(user.optString("user_chance_count"))));
	}

	/** attention.ui.LotteryChanceTask: one more chance for uid, once a day for each from; lottery_count after it. */
	private JSONObject grantChance(JSONObject request) throws JSONException {
		JSONObject user = user(request);
		if (user == null) {
			return Reply.fail("用户不存在");
		}
		String day = Reply.now().substring(0, 10);
		if (store.find("lottery_grants", "uid", user.optString("user_id"), "from", request.optString("from"), "day", day) != null) {
			return Reply.fail("今天已经领取过抽奖机会").put("lottery_count", user.optString("user_chance_count"));
		}
		store.insert("lottery_grants", "grant_id", new JSONObject().put("uid", user.optString("user_id")).put("from", request.optString("from")).put("day", day));
		return updateLottery(request);
	}

	/** attention.ui.LotteryUpdateTask (four right answers in a round): one more chance for uid; lottery_count after it. */
	private JSONObject updateLottery(JSONObject request) throws JSONException {
		JSONObject user = user(request);
		if (user == null) {
			return Reply.fail("用户不存在");
		}
		user.put("user_chance_count", String.valueOf(parse(user.optString("user_chance_count")) + 1));
		return Reply.ok().put("lottery_count", user.optString("user_chance_count"));
	}

	/**
	 * attention.ui.LotteryTask (operation "1"): spends a chance of uid and draws a prize from the
	 * weighted table lottery_prizes; the silver tickets won (lottery_value, "0" for none) are added.
	 * lottery_count is what is left. Status "0" with error when no chance is left.
	 */
	private JSONObject useLottery(JSONObject request) throws JSONException {
		JSONObject user = user(request);
		if (user == null) {
			return Reply.fail("用户不存在");
		}
		int chances = parse(user.optString("user_chance_count"));
		if (chances <= 0) {
			return Reply.fail("您的抽奖机会已用完！");
		}
		int total = 0;
		for (JSONObject prize : store.table("lottery_prizes")) {
			total += parse(prize.optString("weight"));
		}
		int pick = random.nextInt(Math.max(1, total));
		String value = "0";
		for (JSONObject prize : store.table("lottery_prizes")) {
			pick -= parse(prize.optString("weight"));
			if (pick < 0) {
				value = prize.optString("value");
				break;
			}
		}
		user.put("user_chance_count", String.valueOf(chances - 1));
		addScore(user, parse(value));
		store.insert("lottery_logs", "log_id", new JSONObject().put("uid", user.optString("user_id")).put("from", request.optString("from"))
				.put("value", value).put("log_time", Reply.now()));
		return Reply.ok().put("lottery_count", user.optString("user_chance_count")).put("lottery_value", value);
	}

	/**
	 * attention.ui.PrizeResultTask: keeps prize id drawn by uid for the coupon use (or group order)
	 * named by key; one draw each, a second gets status "0" with error.
	 */
	private JSONObject prizeResult(JSONObject request, String kind, String key) throws JSONException {
		if (user(request) == null || request.optString("id").isEmpty()) {
			return Reply.fail("提交失败");
		}
		if (store.find("prize_results", "kind", kind, "use", request.optString(key)) != null) {
			return Reply.fail("本次消费您已参与过抽奖！");
		}
		store.insert("prize_results", "result_id", new JSONObject().put("kind", kind).put("use", request.optString(key))
				.put("prize_id", request.optString("id")).put("uid", request.optString("uid")).put("result_time", Reply.now()));
		return Reply.ok();
	}
}
