/*
 * Supplies DsjTitan's GL surface and ends the app when it receives the back key.
 */
package net.ixnonia.dsjtitan;

import android.content.Context;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class LuaGLSurfaceView extends Cocos2dxGLSurfaceView{   
    public LuaGLSurfaceView(Context context){
        super(context);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
    	System.out.println("onKeyDown++++++++++++++++++");
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
    	// The process dies here, so no dialog or SDK quit runs.
    	android.os.Process.killProcess(android.os.Process.myPid());
         }
            
        return super.onKeyDown(keyCode, event);
    }
}
