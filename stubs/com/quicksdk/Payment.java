package com.quicksdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/**
 * Stand-in for QuickSDK's payment: keeps the order and role, and answers unpaid unless a test's own
 * call has said that the next payment goes through.
 */
public class Payment {
	private static final Payment instance = new Payment();
	private OrderInfo orderInfo;
	private GameRoleInfo gameRoleInfo;
	private boolean payNext;

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, final OrderInfo order, GameRoleInfo roleInfo) {
		orderInfo = order;
		gameRoleInfo = roleInfo;
		final boolean paid = payNext;
		payNext = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				if (paid) {
					QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(),
							order.getCpOrderID(), order.getExtrasParams());
				} else {
					QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "not paid", "");
				}
			}
		});
	}

	/** Only a test's own call: the next payment goes through. */
	public void payNext() {
		payNext = true;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}
}
