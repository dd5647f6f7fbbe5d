/*
 * Runs one in-app purchase as a chain of steps posted to UIHandler, with each step's result
 * picking the next message. gotoPay stores the request and posts 30. The default chain is init,
 * prePay, a server order through mOrderObserver, then pay, which subclasses fill in. After payment
 * the channel either asks the server to provide the item (provide, then postPay) or reports
 * success at once. Results go to the hub handler passed to gotoPay, so gotoPay must run before any
 * other step. Subclasses override the hook methods to add real work and post the next message
 * themselves.
 */
package com.tencent.midas.oversea.business.payhub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.midas.oversea.TestConfig;
import com.tencent.midas.oversea.business.APPayMananger;
import com.tencent.midas.oversea.comm.APCommMethod;
import com.tencent.midas.oversea.comm.APDataReportManager;
import com.tencent.midas.oversea.comm.APLog;
import com.tencent.midas.oversea.comm.APTypeChange;
import com.tencent.midas.oversea.comm.APUICommonMethod;
import com.tencent.midas.oversea.data.channel.APPayInfo;
import com.tencent.midas.oversea.data.channel.APPayReceipt;
import com.tencent.midas.oversea.data.channel.ChannelItem;
import com.tencent.midas.oversea.data.channel.GoodsItem;
import com.tencent.midas.oversea.network.http.APBaseHttpAns;
import com.tencent.midas.oversea.network.http.APNetworkManager;
import com.tencent.midas.oversea.network.http.IAPHttpAnsObserver;
import com.tencent.midas.oversea.network.modle.APOverSeaOrderAns;

import org.json.JSONObject;

public abstract class APBasePayChannel implements IAPBasePayChannel {

    private static final String LOGTAG = APBasePayChannel.class.getSimpleName();

    // 透传参数 外部传入与检验使用
    protected Context mContext;
    protected ChannelItem mChannelItem = null;
    protected GoodsItem mGoodsItem = null;
    protected String mCountry; //国家码
    protected String mCurrency; //货币码
    /**
     * Outbound handler from gotoPay; message 16 carries success, 17 and 22 carry failure, and 1 or
     * 2 come from certain server codes.
     */
    private Handler mPayHubHandler = null;
    private Activity mActivity;
    // 请求 过程变量
    protected String mBillNo;
    /**
     * Channel payload from the order answer, passed to pay when message 37 arrives.
     */
    protected JSONObject mInfo;
    protected String currency_amt;
    /**
     * Number of result queries made in this purchase; it is reset on message 30 and after a
     * restore.
     */
    private int mQueryCount = 0;
    /**
     * With a limit of 5 and the check "greater than", six queries run before message 57 fails
     * (counts 0 through 5 each query, then 6 fails).
     */
    private final int MAX_QUERY_COUNT = 5;
    /**
     * Set when a re-provide succeeds, so the next consume result restarts the normal purchase
     * instead of reporting success.
     */
    private boolean mIsRestore = false;
    /**
     * When true, handleCommError shows errors in a dialog and cancel sends nothing to the hub;
     * when false, both go to the hub.
     */
    private boolean mHasMall;

