// Stand-in for the SeaHorse channel SDK's pay listener (a billing service, not rebuilt here).
package unnamed;

public interface OnPayListener {

	void onPaySuccess(ZHPayOrderInfo orderInfo);

	void onPayFail(ZHPayOrderInfo orderInfo, ZHErrorInfo errorInfo);
}
