// Stand-in for the SoGou channel SDK's switch-user listener (a sign-in service, not rebuilt here).
package unnamed;

public interface SwitchUserListener {

	void switchFail();

	void switchSuccess(UserInfo user);
}
