// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which cannot be used here: no order is ever paid.
// alpay answers at once like PayTask.payV2 does when the user leaves the cashier: a result map with
// resultStatus "6001" (cancelled, not paid), sent to the handler as message `what`.
package com.dravedex.app.base;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class AliPayUtil {

    public static void alpay(Activity activity, String orderInfo, Handler handler, int what) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        handler.obtainMessage(what, result).sendToTarget();
    }
}
