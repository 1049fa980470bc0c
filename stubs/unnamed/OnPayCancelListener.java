// Stand-in for the SeaHorse channel SDK's pay-cancel listener (a billing service, not rebuilt here).
package unnamed;

public interface OnPayCancelListener {

	void onPayCancel();
}
