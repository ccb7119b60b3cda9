package com.torretix.sdk.util;

/**
 * MyCard server addresses and the merchant id and key (placeholders).
 */
public class Setting {
	public static final String GET_INGAME_URL = "http://mycard.example/MyCardIngame/Auth";
	/**
	 * GET_SERVICE_LIST_URL ends in "price=", so a price of 150 gives ...ServiceList?price=150.
	 */
	public static final String GET_PRODUCT_LIST_URL = "http://mycard.example/MyCardBilling/ProductList";
	// The price is appended to this URL.
	public static final String GET_SERVICE_LIST_URL = "http://mycard.example/MyCardBilling/ServiceList?price=";
	public static final String ACCOUNT_GEN_URL = "http://mycard.example/Account/Generate";
	public static final String ACCOUNT_REG_URL = "http://mycard.example/Account/Join";
	public static final String ACCOUNT_LOGIN_URL = "http://mycard.example/Account/Login";
	public static final String ACCOUNT_CHGPWD_URL = "http://mycard.example/Account/ChangePassword";
	public static final String CoFacId = "GarravanFac";
	public static final String CoFacKey = "GarravanFacKey";
}
