// Stand-in for the SoGou channel SDK's exit listener (not rebuilt here).
package unnamed;

public interface OnExitListener {

	void onGameExit();
}
