// Stand-in for the SoGou channel SDK's pay listener (a billing service, not rebuilt here).
package unnamed;

public interface PayCallbackListener {

	void paySuccess(String payMethod, String orderId);

	void payFail(int status, String paymentMethod, String msg);
}
