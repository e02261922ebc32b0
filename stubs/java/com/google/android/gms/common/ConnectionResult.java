// Stand-in for Google Play services, a device service that can not run here.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
