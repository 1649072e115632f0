/*
 * Copies the server's pay parameters field by field into an OpenSDK PayReq and sends it through
 * api. The constructor sets only request, so api must be assigned before sendPayRequest is called.
 */
package com.quaberen.utils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Sends a WeChat Pay request built from the server's pay parameters through the OpenSDK.
 */
public final class WxPayHelper {

    public final WxPayRequest request;

    public IWXAPI api;

    public WxPayHelper(WxPayRequest request) {
        this.request = request;
    }

    public void sendPayRequest() {
        PayReq req = new PayReq();
        req.appId = request.appId;
        req.partnerId = request.partnerId;
        req.prepayId = request.prePayId;
        req.packageValue = request.packageValue;
        req.nonceStr = request.nonceStr;
        req.timeStamp = request.timestamp;
        req.sign = request.sign;
        api.sendReq(req);
    }

    /**
     * Plain holder whose public string fields are read one to one into the PayReq.
     */
    public static final class WxPayRequest {
        public String appId, partnerId, prePayId, packageValue, nonceStr, timestamp, sign;
    }
}
