/*
 * Wraps the SogouGamePlatform singleton. initSDK builds a SogouGameConfig from appKey and gid and
 * reports init success or failure through a CallBackListener. loginSDK and paySDK open the
 * platform's login and payment flows, showFloatMenu shows the floating menu and installs a
 * user-switch handler, and myQuit and myDestory release the platform. loginSDK, myQuit and
 * myDestory use the shared mSogouGamePlatform without fetching it, so initSDK must run before
 * them; paySDK and showFloatMenu first reassign it from getInstance.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import fly.fish.aidl.CallBackListener;

import unnamed.FloatMenu;
import unnamed.InitCallbackListener;
import unnamed.LoginCallbackListener;
import unnamed.OnExitListener;
import unnamed.PayCallbackListener;
import unnamed.SogouGameConfig;
import unnamed.SogouGamePlatform;
import unnamed.SwitchUserListener;
import unnamed.UserInfo;

public class SoGouGameSDK {

	private static SogouGamePlatform mSogouGamePlatform;
	private static String appKey = HttpConfig.SOGOU_APP_KEY;
	private static int gid;

	public static void initSDK(Activity mainActivity,boolean isExit, final CallBackListener mCallBack)
	{
		//获取SogouGamePlatform实例
		mSogouGamePlatform = SogouGamePlatform.getInstance();
		SogouGameConfig config = new SogouGameConfig();
		config.setGameAppKey(appKey);
		config.setGameId(gid);

		//参数一：Context，参数二：是否显示log，参数三：SogouGameConfig
		mSogouGamePlatform.init(mainActivity, true, config, new InitCallbackListener() {
			@Override
			public void initSuccess() {
				mCallBack.returnResult(ErrCode.ERROR_SUCESS, "finish");
			}

			@Override
			public void initFail(int code, String message) {
				// initFail's code and message are not passed on; the callback gets the same fixed
				// failure text every time.
				mCallBack.returnResult(ErrCode.ERROR_FAIL, "初始化失败");
			}
		});
	}

	/*
		 * 登录
		 */
	public static void loginSDK(Activity activity,Intent data)
	{
		mSogouGamePlatform.login(activity, new LoginCallbackListener() {
			@Override
			public void loginSuccess(UserInfo user) {
				// 登陆成功，拿到user可以获取用户信息，备用。
				String suid = user.getSuId();//sohu账户id
				String pid = user.getPassportId();//sohu账户名
				String token = user.getToken();//token
				//输出user信息，登录成功的角色的信息
				Log.i("---success",user.toString());
				Log.i("login",user.getNickName()+"_"+user.getPassportId()+"_"+user.getSuId()+"_"+user.getOperators());

			}

			@Override
			public void loginFail(int code, String message) {
				// 登录失败，获取错误码和信息message
				Toast.makeText(activity, "loginFail-"+message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void paySDK(Activity activity,Intent data,String playinfo){

		mSogouGamePlatform = SogouGamePlatform.getInstance();
		mSogouGamePlatform.pay(activity, new PayCallbackListener() {
			@Override
			public void paySuccess(String payMethod, String orderId) {
				// playinfo is parsed only after the payment succeeds. A missing or non-integer
				// UserLevel is caught and printed, and the success toast still shows.
				try {
					JSONObject obj = new JSONObject(playinfo);
					int userLevel = obj.getInt("UserLevel");//TODO 需要拼成0&1 形式
					if (userLevel==0){
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Toast.makeText(activity, "充值成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void payFail(int status, String paymentMethod, String msg) {
				Log.i("start", "充值失败:"+msg);
			}
		});

	}
	/**
	 * pp助手账号确保长度大于12
	 */
	private static String formatAccount(String username){
		// Same recursive padding as elsewhere: any name of 12 or fewer characters gains
		// "---PPH---" until it is longer than 12.
		if (username.length() <= 12){
			username += "---PPH---";
			username = formatAccount(username);
		}
		return username;
	}

	/*
		 * 显示浮标
		 */
	private static void showFloatMenu(Activity activity,Intent data){
		mSogouGamePlatform = SogouGamePlatform.getInstance();
		// px and py default to 0 when the intent lacks those extras; data itself must be non-null.
		float px = data.getFloatExtra("px", 0);
		float py = data.getFloatExtra("py", 0);
		//接口机制TODO  需要显示悬浮按钮的地方调用 initedShow。需要隐藏的时候 调用 externalHide
		mSogouGamePlatform.initedShow(activity, px, py, new FloatMenu.FloatListener() {
			@Override
			public void exit() {
				Log.i("111","existFloat");
			}
			@Override
			public void floatOpen() {
			}
			@Override
			public void floatClose() {
			}
		});
		mSogouGamePlatform.switchMenu(activity, false);
		mSogouGamePlatform.setSwitchUserListener(new SwitchUserListener() {
			@Override
			public void switchFail() {
				System.out.println("SwicthFALL");
			}
			@Override
			public void switchSuccess(UserInfo user) {
				// 切换成功，拿到user可以获取用户信息，备用。
				//输出user信息，切换成功的角色的信息
				System.out.println("SwicthSUCC");
				System.out.println(user.toString());
				String suid = user.getSuId();//sohu账户id
				String pid = user.getPassportId();//sohu账户名
				String token = user.getToken();
				// JSONObject.put replaces an existing key, so the second suid put still leaves one
				// suid entry. A JSONException skips the remaining puts.
				final JSONObject logObj = new JSONObject();
				try {
					logObj.put("suid", suid);
					logObj.put("pid", pid);
					logObj.put("SPAppKey", HttpConfig.SOGOU_APP_KEY);
					logObj.put("token", token);
					logObj.put("appKey", HttpConfig.SOGOU_APP_KEY);
					//TODO 需要研究一下搜狗到底换成什么了。
					logObj.put("suid", suid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/*
	 * 退出
	 */
	public static void myQuit(Activity activity) {
		mSogouGamePlatform.exit(activity, new OnExitListener() {
			public void onGameExit() {
				// onDestroy runs only when the exit listener's onGameExit fires, not when myQuit
				// returns.
				mSogouGamePlatform.onDestroy();
			}
		});
	}

	/*
			 * 释放资源
			 */
	public static void myDestory() {
		// Releases the platform directly, without the exit flow that myQuit goes through; initSDK
		// must already have set mSogouGamePlatform.
		mSogouGamePlatform.onDestroy();
	}

}
