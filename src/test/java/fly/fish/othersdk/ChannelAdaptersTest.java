/*
 * Drives four channel adapters (Liebao, PPS, SeaHorse, SoGou) the way the aggregator does, then
 * checks what reached each platform class and what came back. Each platform class records the
 * calls it gets in a static calls list, hands out queued accounts once each, and answers according
 * to static switches. Listener results are kept as "code message" strings in results, and toasts
 * are read through ShadowToast. Because those switches are static, a test that changes one sets it
 * back before it ends.
 */
package fly.fish.othersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import fly.fish.aidl.CallBackListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.HMPay;
import unnamed.LogincallBack;
import unnamed.PPSPlatform;
import unnamed.PPSUser;
import unnamed.SogouGamePlatform;
import unnamed.TTWSDKManager;
import unnamed.UserInfo;
import unnamed.ZHErrorInfo;
import unnamed.ZHPayUserInfo;

/** Plays the SDK aggregator: it hands each adapter the Activity, the Intent, its listener and the pay JSON. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdaptersTest {

	/**
	 * setup() runs the activity through create, start and resume, so adapters get a live Activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final Intent data = new Intent();
	/**
	 * Holds each result in arrival order, for example "0 finish" for code 0 with message "finish".
	 */
	private final List<String> results = new ArrayList<String>();
	/**
	 * Only returnResult is overridden, so anything an adapter sends through callback is not
	 * recorded.
	 */
	private final CallBackListener caller = new CallBackListener() {
		@Override
		public void returnResult(int resultCode, String message) {
			results.add(resultCode + " " + message);
		}
	};

	/**
	 * Precondition: the list must not be empty, or get(-1) throws IndexOutOfBoundsException.
	 */
	private static String last(List<String> calls) {
		return calls.get(calls.size() - 1);
	}

	@Test
	public void liebaoLogsInMapsPaymentAndReachesManager() {
		// With one account queued, login can succeed; the isEmpty check below proves the adapter
		// took it.
		TTWSDKManager.accounts.add(new LogincallBack("u1"));
		LiebaoSDK.loginSDK(activity, data);
		// The adapter keeps in sdkmanager the same instance that getInstance returns.
		assertSame(TTWSDKManager.getInstance(activity), LiebaoSDK.sdkmanager);
		assertEquals("showLogin", last(TTWSDKManager.calls));
		assertTrue(TTWSDKManager.accounts.isEmpty());

		// Keys and values are unquoted, so the adapter's JSON parsing must accept that. The record
		// lists ProductID, RoleID, name, serial, price and ServerID in that order; Point 60 does
		// not appear.
		LiebaoSDK.paySDK(activity, data, "{RoleID:r1,CooOrderSerial:o1,CooOrderName:gem,CooOrderPrice:6,"
				+ "ServerID:s1,Point:60,ProductID:p1}");
		assertEquals("doPayment p1 r1 gem o1 6 s1", last(TTWSDKManager.calls));
		// This payload has no CooOrderPrice, and the last record is still the first payment, so no
		// doPayment was made for it.
		LiebaoSDK.paySDK(activity, data, "{RoleID:r2,CooOrderSerial:o2,CooOrderName:gem,ServerID:s1,Point:60,ProductID:p1}");
		assertEquals("doPayment p1 r1 gem o1 6 s1", last(TTWSDKManager.calls));

		// Cleared so the list holds only the three lifecycle calls, in the order they were made.
		TTWSDKManager.calls.clear();
		LiebaoSDK.onStop(activity);
		LiebaoSDK.onDestroy(activity);
		LiebaoSDK.onResume(activity);
		assertEquals(Arrays.asList("doStop", "doDestory", "doResume"), TTWSDKManager.calls);
	}

	@Test
	public void ppsReportsInitLogsInPaysAndCreatesRoleWhenAsked() {
		// The first init succeeds. The second fails with initError set, and its message is the
		// failure text followed by that error, "offline".
		PPSGameSDK.initSDK(activity, false, caller);
		PPSPlatform.initError = "offline";
		PPSGameSDK.initSDK(activity, false, caller);
		PPSPlatform.initError = null;
		assertEquals(Arrays.asList("0 初期化成功", "1 初期化失败:offline"), results);

		PPSGameSDK.othOutInGame("北京");
		assertEquals("您的账号在北京登录，请退出重新登录！", ShadowToast.getTextOfLatestToast());

		PPSPlatform.calls.clear();
		// No account is queued, so the only record is the login itself.
		PPSGameSDK.loginSDK(activity, data);
		assertEquals(Arrays.asList("login"), PPSPlatform.calls);
		PPSPlatform.accounts.add(new PPSUser("name", "uin"));
		// Once an account is queued, a successful login is followed by a createRole record and
		// then deleteRole.
		PPSGameSDK.loginSDK(activity, data);
		assertEquals(Arrays.asList("login", "login", "createRole mainActivity池.getCurServerId()  等级 角色名 ",
				"deleteRole"), PPSPlatform.calls);
		PPSGameSDK.othOutInGame("上海");
		assertEquals("您的账号在上海登录，请退出重新登录！", ShadowToast.getTextOfLatestToast());

		// Amount '6.9' reaches createPayment as the int 6, with the fraction dropped. ViewPlayerID
		// v arrives as the role, and ServerID "other" is passed through as the server.
		PPSGameSDK.pay(activity, data, "{ViewPlayerID:v,Notice:n1,Payment:p,Amount:'6.9',ServerID:other,Point:'60'}");
		assertEquals("createPayment n1 other v 6 60", last(PPSPlatform.calls));

		PPSPlatform.calls.clear();
		// While getCreateRole gives "0", nothing is recorded.
		PPSGameSDK.createRole(activity, "");
		assertTrue(PPSPlatform.calls.isEmpty());
		PPSPlatform.createRole = "1";
		// With "1", createRole is recorded with five empty fields, so "createRole" is followed by
		// five spaces.
		PPSGameSDK.createRole(activity, "");
		PPSPlatform.createRole = "0";
		assertEquals(Arrays.asList("createRole     "), PPSPlatform.calls);
	}

	@Test
	public void ppsExitListenerFinishesAndLogsOut() {
		// Init registers the platform listener, and the test then drives that listener directly.
		PPSGameSDK.initSDK(activity, false, caller);
		PPSGameSDK.myExit(activity);
		// myExit alone does not finish the activity; only leavePlatform does.
		assertFalse(activity.isFinishing());
		PPSPlatform.getInstance().listener.logout();
		assertEquals("doLogoutNoUI", last(PPSPlatform.calls));
		PPSPlatform.getInstance().listener.leavePlatform();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void seaHorseReportsInitLogsInAgainAndMapsPayment() {
		// The three inits give no update, then an update, then an error. The update message ends
		// in 0, not in the version "2.0".
		SeaHorseSDK.initSDK(activity, false, caller);
		HMPay.newVersion = "2.0";
		SeaHorseSDK.initSDK(activity, false, caller);
		// newVersion is still set, but init checks updateError first, so the error path wins and
		// code 5 shows in the message.
		HMPay.updateError = new ZHErrorInfo(5);
		SeaHorseSDK.initSDK(activity, false, caller);
		HMPay.newVersion = null;
		HMPay.updateError = null;
		// Both cancel listeners were set during init, and each reports code 1.
		HMPay.getIntance().loginCancelListener.onLoginCancelListener();
		HMPay.getIntance().payCancelListener.onPayCancel();
		assertEquals(Arrays.asList("0 finish", "0 更新版本:0", "1 版本更新错误:5", "1 登录取消", "1 支付取消"), results);

		HMPay.calls.clear();
		// The first account has an empty first field. One loginSDK call makes two login calls and
		// takes both accounts.
		HMPay.accounts.add(new ZHPayUserInfo("", "t0"));
		HMPay.accounts.add(new ZHPayUserInfo("p1", "t1"));
		SeaHorseSDK.loginSDK(activity, data);
		assertEquals(Arrays.asList("login", "login"), HMPay.calls);
		assertTrue(HMPay.accounts.isEmpty());

		// The record reads quantity, name, orderId, price: JSON price 3 becomes the quantity and
		// Point 60 becomes the price.
		SeaHorseSDK.paySDK(activity, data, "{extStr:o1,spname:gem,Point:60,price:3}");
		assertEquals("pay 3 gem o1 60", last(HMPay.calls));
		// Without price, the quantity is 0.
		SeaHorseSDK.paySDK(activity, data, "{extStr:o2,spname:gem,Point:60}");
		assertEquals("pay 0 gem o2 60", last(HMPay.calls));
		// Without Point, no pay call is made, and the last record stays o2.
		SeaHorseSDK.paySDK(activity, data, "{extStr:o3,spname:gem}");
		assertEquals("pay 0 gem o2 60", last(HMPay.calls));

		SeaHorseSDK.myOnPause();
		SeaHorseSDK.myOnResume(activity);
		assertEquals(Arrays.asList("onPause", "onResume"), HMPay.calls.subList(HMPay.calls.size() - 2, HMPay.calls.size()));
	}

	@Test
	public void sogouReportsInitLogsInPaysAndReleases() {
		// The init record carries the key from HttpConfig and a 0. The failed init reports code 1
		// without the error text.
		SoGouGameSDK.initSDK(activity, false, caller);
		SogouGamePlatform.initError = "bad key";
		SoGouGameSDK.initSDK(activity, false, caller);
		SogouGamePlatform.initError = null;
		assertEquals("init YOUR_SOGOU_APP_KEY 0", last(SogouGamePlatform.calls));
		assertEquals(Arrays.asList("0 finish", "1 初始化失败"), results);

		SogouGamePlatform.accounts.add(new UserInfo("s1", "p1", "t1", "nick", "op"));
		SoGouGameSDK.loginSDK(activity, data);
		// A successful login shows no toast.
		assertEquals(0, ShadowToast.shownToastCount());
		SoGouGameSDK.loginSDK(activity, data);
		// With the queue empty, login fails and the toast shows "loginFail-" followed by the
		// failure message.
		assertEquals("loginFail-no account", ShadowToast.getTextOfLatestToast());

		SoGouGameSDK.paySDK(activity, data, "{UserLevel:3}");
		// The count is still the single login-failure toast, so an unpaid payment adds none.
		assertEquals(1, ShadowToast.shownToastCount());
		SogouGamePlatform.paid = true;
		SoGouGameSDK.paySDK(activity, data, "{}");
		SogouGamePlatform.paid = false;
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());

		SoGouGameSDK.myQuit(activity);
		assertEquals("exit", last(SogouGamePlatform.calls));
		// The exit listener that myQuit registered leads to onDestroy when the game exits.
		SogouGamePlatform.getInstance().exitListener.onGameExit();
		assertEquals("onDestroy", last(SogouGamePlatform.calls));
		SogouGamePlatform.calls.clear();
		SoGouGameSDK.myDestory();
		assertEquals(Arrays.asList("onDestroy"), SogouGamePlatform.calls);
	}
}
