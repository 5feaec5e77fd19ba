/*
 * Bridges a game engine to the QuickSDK platform: each public static method takes a string
 * request, calls the QuickSDK user, payment or extension singletons, and reports results as JSON
 * text holding an "event" key and the provider name, passed to ResponseSDK.callback.
 * setGameActivity must be called first, because login, logout, purchase, submitData and
 * callFunction use the stored activity and would throw a NullPointerException while it is null.
 * Calls that drive SDK screens are posted to the activity's UI thread, so each returns before the
 * SDK work runs. Login and payment results arrive through notifiers that are registered again
 * before each request.
 */
package com.common.sdk.jni;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.dalrevex.hjfy.union.MainGame;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSDK {
	
	/**
	 * Used by each method that posts work to the UI thread or passes an Activity to the SDK; it
	 * stays null until setGameActivity runs.
	 */
	static Activity sGameActivity;
	public static String sdkProvider = "quick";
	/**
	 * init sets this to true on every call before it checks initResult, so it is true even when
	 * init sends no event.
	 */
	public static boolean bInitRequst = false;

	public static void setGameActivity(Activity gameActivity) {
		sGameActivity = gameActivity;
	}
	
	/**
	 * The msg argument is ignored. The reply holds the channel type from Extend and the fixed
	 * provider name, for example {"event":"initSdkProvider","channelId":<channel
	 * type>,"provider":"quick"}.
	 */
	public static void initSdkProvider(String msg){
		JSONObject object = new JSONObject();
		try {
			object.put("event", "initSdkProvider");
			object.put("channelId", Extend.getInstance().getChannelType());
			object.put("provider", sdkProvider);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ResponseSDK.callback(object.toString());
	}
	
	public static void init(String msg) {
		Log.i("RequestSDK.init", msg);

		// Locking on the class object makes concurrent init calls read MainGame.initResult and
		// send their events one at a time.
		synchronized (RequestSDK.class) {
			
			bInitRequst = true;
			String event = "initSucess";
			// Maps the stored init result to an event. 0 sends initFailed, 1 sends initSucess, -1
			// returns with no event, and any other value keeps the default initSucess.
			switch (MainGame.initResult) {
			case 0:
				event = "initFailed";
				break;
			case 1:
				event = "initSucess";
				break;
			case -1:
				return;
			}
			
			JSONObject object = new JSONObject();
			try {
				object.put("event", event);
				object.put("provider", sdkProvider);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ResponseSDK.callback(object.toString());
		}
	}
	
	public static void setDebug(String msg) {
		Log.i("RequestSDK.setDebug", msg);
	}

	/**
	 * On the UI thread, registers a new login notifier and then opens the SDK login. Success sends
	 * loginSuccess with the uid and token. Failure or cancel calls login again, so the login
	 * prompt reopens until a login succeeds.
	 */
	public static void login(String msg) {
		Log.i("RequestSDK.login", msg);
		sGameActivity.runOnUiThread( new Runnable(){
			public void run() {
				QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
					
					@Override
					public void onSuccess(UserInfo userInfo) {
						
						JSONObject object = new JSONObject();
						try {
							object.put("event", "loginSuccess");
							object.put("provider", sdkProvider);
							object.put("uid", userInfo.getUID());
							object.put("token", userInfo.getToken());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ResponseSDK.callback(object.toString());
					}
					
					@Override
					public void onFailed(String message, String trace) {
						RequestSDK.login("");
					}
					
					@Override
					public void onCancel() {
						RequestSDK.login("");
					}
				});
				User.getInstance().login(sGameActivity);
			}
			});
		
	}

	protected static void displayMsg( String str )
	{
		Log.i("RequestSDK", str);
	}
	
	public static void logout(String msg) {
		Log.i("RequestSDK.logout", msg);
		sGameActivity.runOnUiThread( new Runnable(){
			public void run() {
				User.getInstance().logout( sGameActivity );
			}
			});
	}
	
	/**
	 * msg must be a JSON object with string keys zoneId, zoneName, roleName, roleId, roleLv,
	 * vipLv, balance, guild, cpOrderId, productName, productId and ext, an int count and a double
	 * amount. If any key is missing or cannot be read as that type, the JSONException is caught
	 * and printed, pay is not called and no event is sent.
	 */
	public static void purchase(final String msg) {
		Log.i("RequestSDK.purchase", msg);
		sGameActivity.runOnUiThread( new Runnable(){
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(msg);
					
					GameRoleInfo gameRoleInfo = new GameRoleInfo();
					gameRoleInfo.setServerID(jsonObject.getString("zoneId"));
					gameRoleInfo.setServerName(jsonObject.getString("zoneName"));
					gameRoleInfo.setGameRoleName(jsonObject.getString("roleName"));
					gameRoleInfo.setGameRoleID(jsonObject.getString("roleId"));
					gameRoleInfo.setGameUserLevel(jsonObject.getString("roleLv"));
					gameRoleInfo.setVipLevel(jsonObject.getString("vipLv"));
					gameRoleInfo.setGameBalance(jsonObject.getString("balance"));
					gameRoleInfo.setPartyName(jsonObject.getString("guild"));
					
					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setCpOrderID(jsonObject.getString("cpOrderId"));
					orderInfo.setGoodsName(jsonObject.getString("productName"));
					orderInfo.setCount( jsonObject.getInt("count"));
					orderInfo.setAmount( jsonObject.getDouble("amount"));
					orderInfo.setGoodsID( jsonObject.getString("productId"));
					orderInfo.setExtrasParams(jsonObject.getString("ext"));

					// The notifier is set before pay is called. paySuccess carries both order IDs
					// and the extras, payFailed carries only the provider, and a cancel sends no
					// event.
					QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
						
						@Override
						public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
							JSONObject object = new JSONObject();
							try {
								object.put("event", "paySuccess");
								object.put("provider", sdkProvider);
								object.put("sdkOrderID", sdkOrderID);
								object.put("cpOrderID", cpOrderID);
								object.put("extrasParams", extrasParams);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							ResponseSDK.callback(object.toString());
						}
						
						@Override
						public void onFailed(String cpOrderID, String message, String trace) {
							JSONObject object = new JSONObject();
							try {
								object.put("event", "payFailed");
								object.put("provider", sdkProvider);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							ResponseSDK.callback(object.toString());
						}
						
						@Override
						public void onCancel(String cpOrderID) {
						}
					});
					
					Payment.getInstance().pay(sGameActivity, orderInfo, gameRoleInfo);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	/**
	 * Reads the role fields used by purchase, but takes the guild name from guildName instead of
	 * guild. It also needs a boolean bCreateRole, which is passed to setGameRoleInfo. Any missing
	 * key stops the call before setGameRoleInfo.
	 */
	public static void submitData(final String msg) {
		Log.i("RequestSDK.submitData", msg);
		
		sGameActivity.runOnUiThread( new Runnable(){
			public void run() {
			
			try {
				GameRoleInfo gameRoleInfo = new GameRoleInfo();
				JSONObject jsonObject = new JSONObject(msg);
				boolean bCreateRole = jsonObject.getBoolean("bCreateRole");
				
				gameRoleInfo.setServerID(jsonObject.getString("zoneId"));
				gameRoleInfo.setServerName(jsonObject.getString("zoneName"));
				gameRoleInfo.setGameRoleName(jsonObject.getString("roleName"));
				gameRoleInfo.setGameRoleID(jsonObject.getString("roleId"));
				gameRoleInfo.setGameBalance(jsonObject.getString("balance"));
				gameRoleInfo.setVipLevel(jsonObject.getString("vipLv"));
				gameRoleInfo.setGameUserLevel(jsonObject.getString("roleLv"));
				gameRoleInfo.setPartyName(jsonObject.getString("guildName"));
				gameRoleInfo.setRoleCreateTime(jsonObject.getString("time"));
				gameRoleInfo.setPartyId(jsonObject.getString("guildId"));
				gameRoleInfo.setGameRoleGender(jsonObject.getString("gender"));
				gameRoleInfo.setGameRolePower(jsonObject.getString("attackValue"));
				gameRoleInfo.setPartyRoleId(jsonObject.getString("roleIdInGuild"));
				gameRoleInfo.setPartyRoleName(jsonObject.getString("roleNameInGuild"));
				gameRoleInfo.setProfessionId(jsonObject.getString("professionId"));
				gameRoleInfo.setProfession(jsonObject.getString("professionName"));
				gameRoleInfo.setFriendlist(jsonObject.getString("friendList"));

				User.getInstance().setGameRoleInfo(sGameActivity, gameRoleInfo, bCreateRole);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			}
		});

	}
	
	/**
	 * The methods below pass straight to Extend. callFunction also needs the activity set by
	 * setGameActivity.
	 */
	public static int getChannelId() {
		return Extend.getInstance().getChannelType();
	}

	public static String getConfig(String key) {
		return Extend.getInstance().getExtrasConfig(key);
	}
	

	public static boolean isFunctionSupported(int code) {
		return Extend.getInstance().isFunctionSupported(code);
	}

	public static String callFunction(int code) {
		return Extend.getInstance().callFunction(sGameActivity, code);
	}

}
