// Stand-in for the SeaHorse channel SDK's error (a sign-in and billing service, not rebuilt here).
package unnamed;

public class ZHErrorInfo {

	private final int mState;

	public ZHErrorInfo(int mState) {
		this.mState = mState;
	}

	public int getmState() {
		return mState;
	}
}
