/*
 * Exposes one custom permission name as a string constant for code that checks it.
 */
package com.tencent.tmgp.WHHelper;

public final class Manifest {
    /** Declarations and Permissions */
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.tencent.tmgp.WHHelper.permission.JPUSH_MESSAGE";
    }
}
