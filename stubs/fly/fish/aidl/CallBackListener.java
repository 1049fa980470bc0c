// Stand-in for the sign-in and billing SDK's result listener (the SDK is not rebuilt here): a caller
// overrides the method that its SDK call answers through.
package fly.fish.aidl;

public abstract class CallBackListener {

	public void callback(int resultCode, boolean isBoxShowing) {
	}

	public void returnResult(int resultCode, String message) {
	}
}
