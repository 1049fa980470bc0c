// Stand-in for the SeaHorse channel SDK's order (a billing service, not rebuilt here).
package unnamed;

public class ZHPayOrderInfo {

	public final int quantity;
	public final String name;
	public final String orderId;
	public final int price;
	public final String expand;

	public ZHPayOrderInfo(int quantity, String name, String orderId, int price, String expand) {
		this.quantity = quantity;
		this.name = name;
		this.orderId = orderId;
		this.price = price;
		this.expand = expand;
	}
}
