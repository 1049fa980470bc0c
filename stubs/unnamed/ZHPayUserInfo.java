// Stand-in for the SeaHorse channel SDK's signed-in user (a sign-in service, not rebuilt here).
package unnamed;

public class ZHPayUserInfo {

	private final String playerId;
	private final String token;

	public ZHPayUserInfo(String playerId, String token) {
		this.playerId = playerId;
		this.token = token;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getToken() {
		return token;
	}
}
