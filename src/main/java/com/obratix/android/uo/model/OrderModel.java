/*
 * Carries the data of one payment order as public mutable fields that callers fill and read
 * directly. The two constructors set the shared order details, and the second also sets
 * productName. bs_trade_no, notify_url, return_url and the channel-specific fields stay null until
 * assigned afterwards. No field is checked, so a null string or a negative amount passes through
 * unchanged.
 */
package com.obratix.android.uo.model;

public class OrderModel {

    public String uid;
    public String username;
    public String role;
    public String zoneId;
    /**
     * total_fee and game_money are plain ints, and nothing here fixes their unit.
     */
    public int total_fee;
    public int game_money;
    public String cp_out_trade_no;
    public String subject;
    public String extension_info;
    public String notify_url;
    public String return_url;

    public String bs_trade_no;
    public String productName;

    // vivo
    public String vivo_accesskey;
    public String vivo_trans_no;

    // jinli
    public String jinli_submit_time;


    public OrderModel(String uid, String username, String role, String zoneId, int total_fee,
                      int game_money, String out_trade_no, String subject,
                      String extension_info) {
        this.uid = uid;
        this.username = username;
        this.role = role;
        this.zoneId = zoneId;
        this.total_fee = total_fee;
        this.game_money = game_money;
        // The out_trade_no argument is stored in the cp_out_trade_no field.
        this.cp_out_trade_no = out_trade_no;
        this.subject = subject;
        this.extension_info = extension_info;
    }

    /**
     * Differs from the first constructor only in also taking productName, which comes before
     * subject, so argument order matters because both are strings.
     */
    public OrderModel(String uid, String username, String role, String zoneId, int total_fee,
                      int game_money, String out_trade_no, String productName, String subject,
                      String extension_info) {
        this.uid = uid;
        this.username = username;
        this.role = role;
        this.zoneId = zoneId;
        this.total_fee = total_fee;
        this.game_money = game_money;
        this.cp_out_trade_no = out_trade_no;
        this.productName = productName;
        this.subject = subject;
        this.extension_info = extension_info;
    }
}
