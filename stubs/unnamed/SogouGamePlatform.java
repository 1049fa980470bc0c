// Stand-in for the SoGou channel SDK's platform (a sign-in and billing service, not rebuilt here).
// It records each call in calls and keeps the exit listener it was given: init succeeds unless a
// test set initError; login answers for the next account in accounts, each once, else fails; pay
// answers unpaid unless a test set paid.
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SogouGamePlatform {

	public static String initError;
	public static final LinkedList<UserInfo> accounts = new LinkedList<UserInfo>();
	public static boolean paid = false;
	public static final List<String> calls = new ArrayList<String>();

	private static SogouGamePlatform instance;
	public OnExitListener exitListener;

	public static SogouGamePlatform getInstance() {
		if (instance == null) {
			instance = new SogouGamePlatform();
		}
		return instance;
	}

	public void init(Context context, boolean showLog, SogouGameConfig config, InitCallbackListener listener) {
		calls.add("init " + config.gameAppKey + " " + config.gameId);
		if (initError == null) {
			listener.initSuccess();
		} else {
			listener.initFail(-1, initError);
		}
	}

	public void login(Activity activity, LoginCallbackListener listener) {
		calls.add("login");
		UserInfo user = accounts.poll();
		if (user != null) {
			listener.loginSuccess(user);
		} else {
			listener.loginFail(-1, "no account");
		}
	}

	public void pay(Activity activity, PayCallbackListener listener) {
		calls.add("pay");
		if (paid) {
			listener.paySuccess("", "");
		} else {
			listener.payFail(-1, "", "unpaid");
		}
	}

	public void initedShow(Activity activity, float x, float y, FloatMenu.FloatListener listener) {
		calls.add("initedShow " + x + " " + y);
	}

	public void switchMenu(Activity activity, boolean show) {
		calls.add("switchMenu " + show);
	}

	public void setSwitchUserListener(SwitchUserListener listener) {
		calls.add("setSwitchUserListener");
	}

	public void exit(Activity activity, OnExitListener listener) {
		calls.add("exit");
		exitListener = listener;
	}

	public void onDestroy() {
		calls.add("onDestroy");
	}
}
