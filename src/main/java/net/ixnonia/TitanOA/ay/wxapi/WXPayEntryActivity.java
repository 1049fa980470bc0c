/*
 * Adds nothing of its own; all behavior comes from WXCallPayActivity, under this package.
 */
package net.ixnonia.TitanOA.ay.wxapi;

import fly.fish.asdk.WXCallPayActivity;

public class WXPayEntryActivity extends WXCallPayActivity {
}
