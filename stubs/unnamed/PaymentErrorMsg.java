// Stand-in for the Liebao channel SDK's payment failure (a billing service, not rebuilt here).
package unnamed;

public class PaymentErrorMsg {
}