    /**
     * Handler(Callback) binds to the looper of the thread that builds this object, so every step
     * below runs there, one message at a time.
     */
    protected Handler UIHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Cancel: with no mall the hub gets message 22 with arg1 -1 and the original obj;
                // with a mall only the dialog is closed.
                case 29: {
                    APLog.i(LOGTAG, "cancel");
                    dispose();
                    APUICommonMethod.dismissWaitDialog();
                    if (!mHasMall) {
                        Message errMsg = mPayHubHandler.obtainMessage();
                        errMsg.arg1 = -1;
                        errMsg.obj = msg.obj;
                        errMsg.what = 22;
                        mPayHubHandler.sendMessage(errMsg);
                    }
                    APDataReportManager.getInstance().insertData("sdk.oversea.channel.payresult", -1, null, null, "cancel");
                }
                break;
                case 30: {
                    // Start or restart of a purchase; the query counter is reset so a restart gets
                    // the full query budget.
                    APUICommonMethod.showWaitDialog(mActivity, APCommMethod.getStringId(mActivity, "unipay_waiting"), false, null);
                    mQueryCount = 0;
                    init(mActivity, mChannelItem, mGoodsItem, mCountry, mCurrency);
                }
                break;
                case 31: {
                    APLog.i(LOGTAG, "init success");
                    prePay();
                }
                break;
                case 32: {
                    APUICommonMethod.dismissWaitDialog();
                    handleCommError(msg);
                    APLog.i(LOGTAG, "init error");
                    APDataReportManager.getInstance().insertData("sdk.oversea.channel.payresult", -1, null, null, "initerr");
                }
                break;
                case 34: {
                    APLog.i(LOGTAG, "get goods success");
                    // A message with no obj gives order a null info, which makes it fall back to
                    // empty amount and the stored currency.
                    APPayInfo info = null;
                    if (msg.obj != null) {
                        info = (APPayInfo) msg.obj;
                    }
                    order(info);
                }
                break;
                case 35: {
                    dispose();
                    APUICommonMethod.dismissWaitDialog();
                    handleCommError(msg);
                    APLog.i(LOGTAG, "get goods error:" + msg.obj);
                    APDataReportManager.getInstance().insertData("sdk.oversea.channel.payresult", -1, null, null, "prepayerr_" + msg.obj);
                }
                break;
                case 37: {
                    APLog.i(LOGTAG, "get order success");
                    APUICommonMethod.dismissWaitDialog();
                    // mInfo was set by the order observer just before it posted 37.
                    pay(mActivity, mInfo);
                }
                break;
                case 38: {
                    dispose();
                    APUICommonMethod.dismissWaitDialog();
                    handleCommError(msg);
                    APLog.i(LOGTAG, "get order error" + msg.obj);
                    APDataReportManager.getInstance().insertData("sdk.oversea.channel.payresult", -1, null, null, "ordererr_" + msg.obj);
                }
                break;
                case 54: {
                    APLog.i(LOGTAG, "pay success sdk provide:" + (isSDKProvide()));
                    // If the SDK provides the item, the server is asked to deliver it with the
                    // receipt in obj. Otherwise success goes straight to the hub.
                    if (isSDKProvide()) {
                        APUICommonMethod.showWaitDialog(mActivity, APCommMethod.getStringId(mActivity, "unipay_waiting"), false, null);
                        APPayReceipt providerec = (APPayReceipt) msg.obj;
                        provide(providerec);
                    } else {
                        APUICommonMethod.dismissWaitDialog();
                        dispose();
                        Message succ = mPayHubHandler.obtainMessage();
                        succ.what = 16;
                        // arg1 0 means the count is taken from the goods item: with num "10" and
                        // arg1 0, the hub gets arg1 10. A non-zero arg1 is passed through
                        // unchanged.
                        if (0 == msg.arg1 && null != mGoodsItem) {
                            succ.arg1 = APTypeChange.StringToInt(mGoodsItem.num);
                        } else {
                            succ.arg1 = msg.arg1;
                        }
                        // arg2 -1 marks this direct path; the consume path below sends 0. Only
                        // this path puts the channel id in obj.
                        succ.arg2 = -1;
                        succ.obj = mChannelItem.id;
                        mPayHubHandler.sendMessage(succ);
                        APDataReportManager.getInstance().insertData("sdk.oversea.channel.payresult", -1, null, null, "paysucc");

                    }
                }
                break;
                case 57: {
                    // A pay-result query step: it retries until the count passes MAX_QUERY_COUNT,
                    // then reports through handleCommError.
                    if (mQueryCount > MAX_QUERY_COUNT) {
                        Message errMsg = mPayHubHandler.obtainMessage();
                        errMsg.arg1 = -1;
                        errMsg.obj = msg.obj;
                        errMsg.what = 17;
                        dispose();
                        APUICommonMethod.dismissWaitDialog();
                        handleCommError(msg);
                        APLog.i(LOGTAG, "pay query time max");
                        APDataReportManager.getInstance().insertData("sdk.oversea.channel.payresult", -1, null, null, "queryerr_" + msg.obj);
                    } else {
                        APUICommonMethod.showWaitDialog(mActivity, APCommMethod.getStringId(mActivity, "unipay_waiting"), false, null);
                        queryPayResult(mActivity);
                        // The count rises after queryPayResult is called, so a query that posts 57
                        // again at once sees the old value.
                        mQueryCount++;
                        APLog.i(LOGTAG, "pay query mQueryCount:" + mQueryCount);
                    }

                }
                break;
                case 55: {
                    dispose();
                    APUICommonMethod.dismissWaitDialog();
                    handleCommError(msg);
                    APLog.i(LOGTAG, "pay error:" + msg.obj);
                    APDataReportManager.getInstance().insertData("sdk.oversea.channel.payresult", -1, null, null, "payerr_" + msg.obj);
                }
                break;
                case 45: {
                    APLog.i(LOGTAG, "consume");
                    APDataReportManager.getInstance().insertData("sdk.oversea.channel.payresult", -1, null, null, "providesucc");
                    // Provide succeeded; consuming the purchase is the next step, and its result
                    // arrives as 51 or 52.
                    postPay();
                }
                break;
                case 46: {
                    APLog.i(LOGTAG, "provide error");
                    dispose();
                    handleCommError(msg);
                    APDataReportManager.getInstance().insertData("sdk.oversea.channel.payresult", -1, null, null, "provideerr_" + msg.obj);
                }
                break;
                case 39: {
                    APLog.i(LOGTAG, "reprovide");
                    APUICommonMethod.showWaitDialog(mActivity, APCommMethod.getStringId(mActivity, "unipay_waiting"), false, null);
                    APPayReceipt rec = (APPayReceipt) msg.obj;
                    // Restore of an earlier purchase: the receipt carries its own bill number, so
                    // no new order is made.
                    reprovider(rec);
                }
                break;
                case 48: {
                    APLog.i(LOGTAG, "consume");
                    // Flag read when consume finishes (51/52), so the restored item leads into a
                    // fresh purchase of the requested goods.
                    mIsRestore = true;
                    APDataReportManager.getInstance().insertData("sdk.oversea.channel.payresult", -1, null, null, "reprovidesucc");
                    postPay();
                }
                break;
                case 49: {
                    APLog.i(LOGTAG, "reprovide error");
                    dispose();
                    handleCommError(msg);
                    APDataReportManager.getInstance().insertData("sdk.oversea.channel.payresult", -1, null, null, "reprovideerr_" + msg.obj);
                }
                break;
                case 42: {
                    APLog.i(LOGTAG, "recover");
                    JSONObject obj = (JSONObject) msg.obj;
                    APUICommonMethod.dismissWaitDialog();
                    // Recover path: pay runs with the supplied JSON instead of mInfo, with no
                    // order request.
                    pay(mActivity, obj);
                }
                break;
                case 51: {
                    APLog.i(LOGTAG, "consume success");
                    APUICommonMethod.dismissWaitDialog();

                    APDataReportManager.getInstance().insertData("sdk.oversea.channel.payresult", -1, null, null, "postpaysucc");

                    // After a restore, success and failure both clear the flag and post 30,
                    // restarting the purchase the caller asked for.
                    if (mIsRestore) { // 恢复商品消耗成功
                        dispose();
                        mQueryCount = 0;
                        mIsRestore = false;
                        UIHandler.sendEmptyMessage(30);
                        break;
                    }

                    dispose();
                    Message succ = mPayHubHandler.obtainMessage();
                    succ.what = 16;
                    // Same count rule as message 54, but here mGoodsItem is read with no null
                    // check and parsed with Integer.parseInt.
                    if (0 == msg.arg1) {
                        succ.arg1 = Integer.parseInt(mGoodsItem.num);
                    } else {
                        succ.arg1 = msg.arg1;
                    }
                    succ.arg2 = 0;
                    mPayHubHandler.sendMessage(succ);

                }
                break;
                case 52: {
                    APLog.i(LOGTAG, "consume error");
                    APUICommonMethod.dismissWaitDialog();
                    APDataReportManager.getInstance().insertData("sdk.oversea.channel.payresult", -1, null, null, "postpayerr_" + msg.obj);
                    // Same restore handling as 51: the flag is cleared and the purchase restarts.
                    if (mIsRestore) { // 恢复商品消耗失败
                        dispose();
                        mQueryCount = 0;
                        mIsRestore = false;
                        UIHandler.sendEmptyMessage(30);
                        break;
                    }
                    dispose();
                    // Outside a restore, the hub gets the same message 16 and arg2 0 as in case
                    // 51.
                    Message succ = mPayHubHandler.obtainMessage();
                    succ.what = 16;
                    if (0 == msg.arg1) {
                        succ.arg1 = Integer.parseInt(mGoodsItem.num);
                    } else {
                        succ.arg1 = msg.arg1;
                    }
                    succ.arg2 = 0;
                    mPayHubHandler.sendMessage(succ);
                }
                break;
            }
            return true;
        }
    });
    /**
     * Handles the order request: a stop is treated as cancel, and a result code of 0 stores the
     * order details and moves on to pay.
     */
    private IAPHttpAnsObserver mOrderObserver = new IAPHttpAnsObserver() {

        @Override
        public void onStop(APBaseHttpAns ans) {
            UIHandler.sendEmptyMessage(29);

        }

        @Override
        public void onFinish(APBaseHttpAns ans) {
            switch (ans.getResultCode()) {
                case 0: {
                    APOverSeaOrderAns oversea = (APOverSeaOrderAns) ans;
                    mBillNo = oversea.getBillno();
                    mInfo = oversea.getInfo();
                    currency_amt = oversea.getAmount();

                    // Overwrites the currency from gotoPay; provide later sends this server value.
                    mCurrency = oversea.getCurrentType();
                    UIHandler.sendEmptyMessage(37);
                }
                break;
                case 1094:
                case 1099: {
                    // For these codes the hub is told (message 2) only when the request key is
                    // "getkey"; for any other key nothing is posted and the waiting dialog stays
                    // open.
                    if (ans.getHttpReqKey().equals("getkey"))
                        mPayHubHandler.sendEmptyMessage(2);

                }
                break;
                case 1018: {
                    dispose();
                    mPayHubHandler.sendEmptyMessage(1);
                }
                break;
                default: {
                    Message errMsg = UIHandler.obtainMessage();
                    errMsg.obj = ans.getResultMessage();
                    errMsg.what = 38;
                    UIHandler.sendMessage(errMsg);
                }
                break;
            }

        }

        @Override
        public void onError(APBaseHttpAns ans) {
            Message errMsg = mPayHubHandler.obtainMessage();
            errMsg.obj = ans.getResultMessage();
            errMsg.what = 38;
            UIHandler.sendMessage(errMsg);
        }

    };
    /**
     * Handles the first provide request; success posts 45, which leads into postPay.
     */
    private IAPHttpAnsObserver mProvideObserver = new IAPHttpAnsObserver() {

        @Override
        public void onStop(APBaseHttpAns ans) {
            UIHandler.sendEmptyMessage(29);

        }

        @Override
        public void onFinish(APBaseHttpAns ans) {
            int retCode = ans.getResultCode();
            String retMsg = ans.getResultMessage();

            //内部测试使用 测试发货错误码以及错误语
            if (TestConfig.retCodeProvide != 0) {
                retCode = TestConfig.retCodeProvide;
                retMsg = "test error msg:" + retCode;
                APLog.i("APHttpHandle", "TestConfig");
            }
            switch (retCode) {
                case 0: {
                    UIHandler.sendEmptyMessage(45);
                }
                break;
                case 1094:
                case 1099: {
                    if (ans.getHttpReqKey().equals("getkey")) {
                        dispose();
                        mPayHubHandler.sendEmptyMessage(2);
                    }
                }
                break;
                case 1018: {
                    dispose();
                    mPayHubHandler.sendEmptyMessage(1);
                }
                break;
                default: {
                    dispose();
                    Message errMsg = UIHandler.obtainMessage();
                    errMsg.obj = retMsg;
                    errMsg.what = 46;

                    UIHandler.sendMessage(errMsg);

                }
                break;
            }

        }

        @Override
        public void onError(APBaseHttpAns ans) {
            // Unlike onFinish, a network error here goes straight to the hub as message 46 and
            // does not pass through UIHandler.
            dispose();
            Message errMsg = mPayHubHandler.obtainMessage();
            errMsg.obj = ans.getResultMessage();
            errMsg.what = 46;
            mPayHubHandler.sendMessage(errMsg);
        }

    };
    /**
     * Same structure as the provide observer, but for restores: success posts 48 and failures post
     * 49 with the code in arg1.
     */
    private IAPHttpAnsObserver mReProvideObserver = new IAPHttpAnsObserver() {

        @Override
        public void onStop(APBaseHttpAns ans) {
            // Unlike the other observers, a stop here closes the dialog before the cancel message
            // runs.
            dispose();
            UIHandler.sendEmptyMessage(29);

        }

        @Override
        public void onFinish(APBaseHttpAns ans) {
            int retCode = ans.getResultCode();
            String retMsg = ans.getResultMessage();
            //内部测试使用 测试重新发货错误码以及错误语
            if (TestConfig.retCodeReProvide != 0) {
                retCode = TestConfig.retCodeReProvide;
                retMsg = "test error msg:" + retCode;
                APLog.i("APHttpHandle", "TestConfig");
            }
            switch (retCode) {
                case 0: {
                    UIHandler.sendEmptyMessage(48);
                }
                break;
                case 1094:
                case 1099: {
                    if (ans.getHttpReqKey().equals("getkey")) {
                        dispose();
                        mPayHubHandler.sendEmptyMessage(2);
                    }
                }
                break;
                case 1018: {
                    dispose();
                    mPayHubHandler.sendEmptyMessage(1);
                }
                break;
                default: {
                    Message errMsg = UIHandler.obtainMessage();
                    errMsg.obj = retMsg;
                    errMsg.arg1 = retCode;
                    errMsg.what = 49;
                    UIHandler.sendMessage(errMsg);
                }
                break;
            }
        }

        @Override
        public void onError(APBaseHttpAns ans) {
            Message errMsg = UIHandler.obtainMessage();
            errMsg.obj = ans.getResultMessage();
            errMsg.arg1 = ans.getResultCode();
            errMsg.what = 49;
            UIHandler.sendMessage(errMsg);
        }
    };

    /**
     * Shared error output for failed steps: the message text in obj is shown or passed to the hub
     * as message 17 with arg1 -1.
     */
    private void handleCommError(Message msg) {
        if (mHasMall) {
            String initerrtips = (String) msg.obj;
            // An empty or missing message falls back to the localized resource
            // "unipay_pay_error_tip".
            if (TextUtils.isEmpty(initerrtips)) {
                initerrtips = APCommMethod.getStringId(APPayMananger.singleton().getApplicationContext(), "unipay_pay_error_tip");
            }
            APUICommonMethod.showMessageDialog(mActivity, initerrtips);
        } else {
            Message errMsg = mPayHubHandler.obtainMessage();
            errMsg.arg1 = -1;
            errMsg.obj = msg.obj;
            errMsg.what = 17;
            mPayHubHandler.sendMessage(errMsg);
        }
    }

    /**
     * Default setup hook. Channels that need setup override it and post 31 on success or 32 with
     * an error text on failure.
     */
    public void init(Context context, ChannelItem channel, GoodsItem goods, String country, String currency) {
        // 不需要初始化直接进入prePay
        UIHandler.sendEmptyMessage(31);
    }

    /**
     * Default preview hook. Overrides post 34 with an APPayInfo in obj, or 35 on failure.
     */
    public void prePay() {
        // 不需要预览直接进入下单
        UIHandler.sendEmptyMessage(34);
    }

    /**
     * Creates the server order from the quoted price if there is one, then from the goods item and
     * country; the answer arrives in mOrderObserver.
     */
    public void order(APPayInfo info) {
        String amt;
        String astr;
        String currency;
        // A null info sends an empty amount and the currency given to gotoPay; a non-null info
        // supplies both amount and currency.
        if (info == null) {
            amt = "";
        } else {
            amt = info.amount;
        }

        astr = "";

        if (info == null) {
            currency = mCurrency;
        } else {
            currency = info.currency;
        }

        // A missing goods item sends empty strings for count, product id and product type instead
        // of failing.
        APNetworkManager.getInstance().overSeanOrder(amt, mGoodsItem != null ? mGoodsItem.num : "", currency, mCountry,
                mChannelItem.id,
                mGoodsItem != null ? mGoodsItem.productid : "",
                mGoodsItem != null ? mGoodsItem.productType : "",
                astr, mOrderObserver);
    }

    /**
     * Empty in the base class, so without an override the flow stops after the order. Overrides
     * launch the payment and post 54 with the receipt, 55, or 57.
     */
    public void pay(Activity act, JSONObject obj) {
    }

    /**
     * Default query hook treats the payment as confirmed. Overrides post 57 to query again or 54
     * once a result is known.
     */
    public void queryPayResult(Activity act) {
        // 不需要查询的此处直接进入发货
        UIHandler.sendEmptyMessage(54);
    }

    /**
     * The false flag marks a first delivery; it uses mBillNo from the order together with the
     * receipt and signature from the payment.
     */
    public void provide(APPayReceipt rec) {
        APNetworkManager.getInstance().overSeanProvider(false, mCurrency, mCountry, mChannelItem.id, mGoodsItem.num, mBillNo,
                rec.receipt, rec.receipt_sig, mProvideObserver);
    }

    /**
     * Default consume hook reports success at once. Channels that must consume the purchase
     * override it and post 51 or 52.
     */
    public void postPay() {
        UIHandler.sendEmptyMessage(51);
    }

    /**
     * The true flag marks a re-delivery; it sends an empty count and the receipt's own bill number
     * because no order was made in this session.
     */
    public void reprovider(APPayReceipt rec) {
        APNetworkManager.getInstance().overSeanProvider(true, mCurrency, mCountry, mChannelItem.id, "", rec.billno,
                rec.receipt, rec.receipt_sig, mReProvideObserver);
    }

    /**
     * False sends message 54 straight to the hub as success; overrides that return true add the
     * server provide step.
     */
    protected boolean isSDKProvide() {
        return false;
    }

    /**
     * Entry point: it stores all request state before posting 30, because every step reads these
     * fields. The restore flag is cleared so a restore left from an earlier call cannot change
     * this purchase.
     */
    @Override
    public void gotoPay(Activity context, Handler handler, ChannelItem channel, GoodsItem goods,
                        String country, String currency, boolean hasMall) {
        mActivity = context;
        mHasMall = hasMall;
        mContext = context;
        mChannelItem = channel;
        mGoodsItem = goods;
        mCountry = country;
        mCurrency = currency;
        mPayHubHandler = handler;
        mIsRestore = false;
        UIHandler.sendEmptyMessage(30);
    }

    /**
     * Called on every end path above. The base version only closes the waiting dialog, and
     * overrides can free channel resources.
     */
    public void dispose() {
        APUICommonMethod.dismissWaitDialog();
    }

    /**
     * Returns false so the caller knows the base class did not handle the activity result;
     * channels that launch activities override this.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public Handler getUIHandler() {
        return UIHandler;
    }

    /**
     * Always true in the base class; channels without a goods list override it.
     */
    @Override
    public boolean hasGoodsList() {
        return true;
    }
}
