package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlevia.net.ApiClient;
import com.torlevia.zqinfo.parser.JsonResultParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backend replacement, reached as the app reaches it: net.ApiClient, parsed by JsonResultParser. */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {

	@Before
	public void startServer() throws Exception {
		BackendServer.start();
	}

	@After
	public void stopServer() {
		BackendServer.stop();
	}

	/** The reply of one request, as the app's parser gives it: each key to its list of maps. */
	private static Map<String, List<Map<String, String>>> request(String... keyValues) throws Exception {
		return (Map) new JsonResultParser().parse(new ApiClient().requestData(keyValues)).get(0);
	}

	private static String value(Map<String, List<Map<String, String>>> reply, String key) {
		return reply.get(key).get(0).get(key);
	}

	@Test
	public void loginChecksTheStoredPassword() throws Exception {
		Map<String, List<Map<String, String>>> wrong = request("act", "user_login", "user_name", "zhangsan", "user_pwd", "654321", "imei", "1", "token", "");
		assertEquals("0", value(wrong, "status"));
		assertEquals("密码错误", value(wrong, "error"));
		assertEquals("0", value(request("act", "user_login", "user_name", "nobody", "user_pwd", "123456", "imei", "1", "token", ""), "status"));

		Map<String, List<Map<String, String>>> right = request("act", "user_login", "user_name", "zhangsan", "user_pwd", "123456", "imei", "860001", "token", "t");
		assertEquals("1", value(right, "status"));
		assertEquals("1001", value(right, "user_id"));
		assertEquals("1", value(right, "user_check"));
		assertEquals("860001", BackendServer.store().find("users", "user_id", "1001").getString("imei"));

		Map<String, List<Map<String, String>>> info = request("act", "get_user_info", "uid", value(right, "user_id"));
		assertEquals("1200", value(info, "user_score"));
		assertEquals("1200", value(info, "score"));
		assertFalse(info.containsKey("user_pwd"));
	}

	@Test
	public void messagesComeInPagesNewestFirstAndASentOneIsStored() throws Exception {
		Map<String, List<Map<String, String>>> unread = request("act", "new_msg", "uid", "1001");
		assertEquals("1", value(unread, "status"));
		assertEquals("有，到店可办理。", value(unread, "error"));

		// page 0: the newest ten of merchant 5's twelve, in time order; merchant 7's message is not in
		List<Map<String, String>> first = request("act", "message_list", "uid", "1001", "spid", "5", "page", "0").get("list");
		assertEquals(10, first.size());
		assertEquals("周末营业吗？", first.get(0).get("msg_content"));
		assertEquals("有，到店可办理。", first.get(9).get("msg_content"));
		assertEquals("1", first.get(9).get("msg_send_from"));
		List<Map<String, String>> second = request("act", "message_list", "uid", "1001", "spid", "5", "page", "1").get("list");
		assertEquals(2, second.size());
		assertEquals("您好，请问还有位置吗？", second.get(0).get("msg_content"));
		assertEquals("0", value(request("act", "message_list", "uid", "1001", "spid", "5", "page", "2"), "status"));
		assertEquals("0", value(request("act", "new_msg", "uid", "1001"), "status"));

		assertEquals("1", value(request("act", "message_send", "content", "明天见", "uid", "1001", "user", "zhangsan", "spid", "5", "sp", "湖滨茶馆", "aid", "21"), "status"));
		assertEquals("0", value(request("act", "message_send", "content", "明天见", "uid", "", "user", "", "spid", "5", "sp", "湖滨茶馆", "aid", "21"), "status"));
		first = request("act", "message_list", "uid", "1001", "spid", "5", "page", "0").get("list");
		assertEquals("明天见", first.get(9).get("msg_content"));
		assertEquals("0", first.get(9).get("msg_send_from"));
		assertEquals(13, BackendServer.store().where("messages", "spid", "5").size());
	}

	@Test
	public void versionCheckNamesAnApkTheServerServes() throws Exception {
		Map<String, List<Map<String, String>>> version = request("act", "check_version", "sn", "0000000", "version", "17.5");
		assertEquals("17.6", value(version, "version"));
		String url = value(version, "url");
		assertTrue(url, url.endsWith("/app_0000000.apk"));
		HttpResponse apk = new DefaultHttpClient().execute(new HttpGet(url));
		assertEquals(200, apk.getStatusLine().getStatusCode());
		assertTrue(EntityUtils.toByteArray(apk.getEntity()).length > 0);
	}
}
