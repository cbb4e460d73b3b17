package com.torlevia.zqinfo.parser;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonResultParserTest {

	@Test
	public void listBecomesOneMapPerItemAndOtherKeysOneMapEach() throws Exception {
		List results = new JsonResultParser().parse("{\"total\":2,\"list\":[{\"id\":1,\"name\":\"a\"},{\"id\":2,\"name\":\"b\"}]}");
		Map reply = (Map) results.get(0);
		List list = (List) reply.get("list");
		assertEquals(2, list.size());
		assertEquals("b", ((Map) list.get(1)).get("name"));
		assertEquals("2", ((Map) ((List) reply.get("total")).get(0)).get("total"));
	}
}
