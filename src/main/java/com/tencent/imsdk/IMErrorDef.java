/*
 * Defines the SDK's result codes as int constants from 1 (SUCCESS) to 13, each tagged with an
 * IMErrorMessage text that IMException finds by reflection over these public fields. A new code
 * needs that annotation, or its exception message falls back to "unknown error" with the number.
 * Values must stay distinct, because the lookup returns the first field it meets with that value.
 */
package com.tencent.imsdk;

/**
 * Result codes of the SDK; each carries its text for IMException.
 */
public class IMErrorDef {
    @IMErrorMessage("success")
    public static final int SUCCESS = 1;
    @IMErrorMessage("no login")
    public static final int NOLOGIN = 2;
    @IMErrorMessage("network error")
    public static final int NETWORK = 3;
    @IMErrorMessage("system error")
    public static final int SYSTEM = 4;
    @IMErrorMessage("server error")
    public static final int SERVER = 5;
    @IMErrorMessage("canceled by user")
    public static final int CANCELED = 6;
    @IMErrorMessage("denied by user")
    public static final int USER_DENIED = 7;
    @IMErrorMessage("not supported")
    public static final int NOSUPPORT = 8;
    @IMErrorMessage("user data needed")
    public static final int NEEDUSERDATA = 9;
    @IMErrorMessage("WeChat app not installed")
    public static final int NEEDWECHATAPP = 10;
    @IMErrorMessage("WeChat app does not support the API")
    public static final int NEEDWECHATAAPI = 11;
    @IMErrorMessage("no quick login data")
    public static final int QUICKLOGINDATA = 12;
    @IMErrorMessage("no user data given")
    public static final int NOUSERDATA = 13;
}
