// Stand-in for the Umeng/Agoo Xiaomi push channel (org.android.agoo.xiaomi), which no registry serves: logs the
// registration and does nothing else.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "Xiaomi push channel not available, register skipped");
    }
}
