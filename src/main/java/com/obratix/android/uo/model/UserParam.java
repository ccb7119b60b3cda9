/*
 * Adds extra login parameters to User. The copy constructor takes the four base fields from an
 * existing User, and the added fields start unset.
 */
package com.obratix.android.uo.model;

public class UserParam extends User {

    public UserParam(User u) {
        super(u.userID, u.channelUID, u.channelToken, u.channelUName);
    }

    public UserParam(String uid, String cuid, String ctoken, String cuname) {
        super(uid, cuid, ctoken, cuname);
    }

    public String pps_timestamp;
    public String pps_sign;
    // 是否qq平台
    public boolean tencent_isQQ;
    public String machine_id;
    public String ip;
    // 酷狗平台时间戳
    public String kugou_timestamp;
}
