// Stand-in for the PPS channel SDK's init listener (a sign-in and billing service, not rebuilt here).
package unnamed;

public interface PPSGamePlatformInitListener {

	void onSuccess();

	void onFail(String errorMsg);
}
