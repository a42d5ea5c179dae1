// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), the billing client, which is not
// served here. No payment can be made: it answers that the order was not paid. Only a test may
// switch it to answer paid, through setPaidForTest; app code never calls that.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string. Runs on a worker thread, as the real client requires.
 */
public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook only: makes later payV2 calls answer "9000" (paid) when true.
     */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    /**
     * Answers with the keys resultStatus, result and memo: "4000" (not paid) unless a test set
     * paid, then "9000".
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Both arguments are ignored here, while the real client submits orderInfo for payment and
        // can show a loading view.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("result", "");
        result.put("memo", paid ? "支付成功" : "支付服务不可用，订单未支付");
        return result;
    }
}
