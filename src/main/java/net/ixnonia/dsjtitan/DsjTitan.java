/*
 * Hosts the Cocos2d-x Lua game and connects it to the OutFace SDK for init, login, logout,
 * payment, order queries and in-game reports. Lua calls the static my_* entry points with a
 * function handle. The handle is retained in a static slot and later called with a string on the
 * GL thread when the FlyFishSDK callback reports back. onCreate must run first: it sets the shared
 * instance_, starts the launch flow that calls init, and registers the callback. A request made
 * before initback reports "0" starts init instead of running, and only login is retried
 * afterwards, through login_after_init.
 */
package net.ixnonia.dsjtitan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.widget.Toast;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.OutFace;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

@SuppressLint("HandlerLeak")  
public class DsjTitan extends Cocos2dxActivity {
	
	/**
	 * Returned unchanged to Lua by my_platform_num; nothing in this class changes it.
	 */
	private static int platform_num = 7;
	/**
	 * Set in onCreate. The static entry points and the SDK callbacks reach the activity only
	 * through it, so calling them before onCreate throws NullPointerException.
	 */
	private static DsjTitan instance_ = null;
	static {
		// Runs once when the class is loaded, so both native libraries are present before any
		// activity method runs.
		System.loadLibrary("luajava");
		System.loadLibrary("dsjtitan");
	}
	private OutFace out;
	/**
	 * Passed to every out.init call; gamekey is also passed to login, pay, query and callBack.
	 */
	private String cpid = "YOUR_CP_ID";
	private String gameid = "YOUR_GAME_ID";
	private String gamekey = "YOUR_GAME_KEY";
	private String gamename = "泰坦战记";
	/**
	 * Becomes true only when initback receives "0", and decides whether each SDK request runs or
	 * restarts init instead.
	 */
	private boolean  isinit;
	/**
	 * Copied from the launch callback. When true, the back key hands quitting to the SDK instead
	 * of showing the local dialog.
	 */
	private boolean hasExitBox = false;
	/**
	 * Set by login when the SDK is not ready, so init_back can reissue that login after init
	 * succeeds.
	 */
	private boolean login_after_init = false;
	
    /**
     * Each lifecycle override calls super first, then forwards the same event to the SDK.
     */
    @Override 
    public void onResume(){ 
     super.onResume(); 
     OutFace.getInstance(this).outOnResume(this); 
    } 
    
    @Override 
    public void onPause(){ 
     super.onPause(); 
     
     OutFace.getInstance(this).outOnPause(this); 
     
    } 
    @Override 
    protected void onStop() { 
     super.onStop(); 
     OutFace.getInstance(this).outOnStop(this); 
    } 
    @Override 
    protected void onDestroy() { 
     super.onDestroy(); 
     OutFace.getInstance(this).outDestroy(this); 
    } 
	
	
	/**
	 * Retained Lua function handles, where 0 means none. Each my_* setter releases the old handle
	 * before storing the new one. The *_back methods release the login, pay and query handles
	 * after one call, but the logout handle stays for repeated logouts.
	 */
	private static int lua_login_handle = 0;
	private static int lua_logout_handle = 0;
	private static int lua_pay_handle = 0;
	private static int lua_query_handle = 0;
	public static int my_platform_num()
	{
		return platform_num;
	}

	public static void my_log(final String str) {
		// 通过Handler在主线程弹出Toast
		Message message = new Message();

		// handler acts only on what 0, and obj carries the text to show.
		message.what = 0;

		message.obj = str;
		

		instance_.handler.sendMessage(message);
	}

	public static void my_logout_back()
	{
	    instance_.logout_back();
	}
	
	/**
	 * Only stores the handle; logout_back fires it each time the SDK reports payType "2".
	 */
	public static void my_logout(int handle) 
	{
		if (lua_logout_handle > 0) {
			Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_logout_handle);
			lua_logout_handle = 0;
        }

	    lua_logout_handle = handle;
      
