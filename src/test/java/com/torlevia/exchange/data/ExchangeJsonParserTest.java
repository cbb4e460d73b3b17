package com.torlevia.exchange.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torlevia.exchange.model.GoodsDetail;
import com.torlevia.exchange.model.GoodsInfo;
import com.torlevia.exchange.model.OrderInfo;
import com.torlevia.exchange.model.OrderRecord;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExchangeJsonParserTest {

	@Test
	public void goodsListGivesPriceTextThumbnailAndDetailFields() throws Exception {
		List goods = GoodsJsonParser.parseGoods("{\"status\":\"1\",\"list\":["
				+ "{\"goods_id\":\"7\",\"goods_title\":\"Tea\",\"goods_buy_type\":\"1\",\"goods_coin\":\"120\",\"goods_scores\":\"30\","
				+ "\"goods_photo\":\"http://img.example/a.jpg|http://img.example/b.jpg\",\"goods_end_time\":\"2030-01-01\","
				+ "\"goods_sp_website\":\"http://shop.example\",\"goods_type2\":\"2\"},"
				+ "{\"goods_id\":\"8\",\"goods_buy_type\":\"2\",\"goods_scores\":\"30\"}]}");
		assertEquals(2, goods.size());
		GoodsInfo tea = (GoodsInfo) goods.get(0);
		assertEquals("120掌币", tea.getHow());
		assertEquals("http://img.example/a.jpg", tea.getThumbUrl());
		assertEquals("http://img.example/a.jpg|http://img.example/b.jpg", tea.getImages());
		GoodsDetail detail = tea;
		assertEquals("120", detail.getPrice());
		assertEquals("2030-01-01", detail.getEndTime());
		assertEquals(tea.getWebsite(), tea.getLink());
		assertEquals("30银票", ((GoodsInfo) goods.get(1)).getHow());
		assertNull(((GoodsInfo) goods.get(1)).getTitle());
	}

	@Test
	public void singleGoodsWithoutListAndFailedStatus() throws Exception {
		List one = GoodsJsonParser.parseGoods("{\"status\":\"1\",\"goods_id\":\"9\",\"goods_remark\":\"none\"}");
		assertEquals("9", ((GoodsInfo) one.get(0)).getGoodsId());
		assertEquals("none", ((GoodsInfo) one.get(0)).getRemark());
		assertTrue(GoodsJsonParser.parseGoods("{\"status\":\"0\",\"error\":\"no goods\"}").isEmpty());
	}

	@Test
	public void ordersReadScoresAndBuyTypeUnderTheirShortKeys() throws Exception {
		List orders = OrderJsonParser.parseOrders("{\"status\":\"1\",\"list\":[{\"favorite_id\":\"3\",\"order_id\":\"11\","
				+ "\"order_goods_id\":\"7\",\"order_goods_title\":\"Tea\",\"buy_type\":\"2\",\"scores\":\"40\",\"order_coin\":\"120\","
				+ "\"order_num\":\"2\",\"order_coin_total\":\"240\",\"order_status\":\"5\",\"order_express_sn\":\"SN1\","
				+ "\"order_deliver_time\":\"d\",\"order_confirm_time\":\"c\",\"time\":\"t\",\"goods_thumb_photo\":\"th\"}]}");
		OrderInfo order = (OrderInfo) orders.get(0);
		assertEquals("40银票", order.getExchangeDesc());
		assertEquals("2", order.getCount());
		assertEquals("t", order.getCollectTime());
		assertEquals("th", order.getThumbUrl());
		OrderRecord record = order;
		assertEquals("Tea", record.getGoodsName());
		assertEquals("240", record.getTotal());
		assertEquals("SN1", record.getTrackingNumber());
		assertEquals("d", record.getShipTime());
		assertEquals("c", record.getReceiveTime());
		assertTrue(OrderJsonParser.parseOrders("{\"status\":\"0\"}").isEmpty());
	}
}
