// Stand-in for the PPS channel SDK's platform (a sign-in and billing service, not rebuilt here).
// It records each call in calls and keeps the listener last set: init succeeds unless a test set
// initError; login answers for the next account in accounts, each once, else fails; a payment
// answers unpaid unless a test set paid; getCreateRole gives what a test set in createRole.
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PPSPlatform {

	public static String initError;
	public static String createRole = "0";
	public static final LinkedList<PPSUser> accounts = new LinkedList<PPSUser>();
	public static boolean paid = false;
	public static final List<String> calls = new ArrayList<String>();

	private static PPSPlatform instance;
	public PPSPlatformListener listener;

	public static PPSPlatform getInstance() {
		if (instance == null) {
			instance = new PPSPlatform();
		}
		return instance;
	}

	public void setDebugable(boolean debugable) {
		calls.add("setDebugable " + debugable);
	}

	public void setOtherImei(String imei) {
		calls.add("setOtherImei " + imei);
	}

	public void setCompany(String company) {
		calls.add("setCompany " + company);
	}

	public void setNumber(int number) {
		calls.add("setNumber " + number);
	}

	public void initConfig(Activity activity, PPSGamePlatformInitListener initListener) {
		calls.add("initConfig");
		if (initError == null) {
			initListener.onSuccess();
		} else {
			initListener.onFail(initError);
		}
	}

	public String getCreateRole() {
		return createRole;
	}

	public void createRole(String serverId, String roleId, String level, String roleName, String roleCTime) {
		calls.add(String.join(" ", "createRole", serverId, roleId, level, roleName, roleCTime));
	}

	public void deleteRole() {
		calls.add("deleteRole");
	}

	public void setPPSPlatformListener(PPSPlatformListener listener) {
		this.listener = listener;
	}

	public void login() {
		calls.add("login");
		PPSUser user = accounts.poll();
		listener.callBackState(user != null ? PPSResultCode.SUCCESS : -1, user);
	}

	public void createPayment(String notice, String serverId, String extra, String roleId, int amount,
			String productId, int point) {
		calls.add(String.join(" ", "createPayment", notice, serverId, roleId, String.valueOf(amount),
				String.valueOf(point)));
		listener.paymentResult(paid ? PPSResultCode.SUCCESS : -1);
	}

	public void doLogoutNoUI() {
		calls.add("doLogoutNoUI");
	}
}
