// Stand-in for the PPS channel SDK's platform listener (a sign-in and billing service, not rebuilt
// here); callBackState and paymentResult have empty bodies, so each caller overrides only its own.
package unnamed;

public abstract class PPSPlatformListener {

	public abstract void leavePlatform();

	public abstract void logout();

	public void callBackState(int state, PPSUser ppsUser) {
	}

	public void paymentResult(int state) {
	}
}
