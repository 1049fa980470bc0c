// Stand-in for the sign-in and billing SDK's WeChat pay entry (the SDK is not rebuilt here): it
// takes the intent it was started with and closes.
package fly.fish.asdk;

import android.app.Activity;
import android.os.Bundle;

public class WXCallPayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("WXCallPay ----> " + getIntent());
		finish();
	}
}
