// Stand-in for the SeaHorse channel SDK (a sign-in and billing service, not rebuilt here). It
// records each call in calls and keeps the cancel listeners it was given: the update check answers
// "no update" unless a test set newVersion or updateError; login answers for the next account in
// accounts, each once, else fails; pay answers unpaid unless a test set paid.
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HMPay {

	public static final int HMPAY_SDK_RESOLUTION_FULL = 1;

	public static String newVersion;
	public static ZHErrorInfo updateError;
	public static final LinkedList<ZHPayUserInfo> accounts = new LinkedList<ZHPayUserInfo>();
	public static boolean paid = false;
	public static final List<String> calls = new ArrayList<String>();

	private static HMPay instance;
	public OnLoginCancelListener loginCancelListener;
	public OnPayCancelListener payCancelListener;

	public static HMPay getIntance() {
		if (instance == null) {
			instance = new HMPay();
		}
		return instance;
	}

	public void init(Activity activity, String appId, String appKey, OnCheckUpdateListener listener) {
		calls.add(String.join(" ", "init", appId, appKey));
		if (updateError != null) {
			listener.error(updateError);
		} else if (newVersion != null) {
			listener.needUpdate(0, newVersion, "");
		} else {
			listener.noUpdate();
		}
	}

	public void setmAutoLogin(boolean autoLogin) {
		calls.add("setmAutoLogin " + autoLogin);
	}

	public void setmResolutionType(int resolutionType) {
		calls.add("setmResolutionType " + resolutionType);
	}

	public void setOnLoginCancelListener(OnLoginCancelListener listener) {
		loginCancelListener = listener;
	}

	public void setOnPayCancelListener(OnPayCancelListener listener) {
		payCancelListener = listener;
	}

	public void login(Activity activity, OnLoginListener listener) {
		calls.add("login");
		ZHPayUserInfo user = accounts.poll();
		if (user != null) {
			listener.onLoginSuccess(user);
		} else {
			listener.onLoginFail(new ZHErrorInfo(-1));
		}
	}

	public void pay(Activity activity, ZHPayOrderInfo order, OnPayListener listener) {
		calls.add("pay " + order.quantity + " " + order.name + " " + order.orderId + " " + order.price);
		if (paid) {
			listener.onPaySuccess(order);
		} else {
			listener.onPayFail(order, new ZHErrorInfo(-1));
		}
	}

	public static void onPause() {
		calls.add("onPause");
	}

	public static void onResume(Activity activity) {
		calls.add("onResume");
	}
}
