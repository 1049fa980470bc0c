// Stand-in for the PPS channel SDK's signed-in user (a sign-in service, not rebuilt here).
package unnamed;

public class PPSUser {

	private final String userName;
	private final String uin;

	public PPSUser(String userName, String uin) {
		this.userName = userName;
		this.uin = uin;
	}

	public String getUserName() {
		return userName;
	}

	public String getUin() {
		return uin;
	}
}
