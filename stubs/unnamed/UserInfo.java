// Stand-in for the SoGou channel SDK's signed-in user (a sign-in service, not rebuilt here).
package unnamed;

/**
 * Keeps the five given strings unchanged; toString shows only suId, passportId and nickName.
 */
public class UserInfo {

	private final String suId;
	private final String passportId;
	private final String token;
	private final String nickName;
	private final String operators;

	public UserInfo(String suId, String passportId, String token, String nickName, String operators) {
		this.suId = suId;
		this.passportId = passportId;
		this.token = token;
		this.nickName = nickName;
		this.operators = operators;
	}

	public String getSuId() {
		return suId;
	}

	public String getPassportId() {
		return passportId;
	}

	public String getToken() {
		return token;
	}

	public String getNickName() {
		return nickName;
	}

	public String getOperators() {
		return operators;
	}

	@Override
	public String toString() {
		return "UserInfo " + suId + " " + passportId + " " + nickName;
	}
}
