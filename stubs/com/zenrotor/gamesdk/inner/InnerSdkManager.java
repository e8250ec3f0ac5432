// Stand-in for the channel SDK's inner manager: WeChat's pay result completes the pending payment.
package com.zenrotor.gamesdk.inner;

import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerSdkManager {
    private static final InnerSdkManager instance = new InnerSdkManager();

    private CustomPayParam payParam;
    private OnPaymentListener payListener;

    public static InnerSdkManager getInstance() {
        return instance;
    }

    public void setPendingPay(CustomPayParam param, OnPaymentListener listener) {
        payParam = param;
        payListener = listener;
    }

    public void notifyWxPayResult(String json) {
        Logger.d("notifyWxPayResult " + json);
        try {
            JSONObject result = new JSONObject(json);
            if (payParam == null || !payParam.getCp_order_id().equals(result.optString("order_id"))) {
                Logger.e("notifyWxPayResult: no pending payment for this order");
                return;
            }
            OnPaymentListener listener = payListener;
            float money = payParam.getProduct_price();
            setPendingPay(null, null);
            int code = result.optInt("code", -1);
            if (code == 0) {
                listener.paymentSuccess(new PaymentCallbackInfo(result.optString("msg"), money));
            } else {
                listener.paymentError(new PaymentErrorMsg(code, result.optString("msg"), money));
            }
        } catch (JSONException e) {
            Logger.e("notifyWxPayResult: " + e.getMessage());
        }
    }
}
