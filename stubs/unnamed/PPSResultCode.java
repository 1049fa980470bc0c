// Stand-in for the PPS channel SDK's result codes (a sign-in and billing service, not rebuilt here).
package unnamed;

public class PPSResultCode {

	public static final int SUCCESS = 0;
}
