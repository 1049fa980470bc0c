// Stand-in for the SoGou channel SDK's configuration (not rebuilt here): it keeps what it was given.
package unnamed;

public class SogouGameConfig {

	public String gameAppKey;
	public int gameId;

	public void setGameAppKey(String gameAppKey) {
		this.gameAppKey = gameAppKey;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}
}
