/*
 * Replacement of the app's backend server (test scope): the act of the group-buying screens that
 * CouponActs (which answers the others) lacks, in the shape that the app's code for it reads.
 */
package backend;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class GroupActs {
	private final Store store;

	private GroupActs(Store store) {
		this.store = store;
	}

	static void register(BackendServer server) {
		GroupActs acts = new GroupActs(server.store);
		server.act("get_group_photo_text", acts::getGroupPhotoText);
	}

	/**
	 * group.ui.GroupTmageTextActivity: the pictures of deal gid with their texts in "list" (image, text); a deal
	 * whose image_text_status is not "1" has no such page.
	 */
	private JSONObject getGroupPhotoText(JSONObject request) throws JSONException {
		JSONObject group = store.find("groups", "id", request.optString("gid"));
		if (group == null) {
			return Reply.fail("该团购已下架");
		}
		List<JSONObject> pictures = store.where("group_images", "gid", request.optString("gid"));
		if (pictures.isEmpty() || !"1".equals(group.optString("image_text_status"))) {
			return Reply.fail("暂无图文详情");
		}
		return Reply.ok().put("list", Reply.list(pictures, "image", "text"));
	}
}
