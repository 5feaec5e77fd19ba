/*
 * Drives each game-to-SDK call through RequestSDK after a full launch. It checks both what reached
 * the User and Payment services and the JSON events sent back to the game. Login and pay answer on
 * the main looper, so each call is followed by idling it before events are read.
 */
package com.dalrevex.hjfy.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.common.sdk.jni.RequestSDK;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import org.cocos2dx.lib.ShadowResponseSDK;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {
	/**
	 * These are the keys a purchase message carries besides count and amount, listed in the order
	 * the assertion reads the role and order fields back.
	 */
	private static final List<String> PURCHASE = Arrays.asList("zoneId", "zoneName", "roleName", "roleId",
			"roleLv", "vipLv", "balance", "guild", "cpOrderId", "productName", "productId", "ext");
	/**
	 * These are the keys of a role submission, listed in the order the assertion reads the role's
	 * getters. Removing any one of them makes the whole submission be dropped.
	 */
	private static final List<String> ROLE = Arrays.asList("zoneId", "zoneName", "roleName", "roleId", "balance",
			"vipLv", "roleLv", "guildName", "time", "guildId", "gender", "attackValue", "roleIdInGuild",
			"roleNameInGuild", "professionId", "professionName", "friendList");

	/**
	 * Each test gets a fresh launch with init answered and the event list cleared by Launch.start.
	 */
	@Before
	public void startGame() throws Exception {
		Launch.start();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** Each key holds its own name, so a value read under the wrong key shows. */
	private static JSONObject json(List<String> keys) throws Exception {
		JSONObject object = new JSONObject();
		for (String key : keys) {
			object.put(key, key);
		}
		return object;
	}

	/**
	 * Parses the event at that position. Fewer events make the list throw
	 * IndexOutOfBoundsException.
	 */
	private static JSONObject event(int index) throws Exception {
		return new JSONObject(ShadowResponseSDK.messages.get(index));
	}

	@Test
	public void loginSendsTheAccount() throws Exception {
		RequestSDK.login("");
		ShadowLooper.idleMainLooper();
		UserInfo account = User.getInstance().getUserInfo();
		assertEquals(1, ShadowResponseSDK.messages.size());
		assertEquals("loginSuccess", event(0).getString("event"));
		assertEquals(account.getUID(), event(0).getString("uid"));
		assertEquals(account.getToken(), event(0).getString("token"));
	}

	@Test
	public void failedOrCancelledLoginLogsInAgain() throws Exception {
		// A failed login and then a cancelled one are each followed by a fresh login that
		// succeeds. That gives exactly two events, both loginSuccess, and the second carries the
		// current uid.
		User.getInstance().failNextLogin(false);
		RequestSDK.login("");
		ShadowLooper.idleMainLooper();
		User.getInstance().failNextLogin(true);
		RequestSDK.login("");
		ShadowLooper.idleMainLooper();
		assertEquals(2, ShadowResponseSDK.messages.size());
		assertEquals("loginSuccess", event(1).getString("event"));
		assertEquals(User.getInstance().getUserInfo().getUID(), event(1).getString("uid"));
	}

	@Test
	public void logoutSignsTheAccountOut() throws Exception {
		RequestSDK.login("");
		ShadowLooper.idleMainLooper();
		RequestSDK.logout("");
		ShadowLooper.idleMainLooper();
		assertNull(User.getInstance().getUserInfo());
	}

	@Test
	public void purchasePaysTheOrderOnlyWhenPaid() throws Exception {
		// count 3 and amount 6.5 go in as JSON numbers, and they must come out as an int and a
		// double.
		String msg = json(PURCHASE).put("count", 3).put("amount", 6.5).toString();
		RequestSDK.purchase(msg);
		ShadowLooper.idleMainLooper();
		OrderInfo order = Payment.getInstance().getOrderInfo();
		GameRoleInfo role = Payment.getInstance().getGameRoleInfo();
		assertEquals(PURCHASE, Arrays.asList(role.getServerID(), role.getServerName(), role.getGameRoleName(),
				role.getGameRoleID(), role.getGameUserLevel(), role.getVipLevel(), role.getGameBalance(),
				role.getPartyName(), order.getCpOrderID(), order.getGoodsName(), order.getGoodsID(),
				order.getExtrasParams()));
		assertEquals(3, order.getCount());
		assertEquals(6.5, order.getAmount(), 0);
		// payNext was not called, so the payment answers onFailed and the game receives payFailed.
		assertEquals("payFailed", event(0).getString("event"));

		// payNext applies to the next pay only and is then cleared.
		Payment.getInstance().payNext();
		RequestSDK.purchase(msg);
		ShadowLooper.idleMainLooper();
		JSONObject paid = event(1);
		assertEquals("paySuccess", paid.getString("event"));
		// sdkOrderID is a new random UUID on each success, so only its presence is checked.
		assertFalse(paid.getString("sdkOrderID").isEmpty());
		assertEquals("cpOrderId", paid.getString("cpOrderID"));
		assertEquals("ext", paid.getString("extrasParams"));
	}

	@Test
	public void purchaseMissingAFieldPaysNothing() throws Exception {
		// The order is compared by identity, because any call to pay would replace it.
		OrderInfo before = Payment.getInstance().getOrderInfo();
		RequestSDK.purchase(json(PURCHASE).put("count", 3).put("amount", 6.5).remove("ext").toString());
		ShadowLooper.idleMainLooper();
		assertSame(before, Payment.getInstance().getOrderInfo());
		assertEquals(Collections.emptyList(), ShadowResponseSDK.messages);
	}

	@Test
	public void submitDataKeepsEveryFieldOrNone() throws Exception {
		RequestSDK.submitData(json(ROLE).put("bCreateRole", true).toString());
		ShadowLooper.idleMainLooper();
		GameRoleInfo role = User.getInstance().getGameRoleInfo();
		assertEquals(ROLE, Arrays.asList(role.getServerID(), role.getServerName(), role.getGameRoleName(),
				role.getGameRoleID(), role.getGameBalance(), role.getVipLevel(), role.getGameUserLevel(),
				role.getPartyName(), role.getRoleCreateTime(), role.getPartyId(), role.getGameRoleGender(),
				role.getGameRolePower(), role.getPartyRoleId(), role.getPartyRoleName(), role.getProfessionId(),
				role.getProfession(), role.getFriendlist()));
		assertTrue(User.getInstance().isCreateRole());

		// Without friendList the submission is dropped. The role object and the create flag of
		// true both stay from the first call.
		RequestSDK.submitData(json(ROLE).put("bCreateRole", false).remove("friendList").toString());
		ShadowLooper.idleMainLooper();
		assertSame(role, User.getInstance().getGameRoleInfo());
		assertTrue(User.getInstance().isCreateRole());
	}

	@Test
	public void channelQuestionsAnswerFromTheSettings() {
		// These answers come from the app meta-data that init loaded: supported_functions holds
		// 101 and 105, so 102 is unsupported. callFunction gives "" for a supported code and null
		// for an unsupported one.
		assertEquals(1, RequestSDK.getChannelId());
		assertEquals("101,105", RequestSDK.getConfig("supported_functions"));
		assertNull(RequestSDK.getConfig("absent"));
		assertTrue(RequestSDK.isFunctionSupported(105));
		assertFalse(RequestSDK.isFunctionSupported(102));
		assertEquals("", RequestSDK.callFunction(101));
		assertNull(RequestSDK.callFunction(102));
		RequestSDK.setDebug("debug on");
		// setDebug writes its text to the log under the tag RequestSDK.setDebug.
		assertEquals("debug on", ShadowLog.getLogsForTag("RequestSDK.setDebug").get(0).msg);
	}
}
