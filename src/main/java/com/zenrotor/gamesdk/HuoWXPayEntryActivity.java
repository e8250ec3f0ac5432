/*
 * Receives the WeChat SDK's payment result, turns it into a small JSON object and passes it to
 * InnerSdkManager.notifyWxPayResult before closing. The IWXAPI made in onCreate dispatches the
 * launching intent, and any later intent from onNewIntent, to onReq or onResp on this activity.
 */
package com.zenrotor.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenrotor.gamesdk.inner.InnerSdkManager;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class HuoWXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, SdkConfig.WX_APPID);
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // extData is reported below as order_id.
        PayResp payResp = (PayResp) resp;
        String extData = payResp.extData;
        String str = new Gson().toJson(payResp);
        Log.d("wxonResp","---->"+str);
        // Only pay responses build a result and close the activity; any other response type leaves
        // it open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Map<String, Object> resultMap = new HashMap<>();
            // Error codes map to 0 for success, -1 for a general failure and -2 for user cancel.
            // Any other errCode adds no code or msg, so the JSON then holds only the three fields
            // added after the switch.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    resultMap.put("code", 0);
                    resultMap.put("msg", "支付成功");

                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    resultMap.put("code", -1);
                    resultMap.put("msg", "支付失败：可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    resultMap.put("code", -2);
                    resultMap.put("msg", "用户取消支付");

                    break;
            }

            resultMap.put("order_id", extData);
            resultMap.put("prepayId",payResp.prepayId);
            resultMap.put("returnKey",payResp.returnKey);

            InnerSdkManager.getInstance().notifyWxPayResult(new Gson().toJson(resultMap));
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets later results through here, and they are dispatched the same way
        // as in onCreate.
        iwxapi.handleIntent(intent, this);
    }

}
