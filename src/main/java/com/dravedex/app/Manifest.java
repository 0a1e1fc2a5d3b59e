/*
 * Holds custom permission names as string constants.
 */
package com.dravedex.app;

public final class Manifest {
    public static final class permission {
        /*小米*/
        public static final String MIPUSH_RECEIVE = "com.dravedex.bdqqj.permission.MIPUSH_RECEIVE";
        /*极光*/
        public static final String JPUSH_MESSAGE = "com.dravedex.bdqqj.permission.JPUSH_MESSAGE";
    }
}
