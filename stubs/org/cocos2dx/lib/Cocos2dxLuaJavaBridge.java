// Stand-in for the Cocos2d-x engine's Lua-Java bridge (not rebuilt here): it counts the retains of
// each Lua function handle and records each call, as "handle:string".
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cocos2dxLuaJavaBridge {

	public static final Map<Integer, Integer> retains = new HashMap<Integer, Integer>();
	public static final List<String> calls = new ArrayList<String>();

	public static void retainLuaFunction(int handle) {
		retains.put(handle, retainCount(handle) + 1);
	}

	public static void releaseLuaFunction(int handle) {
		retains.put(handle, retainCount(handle) - 1);
	}

	public static void callLuaFunctionWithString(int handle, String value) {
		if (retainCount(handle) <= 0) {
			throw new IllegalStateException("Lua function " + handle + " is not retained");
		}
		calls.add(handle + ":" + value);
	}

	private static int retainCount(int handle) {
		Integer count = retains.get(handle);
		return count == null ? 0 : count;
	}
}
