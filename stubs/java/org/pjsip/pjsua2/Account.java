// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

/**
 * Registers with its config's registrar (no network: a registration with credentials succeeds
 * with 200, one without gets 401). The app gets onRegState and onIncomingCall on the main looper.
 */
public class Account {
    /** Seconds a registration lasts when the config's timeout is 0. */
    private static final long DEFAULT_EXPIRATION = 300;

    private Endpoint endpoint;
    private int id = -1;
    private AccountConfig config;
    private boolean regIsActive;
    private static int nextId;

    public void create(AccountConfig cfg) throws Exception {
        endpoint = Endpoint.started("Account.create");
        config = cfg;
        id = nextId++;
        endpoint.accounts.add(this);
        register(true);
    }

    public void modify(AccountConfig cfg) throws Exception {
        check("modify");
        config = cfg;
        register(true);
    }

    public void setRegistration(boolean renew) throws Exception {
        check("setRegistration");
        register(renew);
    }

    public AccountInfo getInfo() throws Exception {
        check("getInfo");
        return new AccountInfo(regIsActive);
    }

    public void delete() {
        if (endpoint != null) {
            endpoint.accounts.remove(this);
        }
        regIsActive = false;
        id = -1;
    }

    public void onRegState(OnRegStateParam prm) {
    }

    public void onIncomingCall(OnIncomingCallParam prm) {
    }

    /**
     * What plays the network: an INVITE from remoteUri (e.g. "\"Desk\" <sip:100@host>") reaches the
     * account that registered last, whose onIncomingCall gets it on the main looper. Returns the
     * call id, or -1 when no account is registered.
     */
    public static int offerIncomingCall(String remoteUri) {
        Endpoint ep = Endpoint.current();
        Account acc = null;
        for (int i = ep == null ? -1 : ep.accounts.size() - 1; i >= 0 && acc == null; i--) {
            acc = ep.accounts.get(i).regIsActive ? ep.accounts.get(i) : null;
        }
        if (acc == null || !ep.isStarted()) {
            return -1;
        }
        final Account to = acc;
        final int callId = ep.newCallId();
        ep.offeredCalls.put(callId, remoteUri);
        Endpoint.post(() -> {
            if (to.id >= 0) {
                to.onIncomingCall(new OnIncomingCallParam(callId));
            }
        });
        return callId;
    }

    int getId() {
        return id;
    }

    Endpoint endpoint() {
        return endpoint;
    }

    private void check(String what) throws Exception {
        if (id < 0 || !endpoint.isStarted() || !endpoint.accounts.contains(this)) {
            throw new Exception(what + ": account not created");
        }
    }

    /** Without a registrar the account is not registered and only places calls. */
    private void register(boolean renew) {
        AccountRegConfig reg = config.getRegConfig();
        if (reg.registrarUri == null || reg.registrarUri.isEmpty()) {
            return;
        }
        boolean authorized = false;
        for (AuthCredInfo cred : config.getSipConfig().getAuthCreds()) {
            authorized |= cred.username != null && !cred.username.isEmpty() && cred.data != null && !cred.data.isEmpty();
        }
        final int code = !renew || authorized ? 200 : 401;
        final long expiration = code != 200 || !renew ? 0 : reg.timeoutSec > 0 ? reg.timeoutSec : DEFAULT_EXPIRATION;
        endpoint.log("REGISTER " + reg.registrarUri + ": " + code);
        Endpoint.post(() -> {
            if (id >= 0) {
                regIsActive = expiration > 0;
                onRegState(new OnRegStateParam(code, code == 200 ? "OK" : "Unauthorized", expiration));
            }
        });
    }
}
