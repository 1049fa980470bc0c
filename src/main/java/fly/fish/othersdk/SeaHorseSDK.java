/*
 * Wraps the HMPay singleton. initSDK starts it with an update check and registers cancel handlers
 * that report through a CallBackListener. loginSDK opens login, paySDK builds a ZHPayOrderInfo
 * from a JSON string and pays, and myOnPause and myOnResume forward lifecycle events. Each method
 * gets the instance through HMPay.getIntance() instead of keeping a field. noUpdate and needUpdate
 * both report ERROR_SUCESS, so during init only error reports a failure.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import fly.fish.aidl.CallBackListener;

import unnamed.HMPay;
import unnamed.OnCheckUpdateListener;
import unnamed.OnLoginCancelListener;
import unnamed.OnLoginListener;
import unnamed.OnPayCancelListener;
import unnamed.OnPayListener;
import unnamed.ZHErrorInfo;
import unnamed.ZHPayOrderInfo;
import unnamed.ZHPayUserInfo;

public class SeaHorseSDK {
	
	
	public static void initSDK(Activity mainActivity,boolean isExit, final CallBackListener mCallBack)
	{


		HMPay instance = HMPay.getIntance();
		//TODO 不要抽象创建多个HMPay对象
		instance.init(mainActivity, "xxxxx", "xxxxx",new OnCheckUpdateListener() {
			@Override
			public void noUpdate() {
				mCallBack.returnResult(ErrCode.ERROR_SUCESS, "finish");
			}

			@Override
			public void needUpdate(int appId, String newVersion, String description) {
				mCallBack.returnResult(ErrCode.ERROR_SUCESS, "更新版本:"+appId);
			}

			@Override
			public void error(ZHErrorInfo errorInfo) {
				mCallBack.returnResult(ErrCode.ERROR_FAIL, "版本更新错误:"+errorInfo.getmState());
			}
		});
		//TODO 初始化
		instance.setmAutoLogin(false);
		instance.setmResolutionType(HMPay.HMPAY_SDK_RESOLUTION_FULL);
		// These cancel listeners are registered once here and report through the mCallBack passed
		// to initSDK, so later login or pay cancels reach that same callback.
		instance.setOnLoginCancelListener(new OnLoginCancelListener() {
			@Override
			public void onLoginCancelListener() {
				// 登陆失败
				mCallBack.returnResult(ErrCode.ERROR_FAIL, "登录取消");
			}
		});
		instance.setOnPayCancelListener(new OnPayCancelListener() {
			@Override
			public void onPayCancel() {
				//支付SDK关闭支付界面且结果为支付取消时回调此接口
				mCallBack.returnResult(ErrCode.ERROR_FAIL, "支付取消");
			}
		});

		//上面的代码是初始化

	}

	//登录SDK
	public static void loginSDK(Activity activity,Intent data)
	{

		HMPay instance = HMPay.getIntance();
		instance.login(activity, new OnLoginListener() {
			@Override
			public void onLoginSuccess(ZHPayUserInfo zhPayUserInfo) {
				String playerId = zhPayUserInfo.getPlayerId();
				String token = zhPayUserInfo.getToken();
				//验证不通过则走登录流程
				if ("".equals(playerId) || "".equals(token)){
					instance.login(activity, this);
				}
				// 登陆成功
				Log.i("start","登录成功");
			}

			@Override
			public void onLoginFail(ZHErrorInfo zhErrorInfo) {
			}
		});

	}

	//充值SDK
	public static void paySDK(Activity activity,Intent data,String playinfo)
	{
		try {
			JSONObject obj = new JSONObject(playinfo);


			//TODO :pay 支付
			String orderId = obj.optString("extStr");

			String gameName = obj.optString("spname");
			int price = obj.getInt("Point");
			String expand = "";//TODO 拼接出自己的扩展  格式为“|”链接
			int payQuantity = obj.optInt("price");
			HMPay instance = HMPay.getIntance();

			// The constructor takes, in order: payQuantity from price, gameName from spname,
			// orderId from extStr, price from Point, then the empty expand string.
			ZHPayOrderInfo orderInfo=new ZHPayOrderInfo(payQuantity,gameName ,orderId ,price ,expand);
			instance.pay(activity, orderInfo, new OnPayListener() {
				@Override
				public void onPaySuccess(ZHPayOrderInfo zhPayOrderInfo) {
				}

				@Override
				public void onPayFail(ZHPayOrderInfo zhPayOrderInfo, ZHErrorInfo zhErrorInfo) {
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}


	public static void myOnPause()
	{
		HMPay.onPause();
	}
	public static void myOnResume(Activity activity)
	{
		HMPay.onResume(activity);
	}
	/**
	 * pp助手账号确保长度大于12
	 */
	private static String formatAccount(String username){
		// The recursion stops once the length passes 12; an empty name grows to 9 characters and
		// then to 18.
		if (username.length() <= 12){
			username += "---PPH---";
			username = formatAccount(username);
		}
		return username;
	}

}
