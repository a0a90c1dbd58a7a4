// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

public class AccountSipConfig {
    private final AuthCredInfoVector authCreds = new AuthCredInfoVector();
    private StringVector proxies = new StringVector();

    public AuthCredInfoVector getAuthCreds() {
        return authCreds;
    }

    public StringVector getProxies() {
        return proxies;
    }

    public void setProxies(StringVector value) {
        proxies = value;
    }
}
