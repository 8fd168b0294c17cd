/*
 * Stand-in for the com.game.sdk channel SDK (SdkImpl9Wan), not the real SDK:
 * the order the cashier shows (price in yuan, the game's exchange rate, its ext).
 */
package com.game.sdk.domain;

public class CustomPayParam {
    public String cp_order_id, product_id, product_name, product_desc, ext;
    public float product_price;
    public int product_count, exchange_rate;
    public RoleInfo roleinfo;

    public void setCp_order_id(String v) { cp_order_id = v; }
    public void setProduct_price(float v) { product_price = v; }
    public void setProduct_count(int v) { product_count = v; }
    public void setProduct_id(String v) { product_id = v; }
    public void setProduct_name(String v) { product_name = v; }
    public void setProduct_desc(String v) { product_desc = v; }
    public void setExchange_rate(int v) { exchange_rate = v; }
    public void setExt(String v) { ext = v; }
    public void setRoleinfo(RoleInfo v) { roleinfo = v; }

    @Override
    public String toString() {
        return product_name + " x" + product_count + " (" + product_desc + ")\n金额: " + product_price + " 比率: "
                + exchange_rate + "\n订单: " + cp_order_id + "\n角色: "
                + (roleinfo == null ? "" : roleinfo.role_name + " [" + roleinfo.server_name + "]") + "\n" + ext;
    }
}
