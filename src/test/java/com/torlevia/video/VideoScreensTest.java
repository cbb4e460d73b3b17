package com.torlevia.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.torlevia.Host;
import com.torlevia.R;
import com.torlevia.Screens;
import com.torlevia.StartApp;
import com.torlevia.ZQKJActivity;
import com.torlevia.account.ui.LoginActivity;
import com.torlevia.video.ui.VideoDetailsActivity;
import com.torlevia.video.ui.VideoListActivity;
import com.torlevia.video.ui.VideoMainActivity;
import com.torlevia.video.ui.VideoSearchActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 26, the screens: video tabs, lists with paging, search, details with comments and replies. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

	@Before
	public void start() throws Exception {
		Host.prepare();
		BackendServer.start();
	}

	@After
	public void stop() {
		BackendServer.stop();
		Screens.logout();
		ZQKJActivity.userPhone = "";
	}

	/** Leaves the session as LoginActivity does after user_login (user_id, user_name, user_check). */
	private static void login(String userId, String userName, String phoneChecked) {
		Screens.login(userId, userName);
		ZQKJActivity.userPhone = phoneChecked;
	}

	private static VideoDetailsActivity details(String typeFrom, String videoId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class);
		return Screens.open(intent.putExtra("typefrom", typeFrom).putExtra("VideoId", videoId), 600);
	}

	/** The titles of a video list's rows as they show ("+" for the load-more footer). */
	private static String titles(ListView list) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.videolistitem_title);
			text.append(title != null ? title.getText() : "+").append(' ');
		}
		return text.toString().trim();
	}

	/** Taps the list's load-more footer (its last row). */
	private static void more(ListView list) throws Exception {
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		StartApp.run(Duration.ofMillis(600));
	}

	/** Comment groups as "user:content" and their replies as ">reply". */
	private static String comments(VideoDetailsActivity details) {
		ExpandableListView list = (ExpandableListView) details.findViewById(R.id.video_support_expandablelistview);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		StringBuilder text = new StringBuilder();
		for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
			View group = adapter.getGroupView(i, true, null, list);
			text.append(((TextView) group.findViewById(R.id.tv_comment_username)).getText()).append(':')
					.append(((TextView) group.findViewById(R.id.tv_comment_content)).getText()).append(' ');
			if (adapter.getChildrenCount(i) > 0) {
				text.append('>').append(((TextView) adapter.getChildView(i, 0, true, null, list).findViewById(R.id.comments_childs_info)).getText()).append(' ');
			}
		}
		return text.toString().trim();
	}

	@Test
	public void videoMenuOfTheMainScreenShowsHotVideosPagedByTheFooter() throws Exception {
		ZQKJActivity home = Screens.launch();
		ListView menu = (ListView) home.findViewById(R.id.slidingmenu_list);
		menu.getAdapter().getView(6, null, menu).performClick();
		StartApp.run(Duration.ofMillis(800));
		VideoMainActivity main = (VideoMainActivity) home.getLocalActivityManager().getActivity("Module7");

		ListView hot = (ListView) main.findViewById(R.id.video_main_hot_listview);
		assertEquals("小猫学跳 校园歌手 西湖春色 街拍穿搭 剪纸艺人 +", titles(hot));
		TextView row = (TextView) hot.getAdapter().getView(0, null, hot).findViewById(R.id.videolistitem_time);
		assertEquals("视频时长：00:00:45", row.getText().toString());
		more(hot);
		assertEquals("小猫学跳 校园歌手 西湖春色 街拍穿搭 剪纸艺人 折纸课堂：千纸鹤 动画短片：小树 夏日连衣裙 河边钓鱼 雨后的街道 +", titles(hot));
		more(hot);
		assertEquals("已经是最后一条信息了！", Screens.toast());
		assertEquals(11, hot.getAdapter().getCount());

		hot.performItemClick(null, 6, 0);
		Intent next = Screens.next(VideoDetailsActivity.class);
		assertEquals("8", next.getStringExtra("VideoId"));
	}

	@Test
	public void categoriesShowAStripEachAndOpenTheCategorysList() throws Exception {
		// the main page's video icon opens the screen on its own
		BackendServer.store().table("videos").removeIf(video -> "5".equals(video.optString("cate")));
		VideoMainActivity main = Screens.open(new Intent(RuntimeEnvironment.getApplication(), VideoMainActivity.class), 600);
		main.findViewById(R.id.video_main_classify).performClick();
		StartApp.run(Duration.ofMillis(800));
		ListView strips = (ListView) main.findViewById(R.id.video_main_classify_listview);
		assertEquals(7, strips.getAdapter().getCount());
		ViewGroup fashion = (ViewGroup) strips.getAdapter().getView(0, null, strips).findViewById(R.id.video_classifylist_item_hsv_view);
		assertEquals(2, fashion.getChildCount());
		assertEquals("夏日连衣裙", ((TextView) fashion.getChildAt(0).findViewById(R.id.videoclassify_textView2)).getText().toString());
		ViewGroup folk = (ViewGroup) strips.getAdapter().getView(5, null, strips).findViewById(R.id.video_classifylist_item_hsv_view);
		assertEquals("本类暂无视频信息！欢迎参与视频上传。", ((TextView) folk.getChildAt(0)).getText().toString());

		// a category's icon opens its list, newest first: two videos, no footer
		android.widget.GridView icons = (android.widget.GridView) main.findViewById(R.id.video_main_classify_gridview);
		icons.performItemClick(null, 3, 0);
		VideoListActivity list = Screens.follow(main, 600);
		assertEquals("景点自游", Screens.text(list, R.id.videolist_view_type));
		assertEquals("河边钓鱼 西湖春色", titles((ListView) list.findViewById(R.id.videolist_view_listview)));

		// the strip's tile opens the video, the tab's search box the search
		fashion.getChildAt(1).findViewById(R.id.videoclassify_imageView).performClick();
		assertEquals("2", Screens.started().getStringExtra("VideoId"));
		main.findViewById(R.id.video_main_classify_txview).performClick();
		Screens.next(VideoSearchActivity.class);
	}

	@Test
	public void myUploadsNeedALoginAndPageToTheirEnd() throws Exception {
		VideoMainActivity main = Screens.open(new Intent(RuntimeEnvironment.getApplication(), VideoMainActivity.class), 600);
		main.findViewById(R.id.video_main_myvideo).performClick();
		Screens.next(LoginActivity.class);

		login("1002", "lisi", "0");
		main.findViewById(R.id.video_main_myvideo).performClick();
		main.findViewById(R.id.video_main_myvideo_upload).performClick();
		VideoListActivity uploads = Screens.follow(main, 600);
		ListView list = (ListView) uploads.findViewById(R.id.videolist_view_listview);
		assertEquals("河边钓鱼 夏日连衣裙 动画短片：小树 校园歌手 剪纸艺人 +", titles(list));
		more(list);
		assertEquals("河边钓鱼 夏日连衣裙 动画短片：小树 校园歌手 剪纸艺人 小猫学跳 街拍穿搭 +", titles(list));
		more(list);
		assertEquals("已经是最后一条信息了！", Screens.toast());

		list.performItemClick(null, 5, 0);
		Intent next = Screens.started();
		assertEquals("MyVideolist", next.getStringExtra("typefrom"));
		assertEquals("3", next.getStringExtra("VideoId"));
	}

	@Test
	public void hotTabShowsTheNoVideoPictureWhenTheServerCannotBeReached() throws Exception {
		BackendServer.stop();
		VideoMainActivity main = Screens.open(new Intent(RuntimeEnvironment.getApplication(), VideoMainActivity.class), 600);
		assertEquals(View.VISIBLE, main.findViewById(R.id.video_main_hot_list_nopicture).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.video_main_hot_list_loading).getVisibility());
		assertNull(((ListView) main.findViewById(R.id.video_main_hot_listview)).getAdapter());
	}

	@Test
	public void searchListsTheTitlesWithTheKeyword() throws Exception {
		VideoMainActivity main = Screens.open(new Intent(RuntimeEnvironment.getApplication(), VideoMainActivity.class), 600);
		main.findViewById(R.id.video_main_hot_list_searchtx).performClick();
		VideoSearchActivity search = Screens.follow(main, 600);
		EditText keyword = (EditText) search.findViewById(R.id.videosearchlist_edit);
		ListView results = (ListView) search.findViewById(R.id.videosearchlist_listview);

		search.findViewById(R.id.videosearchlist_but).performClick();
		assertEquals("请输入搜索的关键字！", Screens.toast());
		assertNull(results.getAdapter());

		keyword.setText("小");
		search.findViewById(R.id.videosearchlist_but).performClick();
		StartApp.run(Duration.ofMillis(600));
		assertEquals("动画短片：小树 小猫学跳", titles(results));
		results.performItemClick(null, 1, 0);
		assertEquals("3", Screens.started().getStringExtra("VideoId"));

		keyword.setText("没有这个");
		search.findViewById(R.id.videosearchlist_but).performClick();
		StartApp.run(Duration.ofMillis(600));
		assertEquals("", titles(results));
		assertEquals(View.VISIBLE, search.findViewById(R.id.videosearchlist_nopicture).getVisibility());
	}

	@Test
	public void detailsShowTheVideoItsPagedCommentsAndAPlayIsCounted() throws Exception {
		for (int i = 1; i <= 9; i++) {
			BackendServer.store().insert("video_comments", "comment_id", new JSONObject().put("vid", "1").put("uid", "1002")
					.put("comment_username", "lisi").put("comment_content", "第" + i + "条").put("comment_score", "0")
					.put("comment_time", "2024-04-03 10:00:0" + i).put("comment_reply", "null"));
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		VideoDetailsActivity details = details("hotvideolist", "1");
		assertEquals("西湖春色", Screens.text(details, R.id.tv_video_title));
		assertEquals("00:02:05", Screens.text(details, R.id.tv_video_time));
		assertEquals("景点自游", Screens.text(details, R.id.tv_video_cate));
		assertEquals("zhangsan", Screens.text(details, R.id.tv_video_uploader));
		assertEquals("320", Screens.text(details, R.id.tv_video_play_count));

		details.findViewById(R.id.vedio_datails_comments).performClick();
		StartApp.run(Duration.ofMillis(600));
		assertTrue(comments(details).startsWith("掌友：lisi:第9条 掌友：lisi:第8条"));
		ExpandableListView list = (ExpandableListView) details.findViewById(R.id.video_support_expandablelistview);
		assertEquals(11, list.getCount()); // ten comments and the footer
		more(list);
		assertTrue(comments(details).endsWith("掌友：lisi:求拍摄地点。 掌友：lisi:拍得真美！ >谢谢！"));
		more(list);
		assertEquals("已经是最后一条信息了！", Screens.toast());

		details.findViewById(R.id.btn_video_play).performClick();
		StartApp.run(Duration.ofMillis(600));
		Intent play = Screens.next(VideoPlayer.class);
		assertEquals("http://images.example/public/upload/video/1.mp4", play.getStringExtra("VideoUrl"));
		assertEquals("321", BackendServer.store().find("videos", "id", "1").optString("count"));
	}

	@Test
	public void commentsAreCheckedThenStored() throws Exception {
		VideoDetailsActivity own = details("hotvideolist", "1");
		own.findViewById(R.id.btn_comment_dialog).performClick();
		Screens.next(LoginActivity.class);
		login("1001", "zhangsan", "1");
		own.findViewById(R.id.btn_comment_dialog).performClick();
		StartApp.run(Duration.ofMillis(100));
		assertEquals("你不能评价自己的视频", Screens.toast());

		VideoDetailsActivity details = details("hotvideolist", "3");
		details.findViewById(R.id.btn_comment_dialog).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText comment = (EditText) dialog.findViewById(R.id.et_video_comments);
		EditText score = (EditText) dialog.findViewById(R.id.et_support_money_count);
		score.setText("101");
		comment.setText("好看");
		dialog.findViewById(R.id.bt_support_confirm).performClick();
		assertEquals("赞助银票每次至多100张！", Screens.toast());
		// more digits than a number holds are over the limit too
		score.setText("99999999999");
		dialog.findViewById(R.id.bt_support_confirm).performClick();
		assertEquals("赞助银票每次至多100张！", Screens.toast());
		// nothing but a zero score: the server refuses it
		score.setText("0");
		comment.setText("");
		dialog.findViewById(R.id.bt_support_confirm).performClick();
		StartApp.run(Duration.ofMillis(600));
		assertEquals("提交内容不能为空！", Screens.toast());
		assertEquals(1, BackendServer.store().where("video_comments", "vid", "3").size());

		// a comment with the score box left empty
		details.findViewById(R.id.btn_comment_dialog).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_support_money_count)).setText("");
		((EditText) dialog.findViewById(R.id.et_video_comments)).setText("跳得真高");
		dialog.findViewById(R.id.bt_support_confirm).performClick();
		StartApp.run(Duration.ofMillis(600));
		assertEquals("提交成功！", Screens.toast());
		JSONObject stored = BackendServer.store().find("video_comments", "comment_content", "跳得真高");
		assertEquals("zhangsan 3 0", stored.optString("comment_username") + " " + stored.optString("vid") + " " + stored.optString("comment_score"));
	}

	@Test
	public void uploaderRepliesToAComment() throws Exception {
		login("1001", "zhangsan", "1");
		VideoDetailsActivity details = details("MyVideolist", "1");
		assertEquals("我的上传", Screens.text(details, R.id.video_details_title));
		details.findViewById(R.id.vedio_datails_comments).performClick();
		StartApp.run(Duration.ofMillis(600));
		assertEquals("掌友：lisi:求拍摄地点。 掌友：lisi:拍得真美！ >谢谢！", comments(details));

		ExpandableListView list = (ExpandableListView) details.findViewById(R.id.video_support_expandablelistview);
		View unanswered = list.getExpandableListAdapter().getGroupView(0, true, null, list);
		assertEquals(View.GONE, list.getExpandableListAdapter().getGroupView(1, true, null, list).findViewById(R.id.bt_comments_reply).getVisibility());
		unanswered.findViewById(R.id.bt_comments_reply).performClick();
		assertEquals(View.VISIBLE, details.findViewById(R.id.rl_reply).getVisibility());
		details.findViewById(R.id.ll_upload_reply).performClick();
		StartApp.run(Duration.ofMillis(100));
		assertEquals("请输入回复内容", Screens.toast());

		((EditText) details.findViewById(R.id.et_reply_comment)).setText("在断桥");
		details.findViewById(R.id.ll_upload_reply).performClick();
		StartApp.run(Duration.ofMillis(600));
		assertEquals("在断桥", BackendServer.store().find("video_comments", "comment_id", "2").optString("comment_reply"));
		assertEquals("掌友：lisi:求拍摄地点。 >在断桥 掌友：lisi:拍得真美！ >谢谢！", comments(details));
		assertEquals(View.GONE, details.findViewById(R.id.rl_reply).getVisibility());
	}

	@Test
	public void favouriteVideoShowsInMyFavourites() throws Exception {
		login("1002", "lisi", "0");
		VideoDetailsActivity details = details("hotvideolist", "4");
		details.findViewById(R.id.btn_video_favorites).performClick();
		assertEquals("收藏成功！", Screens.toast());
		details.findViewById(R.id.btn_video_favorites).performClick();
		assertEquals("您已经收藏过本视频！", Screens.toast());

		VideoMainActivity main = Screens.open(new Intent(RuntimeEnvironment.getApplication(), VideoMainActivity.class), 600);
		main.findViewById(R.id.video_main_myvideo_favorite).performClick();
		VideoListActivity favourites = Screens.follow(main, 600);
		assertEquals("折纸课堂：千纸鹤", titles((ListView) favourites.findViewById(R.id.videolist_view_listview)));
	}
}
