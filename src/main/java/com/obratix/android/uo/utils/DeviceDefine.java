/*
 * Names the JSON keys that DeviceInfo writes for each device property, so getVal callers can look
 * values up by constant instead of by a typed string. The values are the exact keys, with their
 * mixed casing.
 */
package com.obratix.android.uo.utils;

public class DeviceDefine {

    public static final String BRAND = "brand";
    public static final String MODEL = "model";
    public static final String SDK = "sdk";
    public static final String RELEASE = "release";
    public static final String SOFTWAREVERSION = "SoftwareVersion";
    public static final String LINE1NUMBER = "Line1Number";
    public static final String NETWORKCOUNTRYISO = "NetworkCountryIso";
    public static final String NETWORKOPERATOR = "NetworkOperator";
    public static final String NETWORKOPERATORNAME = "NetworkOperatorName";
    public static final String NETWORKTYPE = "NetworkType";
    public static final String PHONETYPE = "PhoneType";
    public static final String SIMCOUNTRYISO = "SimCountryIso";
    public static final String SIMOPERATOR = "SimOperator";
    public static final String SIMOPERATORNAME = "SimOperatorName";
    public static final String SIMSERIALNUMBER = "SimSerialNumber";
    public static final String SIMSTATE = "SimState";
    public static final String VOICEMAILNUMBER = "VoiceMailNumber";
    public static final String DISPLAY = "Display";
    public static final String IMSI = "imsi";
    public static final String IMEI = "imei";
    /**
     * The key ends with a trailing space, so a lookup must use this constant and not a typed
     * literal without the space.
     */
    public static final String PROVIDERSNAME = "ProvidersName ";

}
