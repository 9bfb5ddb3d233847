/*
 * Lists the only two failure causes a connection callback can receive.
 */
package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

/** Why a WiFi connection attempt failed, as reported to {@link unnamed.WifiConnectCallback#onFailure}. */
public enum ConnectionErrorCode {
    AUTHENTICATION_ERROR_OCCURRED,
    COULD_NOT_CONNECT
}
