// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

public class AccountConfig {
    private String idUri = "";
    private final AccountNatConfig natConfig = new AccountNatConfig();
    private final AccountRegConfig regConfig = new AccountRegConfig();
    private final AccountSipConfig sipConfig = new AccountSipConfig();

    public void setIdUri(String value) {
        idUri = value;
    }

    public String getIdUri() {
        return idUri;
    }

    public AccountNatConfig getNatConfig() {
        return natConfig;
    }

    public AccountRegConfig getRegConfig() {
        return regConfig;
    }

    public AccountSipConfig getSipConfig() {
        return sipConfig;
    }
}
