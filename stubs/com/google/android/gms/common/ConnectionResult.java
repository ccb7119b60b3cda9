// Stand-in for Google Play services' ConnectionResult: the status codes its users compare against.
package com.google.android.gms.common;

public class ConnectionResult {

    /**
     * Only SUCCESS is defined, unlike ConnectionResult, which also has SERVICE_MISSING and other
     * codes.
     */
    public static final int SUCCESS = 0;
}
