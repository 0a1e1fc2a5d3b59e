// Stand-in for the Umeng/Agoo vivo push channel (org.android.agoo.vivo), which no registry serves: logs the
// registration and does nothing else.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push channel not available, register skipped");
    }
}
