package com.quicksdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for QuickSDK's account service: signs in an account with a new uid and token, signs it
 * out, and keeps the game's role info.
 */
public class User {
	private static final User instance = new User();
	private UserInfo userInfo;
	private GameRoleInfo gameRoleInfo;
	private boolean createRole;
	private Boolean nextCancel;

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				Boolean cancel = nextCancel;
				nextCancel = null;
				if (cancel == null) {
					userInfo = new UserInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
					QuickSDK.getInstance().loginNotifier.onSuccess(userInfo);
				} else if (cancel) {
					QuickSDK.getInstance().loginNotifier.onCancel();
				} else {
					QuickSDK.getInstance().loginNotifier.onFailed("login failed", "");
				}
			}
		});
	}

	/** Only a test's own call: the next login fails, or is cancelled when cancel is true. */
	public void failNextLogin(boolean cancel) {
		nextCancel = cancel;
	}

	public void logout(Activity activity) {
		userInfo = null;
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		gameRoleInfo = roleInfo;
		createRole = isCreateRole;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}

	public boolean isCreateRole() {
		return createRole;
	}
}
