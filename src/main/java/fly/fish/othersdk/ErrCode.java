package fly.fish.othersdk;

/**
 * Result codes that the channel adapters hand to the aggregator's CallBackListener.
 */
public class ErrCode {
	/**
	 * The tests read these as the leading 0 or 1 of each listener result.
	 */
	public static final int ERROR_SUCESS = 0;
	public static final int ERROR_FAIL = 1;
}
