// Stand-in for the Liebao channel SDK's payment listener (a billing service, not rebuilt here).
package unnamed;

public interface OnPaymentListener {

	void onFail(PaymentErrorMsg errorMsg);

	void onSuccess(PaymentCallbackInfo callback);
}
