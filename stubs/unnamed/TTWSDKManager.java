// Stand-in for the Liebao channel SDK's manager (a sign-in and billing service, not rebuilt here).
// It records each call in calls; showLogin answers for the next account in accounts, each once,
// else fails; doPayment answers unpaid unless a test set paid.
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TTWSDKManager {

	public static final LinkedList<LogincallBack> accounts = new LinkedList<LogincallBack>();
	public static boolean paid = false;
	public static final List<String> calls = new ArrayList<String>();

	private static TTWSDKManager instance;

	public static TTWSDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new TTWSDKManager();
		}
		return instance;
	}

	public void showLogin(Activity activity, OnLoginListener listener) {
		calls.add("showLogin");
		LogincallBack account = accounts.poll();
		if (account != null) {
			listener.onSuccess(account);
		} else {
			listener.onFail(new LoginErrorMsg());
		}
	}

	public void doPayment(Activity activity, String productId, String roleId, String payment, String orderNo,
			String amount, String serverId, OnPaymentListener listener) {
		calls.add(String.join(" ", "doPayment", productId, roleId, payment, orderNo, amount, serverId));
		if (paid) {
			listener.onSuccess(new PaymentCallbackInfo(amount));
		} else {
			listener.onFail(new PaymentErrorMsg());
		}
	}

	public void doStop(Activity activity) {
		calls.add("doStop");
	}

	public void doDestory(Activity activity) {
		calls.add("doDestory");
	}

	public void doResume(Activity activity) {
		calls.add("doResume");
	}
}
