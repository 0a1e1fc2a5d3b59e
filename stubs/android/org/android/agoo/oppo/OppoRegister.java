// Stand-in for the Umeng/Agoo OPPO push channel (org.android.agoo.oppo), which no registry serves: logs the
// registration and does nothing else.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push channel not available, register skipped");
    }
}
