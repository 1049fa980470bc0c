// Stand-in for the SoGou channel SDK's init listener (a sign-in and billing service, not rebuilt here).
package unnamed;

public interface InitCallbackListener {

	void initSuccess();

	void initFail(int code, String message);
}
