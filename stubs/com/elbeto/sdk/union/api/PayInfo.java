// Stand-in for the union SDK's PayInfo: an order with the paying role; the order server fills its pay data.
package com.elbeto.sdk.union.api;

public class PayInfo extends RoleInfo {
    private float money;
    private String orderId;
    private String ext;
    private String serverPayData;
    private String productId;
    private String productName;

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getServerPayData() {
        return serverPayData;
    }

    public void setServerPayData(String serverPayData) {
        this.serverPayData = serverPayData;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }
}
