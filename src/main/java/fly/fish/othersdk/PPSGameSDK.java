/*
 * Adapts the PPSPlatform singleton to the game. initSDK configures it and reports the init result
 * through a CallBackListener. loginSDK installs a login listener and then starts login, pay turns
 * a JSON order into createPayment, and myExit installs exit and logout handlers. The static fields
 * are shared state: only initSDK assigns ppsPlatform, so it has to run before createRole,
 * loginSDK, myExit or sendData. mActivity backs the toast in othOutInGame, and roleId is reset by
 * initSDK and passed to every createRole call.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import fly.fish.aidl.CallBackListener;

import unnamed.PPSGamePlatformInitListener;
import unnamed.PPSPlatform;
import unnamed.PPSPlatformListener;
import unnamed.PPSResultCode;
import unnamed.PPSUser;

public class PPSGameSDK {
	
	private static Activity mActivity;
	private static String roleId;
	private static PPSPlatform ppsPlatform;
	private static String serverId;
	
	/**
	 * 角色创建
	 */
	public static void createRole(Activity mainActivity, String info) {
		// Role data is sent only when getCreateRole returns exactly "1"; any other value, null
		// included, skips it.
		if("1".equals(ppsPlatform.getCreateRole())){
			sendData(mainActivity);
		}
	}
	
	/**
	 * pp助手账号确保长度大于12
	 */
	private static String formatAccount(String username){
		// Appends the marker and recurses until the length is over 12. For example, "abc" (3)
		// becomes "abc---PPH---" (12), which is still not over 12, so one more pass gives 21
		// characters. A null username throws NullPointerException.
		if (username.length() <= 12){
			username += "---PPH---";
			username = formatAccount(username);
		}
		return username;
	}
	
	/**
	 * 初始化PPS SDK
	 */
	public static void initSDK(Activity mainActivity,boolean isExit, final CallBackListener mCallBack)
	{
		// Keeps the activity for the toast in othOutInGame and clears the role id used by role
		// calls.
		mActivity = mainActivity;
		roleId = "";

		ppsPlatform = PPSPlatform.getInstance();
		ppsPlatform.setDebugable(false);
		ppsPlatform.setOtherImei("平台方imei");
		ppsPlatform.setCompany("公司名字");
		ppsPlatform.setNumber(10000);//测试
			
			PPSPlatform.getInstance().initConfig(mainActivity,
					new PPSGamePlatformInitListener() {
						@Override
						public void onSuccess() {
							Log.i("start","初期化成功");
							mCallBack.returnResult(ErrCode.ERROR_SUCESS, "初期化成功");
						}

						@Override
						public void onFail(String errorMsg) {
							Log.i("start","初期化失败");
							mCallBack.returnResult(ErrCode.ERROR_FAIL, "初期化失败:" + errorMsg);
						}
					});
	}
	
	//登录SDK
	public static void loginSDK(Activity activity,Intent data)
	{
		// loginSDK, pay and myExit each call setPPSPlatformListener with their own listener before
		// they act.
		ppsPlatform.setPPSPlatformListener(new PPSPlatformListener() {

			@Override
			public void leavePlatform() {


			}

			@Override
			public void callBackState(int state, PPSUser ppsUser) {
				Log.i("start","");
				// On success the role is created with the current roleId and the fixed serverId
				// value, and deleteRole is called right after it.
				if (PPSResultCode.SUCCESS == state) {
					Log.i("start",ppsUser.getUserName());
					String uin = ppsUser.getUin();
					Log.i("start",uin);
					// Keeps the activity that logged in for a later othOutInGame toast.
					mActivity = activity;//TODO  要给mainActivity池
					serverId = "mainActivity池.getCurServerId()";
					ppsPlatform.createRole(serverId, roleId, "等级", "角色名","");// TODO 角色信息相关访问池
					//登陆成功
					Log.i("start","登录成功");
					ppsPlatform.deleteRole();
				} else {
					//登陆失败
					Log.i("start","登录失败");
				}

			}

			@Override
			public void logout() {
			}
		});
		// The listener is registered first so that it is in place when login reports its state
		// through callBackState.
		ppsPlatform.login();
		
		
	}
	
	//充值SDK
	public static void pay(Activity activity,Intent data,String playinfo)
	{
		
		try {
			JSONObject obj = new JSONObject(playinfo);
			String peopleid=obj.getString("ViewPlayerID");
			String notice=obj.getString("Notice");
			String payment=obj.getString("Payment");
			String amount=obj.getString("Amount");
			String serverid=obj.getString("ServerID");
			String gold = obj.getString("Point");

			PPSPlatform.getInstance().setPPSPlatformListener(new PPSPlatformListener() {
				@Override
				public void leavePlatform() {
					
				}

				@Override
				public void logout() {
				}
				
				@Override
				public void paymentResult(int state) {
					if (PPSResultCode.SUCCESS == state) {
					} else  {
					}
				}
			});
			// Amount is parsed as a float and truncated, e.g. "6.9" becomes 6; a non-numeric
			// amount or Point throws NumberFormatException, which this catch does not handle.
			ppsPlatform.createPayment(notice, serverid, null, peopleid, (int)(Float.parseFloat(amount)), "", Integer.valueOf(gold));
		} catch (JSONException e) {
			e.printStackTrace();
		}	}
	
	/**
	 * 游戏中：退出游戏并注销当前用户
	 */
	public static void myExit(Activity activity) {
		ppsPlatform.setPPSPlatformListener(new PPSPlatformListener() {
			@Override
			public void leavePlatform() {
				//退出平台
				activity.finish();
			}

			@Override
			public void logout() {
				ppsPlatform.doLogoutNoUI();
			}

			@Override
			public void paymentResult(int state) {

			}
		});
	}
	
	/**
	 * 其他登录 通知游戏登录了别的账号
	 */
	public static void othOutInGame(String other) {
		// mActivity must be non-null here, so initSDK or a successful login has to have run first.
		Toast.makeText(mActivity, "您的账号在" + other + "登录，请退出重新登录！", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 返回传来的角色信息
	 */
	private static void sendData(Activity mainActivity){
		// Every role field except roleId is an empty string, and the code here only ever sets
		// roleId to "" (in initSDK).
		String serverId = "";// TODO 从访问池获得信息
		String roleName = "";// TODO 从角色信息访问池获得信息
		String level = "";// TODO 从角色信息访问池获得信息
		String roleCTime = "";// TODO 从角色信息访问池获得信息
		ppsPlatform.createRole(serverId, roleId, level, roleName,roleCTime);
	}

}
