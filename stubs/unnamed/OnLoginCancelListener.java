// Stand-in for the SeaHorse channel SDK's login-cancel listener (a sign-in service, not rebuilt here).
package unnamed;

public interface OnLoginCancelListener {

	void onLoginCancelListener();
}
