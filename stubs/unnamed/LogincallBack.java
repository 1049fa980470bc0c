// Stand-in for the Liebao channel SDK's login result (a sign-in service, not rebuilt here).
package unnamed;

public class LogincallBack {

	private final String userid;

	public LogincallBack(String userid) {
		this.userid = userid;
	}

	public String getUserid() {
		return userid;
	}
}
