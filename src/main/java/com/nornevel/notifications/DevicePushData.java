/*
 * Holds a device's push token, a name and a token type; the two constants supply tokenType
 * strings.
 */
package com.nornevel.notifications;

public class DevicePushData {
    public static final String TOKEN_TYPE_NORMAL = "Normal";
    public static final String TOKEN_TYPE_HIGHPRIORITY = "HighPriority";

    public String token;
    public String name;
    public String tokenType;

    public DevicePushData(String token, String name, String tokenType) {
        this.token = token;
        this.name = name;
        this.tokenType = tokenType;
    }
}
