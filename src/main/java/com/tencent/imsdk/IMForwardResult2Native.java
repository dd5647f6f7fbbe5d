/*
 * Passes an IMResult and its task type to native code through JNI.
 */
package com.tencent.imsdk;

public class IMForwardResult2Native {

    public static native void onIMResult(IMResult res, int taskType);
}
