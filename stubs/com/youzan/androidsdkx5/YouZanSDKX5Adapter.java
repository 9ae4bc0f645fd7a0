// Stand-in for the Youzan SDK's X5 adapter: says the shop pages run in the (stand-in) X5 WebView.
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
}
