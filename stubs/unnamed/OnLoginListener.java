// Stand-in for the login listener that the Liebao and SeaHorse channel SDKs (sign-in services, not
// rebuilt here) both name: it carries both pairs of methods, each empty, so either caller overrides its own.
package unnamed;

public abstract class OnLoginListener {

	public void onSuccess(LogincallBack callback) {
	}

	public void onFail(LoginErrorMsg errorMsg) {
	}

	public void onLoginSuccess(ZHPayUserInfo userInfo) {
	}

	public void onLoginFail(ZHErrorInfo errorInfo) {
	}
}
