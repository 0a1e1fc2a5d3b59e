// Stand-in for the WeChat Pay SDK (com.tencent.mm.opensdk PayReq via IWXAPI), which cannot be used here:
// WeChat is treated as not installed, so wxPay only tells the user and nothing is ever paid.
package com.dravedex.app.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class WxaPayUtils {
    private Context context;

    public WxaPayUtils(Context context) {
        this.context = context;
    }

    public void wxPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp,
                      String packageValue, String sign) {
        Log.i("WxaPayUtils", "未安装微信，支付未完成 prepayid=" + prepayid);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "未安装微信，支付未完成", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
