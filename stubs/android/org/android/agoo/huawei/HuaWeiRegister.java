// Stand-in for the Umeng/Agoo Huawei push channel (org.android.agoo.huawei), which no registry serves: logs the
// registration and does nothing else.
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Application application) {
        Log.i("HuaWeiRegister", "Huawei push channel not available, register skipped");
    }
}
