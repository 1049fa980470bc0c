// Stand-in for the Liebao channel SDK's payment result (a billing service, not rebuilt here).
package unnamed;

public class PaymentCallbackInfo {

	private final String amount;

	public PaymentCallbackInfo(String amount) {
		this.amount = amount;
	}

	public String getAmount() {
		return amount;
	}
}