	    //这个很重要，如果你不保持handle,转义到C++中就犹如野指针一样
	    Cocos2dxLuaJavaBridge.retainLuaFunction(lua_logout_handle);	
	}
	
	public static void my_login(int handle) {
        
        if (lua_login_handle > 0) {
			Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_login_handle);
			lua_login_handle = 0;
        }

        lua_login_handle = handle;
      
        //这个很重要，如果你不保持handle,转义到C++中就犹如野指针一样
        Cocos2dxLuaJavaBridge.retainLuaFunction(lua_login_handle);
        
        // Unlike pay and query, login is posted to the UI thread instead of running on the calling
        // thread.
        instance_.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	instance_.login();
            }
        });
    }
	
	public static void my_pay(int handle, String orderId, String url, String money, String productName) {
        
        if (lua_pay_handle > 0) {
			Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_pay_handle);
			lua_pay_handle = 0;
        }

        lua_pay_handle = handle;
      
        //这个很重要，如果你不保持handle,转义到C++中就犹如野指针一样
        Cocos2dxLuaJavaBridge.retainLuaFunction(lua_pay_handle);
        // The product name from Lua is replaced. Money "25" gives "月卡", and any other value, such
        // as "6" or null, gives "钻石".
        if ("25".equals(money)) {
			productName="月卡";
		}else {
			productName="钻石";
		}
		instance_.pay(orderId, url, money, productName);
    }
	
	public static void my_query(int handle, final String info) {
       
		if (lua_query_handle > 0) {
			Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_query_handle);
			lua_query_handle = 0;
		}
       
       lua_query_handle = handle;
      
       //这个很重要，如果你不保持handle,转义到C++中就犹如野指针一样
       Cocos2dxLuaJavaBridge.retainLuaFunction(lua_query_handle);
       instance_.query(info);
   }
	
	/**
	 * Runs on the calling thread. Before init the report is dropped and init is started instead.
	 */
	public static void my_outInGame(final String info) {
		System.out.println("userInfo ----> " + info);
		instance_.outInGame(info);
	}
	public void outInGame(String report_info) {
    	
    	if(isinit){
    		out.outInGame(report_info);
    	}else{
    		out.init(cpid, gameid, gamekey, gamename);
    	}
    }
    
    /**
     * Called only from initback after success. It resumes a login that login deferred, and clears
     * the flag first so a later init does not log in again.
     */
    public void init_back(){
        
        if(login_after_init){
            login_after_init=false;
            if(isinit){
                out.login(this, "myself", gamekey);
            }else{
                out.init(cpid, gameid, gamekey, gamename);
            }
        }
    }

	
	
	/**
	 * Built with the default constructor, so messages run on the looper of the thread that
	 * constructs the activity.
	 */
	Handler handler = new Handler() {  
		  
	    public void handleMessage(Message msg) {  
	  
	        switch(msg.what)  
	        {  
	        case 0:
	            {  
	                String str = (String) msg.obj;  
	  
	                Toast.makeText(instance_, str, Toast.LENGTH_SHORT).show();  
	            }  
	  
	            break;  
	  
	        default:  
	            break;  
	        }  
	    }  
	  
	};  
	
	
	/**
	 * Starts at -3000, so the first call always passes.
	 */
	protected long lastClickTime = -3000;
	/**
	 * Rejected calls leave lastClickTime unchanged. Calls at 5000 ms and 6100 ms pass (1100 ms
	 * apart), while one at 5800 ms is rejected (800 ms after 5000).
	 */
	protected boolean isValidHits() { //设置按钮点击间隔为1秒
		 boolean is = false;
		 long time = System.currentTimeMillis();
		 if (time - lastClickTime > 1000) {
		  lastClickTime = time;
		  is = true;
		 }
		 return is;
		} 

	public void logout_back() {
		System.out.println("logout_back ----> ");
		// Calls the logout handle with an empty string on the GL thread and keeps the handle
		// retained.
		instance_.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				if (lua_logout_handle > 0) {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_logout_handle, "");
				}
			}
		});
	}
	
	public void login_back(String sessionId,String userId){
		// Callers pass sessionId first, but Lua receives userId then sessionId: user "u1" with
		// session "s9" gives "u1_s9". The handle is released after one call, so each login needs a
		// new my_login.
		final String argc_str = String.format("%s_%s",userId,sessionId);
    	instance_.runOnGLThread(new Runnable() {
    		
			@Override
			public void run() {
				System.out.println("test "+argc_str);
				if (lua_login_handle > 0) {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_login_handle, argc_str);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_login_handle);
					lua_login_handle = 0;
				}
			}
		});
    }

    public void login()
	{
		// A repeat within a second is ignored. Before init, the login is flagged so init_back
		// reissues it once initback succeeds.
		if(isValidHits()){
			if(isinit){
				out.login(instance_, "myself", gamekey);
			}else{
				login_after_init=true;
				out.init(cpid, gameid, gamekey, gamename);
			}
		}
	}

	public void pay_back(String orderId,String result) {
		// Orders and results join with an underscore, as "A1" with "ok" gives "A1_ok", sent once
		// before the handle is freed.
		final String argc_str = String.format("%s_%s",orderId,result);
    	instance_.runOnGLThread(new Runnable() {
    		
			@Override
			public void run() {
				if (lua_pay_handle > 0) {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_pay_handle, argc_str);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_pay_handle);
					lua_pay_handle = 0;
				}
			}
		});
    }

    /**
     * Before init the payment is not queued: init starts, and the pay handle stays retained with
     * no pay_back until a later pay.
     */
    public void pay(String orderid, String url, String money, String propname) {
    	
    	if(isinit){
    		System.out.println("orderid--> " + orderid + " url-->" + url + " money-->" + money);
    		out.pay(instance_, orderid, url, money, propname, "myself", gamekey);
    	}else{
    		out.init(cpid, gameid, gamekey, gamename);
    	}
    }
	
    /**
     * str is the order id from queryback, delivered once to the query handle.
     */
    public void query_back(final String str){
    	instance_.runOnGLThread(new Runnable() {
    		
			@Override
			public void run() {
				if (lua_query_handle > 0) {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_query_handle, str);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_query_handle);
					lua_query_handle = 0;
				}
			}
		});
    	 
    }

	public void query(final String info) {
		if (isinit) {
			out.query(info, "myself", gamekey);
		}else {
			out.init(cpid, gameid, gamekey, gamename);
		}
	}
	

    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		System.out.println("onCreate  landscape");
		super.onCreate(savedInstanceState);
		// Must be set before the SDK calls below, because their callbacks reach the activity
		// through instance_.
		instance_ = this;
		//初始化
		out = OutFace.getInstance(instance_);
		out.setDebug(false);
		
		// The launch callback records whether the SDK shows its own exit box, then starts init;
		// initback later sets isinit.
		out.outInitLaunch(instance_, true, new CallBackListener(){
    		@Override
    		public void callback(int resultCode, boolean isBoxShowing) {
    			hasExitBox = isBoxShowing;
    			out.init(cpid, gameid, gamekey, gamename);
    		}
    		
    	});
		
		
		out.outOnCreate(instance_);
		
		//回调
		out.callBack(callback, gamekey);
		System.out.println("init instance2");
		
	}
    
	@Override
	public Cocos2dxGLSurfaceView onCreateGLSurfaceView(){
	    // Supplies the subclass that kills the process on the back key.
	    return new LuaGLSurfaceView(this);
	}
	
	/**
	 * This field initializer runs before onCreate, so callback exists when onCreate registers it.
	 */
	public OutFace.FlyFishSDK callback = new OutFace.FlyFishSDK(){

		@Override
		public void initback(String initInfo) throws RemoteException {
			System.out.println("initback ----> " + initInfo);
			// Any other value leaves isinit false, so later requests keep restarting init.
			if("0".equals(initInfo)){
				isinit = true;
				instance_.init_back();
			}
		}

		@Override
		public void loginback(String user, String sessionId, String payType, String loginInfo) throws RemoteException {
			System.out.println("loginback ----> " + user+ " = " +sessionId+ " = " +payType+ " = "+loginInfo);
			// Chooses by payType: "0" delivers the login, "2" fires the logout handle, and
			// anything else only prints.
			if("0".equals(payType)){
				instance_.login_back(sessionId,user);
			}else if("2".equals(payType)){
				instance_.logout_back();
			}
			else
			{
				System.out.println("登录失败");
			}
		}

		@Override
		public void payback(String payid, String cporderid, String payType,String price, String payInfo, String pt)
				throws RemoteException {
			System.out.println("payback ----> " + payid+ " = " +cporderid+ " = " +payType+"=" + price+ " = "+payInfo+ " = "+pt);
            // Passes cporderid and payInfo whatever payType is, so Lua must read the outcome from
            // the string.
            instance_.pay_back(cporderid,payInfo);
			
		}

		@Override
		public void queryback(String cporderid, String orderid, String state, String stateInfo) throws RemoteException {
			System.out.println("queryback ----> " + cporderid+ " = " +orderid+ "=" +state+ " = "+stateInfo);
			// Only the cp order id reaches Lua; state and stateInfo are only printed.
			instance_.query_back(cporderid);
		}

		
		
	};
	@SuppressWarnings("static-access")
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	System.out.println("onKeyDown++++++++++++++++++");
        // Consumes the back key. With the SDK exit box the SDK quits; otherwise a confirm dialog
        // decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
	if(hasExitBox){
		out.outQuit(this);
	}else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("您确定退出游戏吗？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Quits the SDK before finishing and ending the process with status 0.
                    out.outQuit(instance_);
                    instance_.finish();
                    System.exit(0);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
	}
        	return true;
        }
        else{
            return super.onKeyDown(keyCode, event);                
        }
    }
}
