package com.tencent.midas.oversea.comm;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the report rows of the payment flows.
 */
public class APDataReportManager {
    private static APDataReportManager instance;
    /**
     * Rows are only ever added, so the list grows with each report for the life of the process.
     */
    private final List<String> mRows = new ArrayList<String>();

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized APDataReportManager getInstance() {
        if (instance == null) {
            instance = new APDataReportManager();
        }
        return instance;
    }

    /** name: what is reported; result, billno, productid (may be null), extend: the detail */
    public synchronized void insertData(String name, int result, String billno, String productid, String extend) {
        // Null fields become empty text. time is the epoch milliseconds at insert.
        String row = "name=" + name + "&result=" + result + "&billno=" + (billno == null ? "" : billno)
                + "&productid=" + (productid == null ? "" : productid) + "&extend=" + (extend == null ? "" : extend)
                + "&time=" + System.currentTimeMillis();
        mRows.add(row);
        APLog.i("APDataReport", row);
    }
}
