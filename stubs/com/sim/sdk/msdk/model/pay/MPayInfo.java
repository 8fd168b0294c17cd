/*
 * Stand-in for the SiMo channel SDK (com.sim.sdk.msdk): the game's order handed to pay.
 */
package com.sim.sdk.msdk.model.pay;

public class MPayInfo {
    public int dmoney, drlevel, productNum;
    public String doid, drid, drname, dsid, dsname, productName, roleType, roleGender, partyId, partyName,
            partyRank, productId, productDesc, dext, access_token;

    public void setDmoney(int v) { dmoney = v; }
    public void setDoid(String v) { doid = v; }
    public void setDrid(String v) { drid = v; }
    public void setDrname(String v) { drname = v; }
    public void setDrlevel(int v) { drlevel = v; }
    public void setDsid(String v) { dsid = v; }
    public void setDsname(String v) { dsname = v; }
    public void setProductName(String v) { productName = v; }
    public void setRoleType(String v) { roleType = v; }
    public void setRoleGender(String v) { roleGender = v; }
    public void setPartyId(String v) { partyId = v; }
    public void setPartyName(String v) { partyName = v; }
    public void setPartyRank(String v) { partyRank = v; }
    public void setProductNum(int v) { productNum = v; }
    public void setProductId(String v) { productId = v; }
    public void setProductDesc(String v) { productDesc = v; }
    public void setDext(String v) { dext = v; }
    public void setAccess_token(String v) { access_token = v; }
}
