/*
 * Wraps the TTWSDKManager singleton in static methods for login, payment and activity lifecycle
 * calls, all sharing one sdkmanager field. loginSDK gets the manager and opens its login screen.
 * paySDK reads a JSON order and passes its fields to doPayment. onStop, onDestroy and onResume
 * forward lifecycle events.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginErrorMsg;
import unnamed.LogincallBack;
import unnamed.OnLoginListener;
import unnamed.OnPaymentListener;
import unnamed.PaymentCallbackInfo;
import unnamed.PaymentErrorMsg;
import unnamed.TTWSDKManager;

public class LiebaoSDK {
	

	/**
	 * Every method uses this field, and only loginSDK assigns it, so loginSDK has to run before
	 * any other method here.
	 */
	public static TTWSDKManager sdkmanager;
	
	public static void loginSDK(final Activity activity,Intent data)
	{
		sdkmanager = TTWSDKManager.getInstance(activity);
		sdkmanager.showLogin(activity, new OnLoginListener() { 
			@Override
			public void onSuccess(LogincallBack callback) {
				//用户id唯一
				callback.getUserid();
				Log.i("login","login success"); 
			}
						  			
			@Override
			public void onFail(LoginErrorMsg errorMsg) {
			}
		});
	}
	public static void paySDK(final Activity activity,Intent data,String playinfo)
	{
	try {
	// If any key read below is missing, getString throws JSONException and the catch prints it, so
	// doPayment never runs for an incomplete order.
	JSONObject obj = new JSONObject(playinfo);
	
	String roleid=obj.getString("RoleID");
	String notice=obj.getString("CooOrderSerial");
	String payment=obj.getString("CooOrderName");
	String amount=obj.getString("CooOrderPrice");
	String serverid=obj.getString("ServerID");
	String point = obj.getString("Point");
	String productid=obj.getString("ProductID");		
			// The arguments go in this order: ProductID, RoleID, CooOrderName, CooOrderSerial,
			// CooOrderPrice, then ServerID.
			sdkmanager.doPayment(activity, productid, roleid, payment, notice, amount, serverid, new OnPaymentListener() {


				//充值不成功的时候调用
				@Override
				public void onFail(PaymentErrorMsg errorMsg) {
				}

				//充值成功的时候回调
				@Override
				public void onSuccess(PaymentCallbackInfo callback){
					callback.getAmount();
		}
			});	
	
}catch (JSONException e) {e.printStackTrace();}		
	} 
	public static void onStop(Activity activity) {
		sdkmanager.doStop(activity);
	}
	public static void onDestroy(Activity activity) {
		sdkmanager.doDestory(activity);
	}
	public static void onResume(Activity activity)
	{
		sdkmanager.doResume(activity);
	}
	
}
