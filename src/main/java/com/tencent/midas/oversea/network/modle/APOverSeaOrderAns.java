package com.tencent.midas.oversea.network.modle;

import com.tencent.midas.oversea.network.http.APBaseHttpAns;

import org.json.JSONObject;

/**
 * The order's answer: the bill number, the channel's info for the purchase, the amount and the
 * currency the order is priced in.
 */
public class APOverSeaOrderAns extends APBaseHttpAns {
    private String mBillno = "";
    /**
     * Null until a successful answer.
     */
    private JSONObject mInfo;
    private String mAmount = "";
    private String mCurrentType = "";

    public APOverSeaOrderAns(String httpReqKey) {
        super(httpReqKey);
    }

    @Override
    protected void onAnsFinish(JSONObject json) throws Exception {
        // billno and info are required: a success missing either becomes a bad answer (-1). amount
        // and currency_type default to empty text.
        mBillno = json.getString("billno");
        mInfo = json.getJSONObject("info");
        mAmount = json.optString("amount");
        mCurrentType = json.optString("currency_type");
    }

    public String getBillno() {
        return mBillno;
    }

    public JSONObject getInfo() {
        return mInfo;
    }

    public String getAmount() {
        return mAmount;
    }

    public String getCurrentType() {
        return mCurrentType;
    }
}
