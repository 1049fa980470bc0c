/*
 * Boots the game's DsjTitan activity and checks the static entry points it offers to Lua. Each
 * request becomes a call recorded in OutFace.calls. The SDK's answer is posted to the main looper
 * and comes back to Lua as "handle:text" in Cocos2dxLuaJavaBridge.calls. Answers arrive only when
 * the looper is drained, so tests call idle() between a request and checking its delivery.
 * Back-key handling, lifecycle forwarding, md5chack and the WeChat pay entry are checked too.
 */
package net.ixnonia.TitanOA.ay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import fly.fish.aidl.OutFace;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import net.ixnonia.TitanOA.ay.wxapi.WXPayEntryActivity;
import net.ixnonia.dsjtitan.DsjTitan;
import net.ixnonia.dsjtitan.md5chack;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DsjTitanTest {

	/**
	 * Runs every task queued on the main looper, including posted SDK answers and runOnGLThread
	 * work.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The idle after setup lets the init answer arrive, so later requests find the SDK
	 * initialised.
	 */
	private static DsjTitan launch() {
		DsjTitan activity = Robolectric.buildActivity(DsjTitan.class).setup().get();
		idle();
		return activity;
	}

	/**
	 * Counts exact matches rather than testing presence, so a doubled delivery fails the
	 * assertions.
	 */
	private static int delivered(String call) {
		return Collections.frequency(Cocos2dxLuaJavaBridge.calls, call);
	}

	private static String lastSdkCall() {
		return OutFace.calls.get(OutFace.calls.size() - 1);
	}

	/**
	 * The GL view is the first child of the content frame, placed there by setContentView.
	 */
	private static View glView(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startFromLauncherShowsGlViewAndFinishesInit() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Takes the launcher activity from the manifest instead of naming DsjTitan, so a change of
		// launcher shows up here.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		idle();

		assertEquals("net.ixnonia.dsjtitan.LuaGLSurfaceView", glView(activity).getClass().getName());
		assertTrue(OutFace.calls.contains("init YOUR_CP_ID YOUR_GAME_ID YOUR_GAME_KEY 泰坦战记"));
		DsjTitan.my_outInGame("role 1");
		assertEquals("outInGame role 1", lastSdkCall());
		assertEquals(7, DsjTitan.my_platform_num());
	}

	@Test
	public void beforeInitPayAndRoleReportAskForInit() {
		// create() with no idle leaves the init answer queued. In that state, pay and outInGame
		// each issue init again instead of their own call.
		Robolectric.buildActivity(DsjTitan.class).create();
		OutFace.calls.clear();

		DsjTitan.my_pay(71, "o7", "url", "6", "gem");
		assertEquals("init YOUR_CP_ID YOUR_GAME_ID YOUR_GAME_KEY 泰坦战记", lastSdkCall());
		DsjTitan.my_outInGame("role 7");
		assertEquals(Arrays.asList("init YOUR_CP_ID YOUR_GAME_ID YOUR_GAME_KEY 泰坦战记",
				"init YOUR_CP_ID YOUR_GAME_ID YOUR_GAME_KEY 泰坦战记"), OutFace.calls);
	}

	@Test
	public void logShowsToast() {
		launch();
		DsjTitan.my_log("hello");
		idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginDeliversUserAndSessionOnceAndDropsQuickRepeat() {
		launch();
		OutFace.user = "42";
		OutFace.session = "abc";
		// The delivered text is user and session joined by "_", giving "42_abc".
		DsjTitan.my_login(31);
		idle();
		assertEquals(1, delivered("31:42_abc"));

		// An immediate repeat is dropped. After the clock moves on 2 s, the next login goes
		// through.
		DsjTitan.my_login(32);
		idle();
		assertEquals(0, delivered("32:42_abc"));

		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		DsjTitan.my_login(33);
		idle();
		assertEquals(1, delivered("33:42_abc"));
	}

	@Test
	public void loginBeforeInitFiresOnceInitSucceeds() {
		OutFace.user = "7";
		OutFace.session = "s7";
		Robolectric.buildActivity(DsjTitan.class).create();
		// Nothing is delivered until idle runs the init answer and then the login answer.
		DsjTitan.my_login(34);
		assertEquals(0, delivered("34:7_s7"));
		idle();
		assertEquals(1, delivered("34:7_s7"));

		// initInfo is read when init is called. Setting it back to "0" after idle leaves this
		// second init answered with "1", yet login 35 is still delivered.
		OutFace.initInfo = "1";
		Robolectric.buildActivity(DsjTitan.class).create();
		idle();
		OutFace.initInfo = "0";
		DsjTitan.my_login(35);
		idle();
		assertEquals(1, delivered("35:7_s7"));
	}

	@Test
	public void logoutCallsTheKeptFunctionEachTime() {
		launch();
		// The handle stays kept after the first use. The logout report (type "2") and
		// my_logout_back each deliver "41:", for a count of 2.
		DsjTitan.my_logout(41);
		OutFace.getInstance(null).reportLogout();
		idle();
		DsjTitan.my_logout_back();
		idle();
		assertEquals(2, delivered("41:"));
	}

	@Test
	public void payNamesProductByMoneyAndDeliversOrderAndResult() {
		launch();
		// Marks o1 as paid, so its answer is "paid" while o2 gets "unpaid".
		OutFace.paidOrders.add("o1");
		// The product name follows the money, "25" to 月卡 and "6" to 钻石; the last argument is not
		// passed on. Delivery is orderid_payInfo.
		DsjTitan.my_pay(51, "o1", "url", "25", "ignored");
		assertEquals("pay o1 url 25 月卡 myself YOUR_GAME_KEY", lastSdkCall());
		idle();
		DsjTitan.my_pay(52, "o2", "url", "6", "ignored");
		assertEquals("pay o2 url 6 钻石 myself YOUR_GAME_KEY", lastSdkCall());
		idle();
		assertEquals(1, delivered("51:o1_paid"));
		assertEquals(1, delivered("52:o2_unpaid"));
	}

	@Test
	public void queryDeliversTheOrderId() {
		launch();
		DsjTitan.my_query(61, "q1");
		idle();
		// A query delivers only the order id.
		assertEquals(1, delivered("61:q1"));
	}

	@Test
	public void backWithSdkExitBoxQuitsThroughSdk() {
		// With the SDK's own exit box reported, back goes straight to outQuit with no dialog. The
		// finally block restores the flag.
		OutFace.boxShowing = true;
		try {
			DsjTitan activity = launch();
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals("outQuit", lastSdkCall());
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			OutFace.boxShowing = false;
		}
	}

	@Test
	public void backWithoutExitBoxAsksThenQuitsAndExits() {
		DsjTitan activity = launch();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// onKeyDown returns true because the key is consumed; the dialog then asks for
		// confirmation.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("您确定退出游戏吗？", shadowOf(dialog).getMessage());
		// The negative button closes the dialog without finishing the activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		final int[] exitStatus = { -1 };
		// Catches System.exit. checkPermission allows everything else, and checkExit records the
		// status and throws so the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit " + status);
			}
		});
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		} catch (SecurityException expected) {
		} finally {
			// Removed in finally so later tests run without it.
			System.setSecurityManager(null);
		}
		// Confirming quits through the SDK, finishes the activity and exits with status 0.
		assertEquals(0, exitStatus[0]);
		assertEquals("outQuit", lastSdkCall());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesSdk() {
		ActivityController<DsjTitan> controller = Robolectric.buildActivity(DsjTitan.class).create().start();
		idle();
		// Cleared after create and start, so only the four forwarded calls remain, in lifecycle
		// order.
		OutFace.calls.clear();
		controller.resume().pause().stop().destroy();
		assertEquals(Arrays.asList("outOnResume", "outOnPause", "outOnStop", "outDestroy"), OutFace.calls);
	}

	@Test
	public void backOnGlViewKillsProcess() {
		View view = glView(launch());
		view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back on the GL view kills the app's own process, which ShadowProcess records.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void md5sumGivesUpperHexOrNull() throws Exception {
		File file = File.createTempFile("md5", ".txt");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		out.write("abc".getBytes("UTF-8"));
		out.close();
		// "abc" gives its MD5 digest in upper-case hex; a missing file gives null instead of
		// throwing.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", md5chack.md5sum(file.getPath()));
		assertNull(md5chack.md5sum(new File(file.getPath() + ".missing").getPath()));
	}

	@Test
	public void wxPayEntryResolvesFromManifestAndStarts() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent().setClassName(app, WXPayEntryActivity.class.getName());
		// Resolving through the package manager checks the manifest entry and that it is exported.
		// Once started, the activity finishes at once.
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		assertTrue(info.activityInfo.exported);
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
	}
}
