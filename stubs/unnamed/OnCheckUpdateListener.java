// Stand-in for the SeaHorse channel SDK's update-check listener (not rebuilt here).
package unnamed;

public interface OnCheckUpdateListener {

	void noUpdate();

	void needUpdate(int appId, String newVersion, String description);

	void error(ZHErrorInfo errorInfo);
}
