/*
 * Stand-in for the com.hdyysdk.gamesdk channel SDK (SdkImplZhongYouV2), not the real SDK:
 * the order the cashier shows (price in yuan).
 */
package com.hdyysdk.gamesdk.model;

/**
 * Public fields are set through setters. toString builds the multi-line order text, with an empty
 * role line when role is null; null strings print as "null".
 */
public class CustomPayParam {
    public String cp_order_id, product_id, product_name, product_desc, currency, ext;
    public float product_price;
    public RoleInfo role;

    public void setCp_order_id(String v) { cp_order_id = v; }
    public void setProduct_price(float v) { product_price = v; }
    public void setProduct_id(String v) { product_id = v; }
    public void setProduct_name(String v) { product_name = v; }
    public void setProduct_desc(String v) { product_desc = v; }
    public void setCurrency(String v) { currency = v; }
    public void setExt(String v) { ext = v; }
    public void setRole(RoleInfo v) { role = v; }

    @Override
    public String toString() {
        return product_name + " (" + product_desc + ")\n金额: " + product_price + " " + currency + "\n订单: " + cp_order_id
                + "\n角色: " + (role == null ? "" : role.role_name + " [" + role.server_name + "]") + "\n" + ext;
    }
}
