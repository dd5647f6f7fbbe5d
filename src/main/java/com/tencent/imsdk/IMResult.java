package com.tencent.imsdk;

/**
 * Outcome of an SDK call: an IMErrorDef code and its text.
 */
public class IMResult {
    public int retCode;
    public String retMsg;

    /**
     * Leaves retCode 0 and retMsg null until they are set.
     */
    public IMResult() {
    }

    public IMResult(int code, String msg) {
        retCode = code;
        retMsg = msg;
    }
}
