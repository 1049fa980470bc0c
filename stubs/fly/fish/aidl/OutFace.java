// Stand-in for the sign-in and billing SDK's entry point (no SDK or service is rebuilt here). It
// records each call in calls and answers later on the main looper, never inside the call: init
// answers initInfo ("0", success, unless a test set another); login answers for the account set
// in user and session, else fails; pay and query answer unpaid unless a test put the order in
// paidOrders.
package fly.fish.aidl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OutFace {

	public interface FlyFishSDK {
		void initback(String initInfo) throws RemoteException;

		void loginback(String user, String sessionId, String payType, String loginInfo) throws RemoteException;

		void payback(String payid, String cporderid, String payType, String price, String payInfo, String pt)
				throws RemoteException;

		void queryback(String cporderid, String orderid, String state, String stateInfo) throws RemoteException;
	}

	public static boolean boxShowing = false;
	public static String initInfo = "0";
	public static String user;
	public static String session;
	public static final Set<String> paidOrders = new HashSet<String>();
	public static final List<String> calls = new ArrayList<String>();

	private static OutFace instance;
	private FlyFishSDK sdk;

	public static OutFace getInstance(Context context) {
		if (instance == null) {
			instance = new OutFace();
		}
		return instance;
	}

	public void setDebug(boolean debug) {
		record("setDebug", String.valueOf(debug));
	}

	public void outInitLaunch(Activity activity, boolean isLandscape, final CallBackListener listener) {
		record("outInitLaunch", String.valueOf(isLandscape));
		later(new Answer() {
			@Override
			void answer() {
				listener.callback(0, boxShowing);
			}
		});
	}

	public void callBack(FlyFishSDK sdk, String gamekey) {
		record("callBack", gamekey);
		this.sdk = sdk;
	}

	public void init(String cpid, String gameid, String gamekey, String gamename) {
		record("init", cpid, gameid, gamekey, gamename);
		final String info = initInfo;
		later(new Answer() {
			@Override
			void answer() throws RemoteException {
				sdk.initback(info);
			}
		});
	}

	public void login(Activity activity, String name, String gamekey) {
		record("login", name, gamekey);
		final boolean ok = user != null;
		later(new Answer() {
			@Override
			void answer() throws RemoteException {
				sdk.loginback(ok ? user : "", ok ? session : "", ok ? "0" : "1", ok ? "login ok" : "no account");
			}
		});
	}

	/** A test's call: the SDK reports that the account logged out. */
	public void reportLogout() {
		later(new Answer() {
			@Override
			void answer() throws RemoteException {
				sdk.loginback("", "", "2", "logout");
			}
		});
	}

	public void pay(Activity activity, final String orderid, String url, final String money, String propname,
			String name, String gamekey) {
		record("pay", orderid, url, money, propname, name, gamekey);
		final boolean paid = paidOrders.contains(orderid);
		later(new Answer() {
			@Override
			void answer() throws RemoteException {
				sdk.payback("", orderid, paid ? "0" : "1", money, paid ? "paid" : "unpaid", "");
			}
		});
	}

	public void query(final String cporderid, String name, String gamekey) {
		record("query", cporderid, name, gamekey);
		final boolean paid = paidOrders.contains(cporderid);
		later(new Answer() {
			@Override
			void answer() throws RemoteException {
				sdk.queryback(cporderid, "", paid ? "0" : "1", paid ? "paid" : "unpaid");
			}
		});
	}

	public void outInGame(String info) {
		record("outInGame", info);
	}

	public void outQuit(Activity activity) {
		record("outQuit");
	}

	public void outOnCreate(Activity activity) {
		record("outOnCreate");
	}

	public void outOnResume(Activity activity) {
		record("outOnResume");
	}

	public void outOnPause(Activity activity) {
		record("outOnPause");
	}

	public void outOnStop(Activity activity) {
		record("outOnStop");
	}

	public void outDestroy(Activity activity) {
		record("outDestroy");
	}

	private static void record(String... parts) {
		calls.add(String.join(" ", parts));
	}

	private abstract static class Answer implements Runnable {
		abstract void answer() throws RemoteException;

		@Override
		public void run() {
			try {
				answer();
			} catch (RemoteException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static void later(Answer answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
