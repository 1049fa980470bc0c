// Stand-in for the SoGou channel SDK's login listener (a sign-in service, not rebuilt here).
package unnamed;

public interface LoginCallbackListener {

	void loginSuccess(UserInfo user);

	void loginFail(int code, String message);
}
