package fly.fish.othersdk;

/**
 * Keys of the channel platforms.
 */
public class HttpConfig {
	/**
	 * The SoGou test expects this exact key in the recorded init call.
	 */
	public static final String SOGOU_APP_KEY = "YOUR_SOGOU_APP_KEY";
}
