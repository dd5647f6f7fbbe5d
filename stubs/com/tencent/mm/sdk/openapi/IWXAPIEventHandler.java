package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK (written from this project's callers only): receives the
 * answers that {@link IWXAPI#handleIntent} reads from WeChat's Intent.
 */
public interface IWXAPIEventHandler {
	void onResp(BaseResp resp);
}
