/*
 * Keeps session credentials, SIP settings, feature flags and per-user messaging filters in one
 * encrypted SharedPreferences file reached through a lazily built singleton. Each public accessor
 * maps to a fixed string key and delegates to a private typed get or set overload. The file is
 * opened through AndroidX EncryptedSharedPreferences with a Keystore AES-256 GCM master key. If
 * opening fails, preferences stays null, so every get returns its default and every set is
 * silently dropped. Weave.getContext() must return a usable context before the first getInstance
 * call.
 */
package com.nornevel.prefs;

import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.nornevel.Weave;
import com.nornevel.utils.OfficeTypesEnum;

import java.util.HashSet;
import java.util.Set;

public class WeaveEncryptedSharedPreference {
    /**
     * Stored key names; renaming any constant leaves values saved under the old name unreachable
     * through these accessors.
     */
    private static final String AUTH_TOKEN = "auth_token";
    private static final String PRACTICE_NAME = "practice_name";
    private static final String APP_VERSION = "app_version";
    private static final String WRITEBACKS_ENABLED = "writebacks_enabled";
    private static final String SIP_DOMAIN = "sip_domain";
    private static final String SIP_PROXY = "sip_proxy";
    private static final String CALL_FWD = "call_fwd";
    private static final String VMO = "vmo";
    private static final String SIP_USER = "sip_user";
    private static final String SIP_PASSWORD = "sip_password";
    private static final String WORKSTATION_NAME = "workstation_name";
    private static final String WORKSTATION_PWD = "workstation_pwd";
    private static final String LOCATION_UUID = "location_uuid";
    private static final String OFFICE_TYPE_STRING = "office_type_enum";
    private static final String USERNAME_DISPLAY = "username_display";
    private static final String BASE_URL_ID = "base_url_id";
    /**
     * Used as prefixes: the caller's user id is appended with no separator, giving one entry per
     * user.
     */
    private static final String MESSAGING_UNKNOWN_FILTER = "messaging_unknown_filter";
    private static final String MESSAGING_TAG_IDS = "messaging_tag_ids";
    private static final String PASSWORD = "password";
    private static final String USERNAME = "username";
    private static final String CHAT_FLAG = "chat_flag";
    private static final String DEVICE_ID = "device_id";
    private static final String IV = "iv";
    private static final String DRAFTS_IV = "drafts_iv";
    private static final String EMPLOYEE_ID = "employee_id";
    private static final String IS_BIOMETRICS_LOGIN = "is_biometric_login";
    private static final String DID_GENERATE_DRAFTS_SECRET_KEY = "did_generate_drafts_secret_key";

    /**
     * Built on the first getInstance call and reused for the process lifetime.
     */
    private static WeaveEncryptedSharedPreference instance;

    /**
     * Null when createEncryptedSharedPrefs failed; every private get and set checks this before
     * touching it.
     */
    private SharedPreferences preferences;

    private WeaveEncryptedSharedPreference() { }

    /**
     * The file is opened only when instance is first created, so a null result from
     * createEncryptedSharedPrefs is never retried on later calls and the singleton keeps working
     * in default-only mode.
     */
    public static WeaveEncryptedSharedPreference getInstance() {
        if(instance == null) {
            instance = new WeaveEncryptedSharedPreference();
            instance.preferences = createEncryptedSharedPrefs("weave-preferences");
        }
        return instance;
    }

    /**
     * Public and static so other encrypted files can be opened with the same master key spec;
     * returns null instead of throwing.
     */
    public static SharedPreferences createEncryptedSharedPrefs(String fileName){
        try {
            // Uses the library's default master key alias with a 256-bit AES key restricted to GCM
            // and no padding, the combination MasterKey expects.
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                    MasterKey.DEFAULT_MASTER_KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build();

            // Builds or loads the Keystore-backed key described by the spec above.
            MasterKey masterKey = new MasterKey.Builder(Weave.getContext())
                    .setKeyGenParameterSpec(keyGenParameterSpec).build();

            // Key names are encrypted with deterministic AES256-SIV so the same name always maps
            // to the same stored entry and lookups work; values use AES256-GCM.
            return EncryptedSharedPreferences.create(Weave.getContext(),
                    fileName,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Exception ex) {
            // Any failure, such as Keystore errors or a file that can no longer be decrypted, is
            // only printed, and callers receive null.
            ex.printStackTrace();
            return null;
        }
    }

    public boolean isBioMetricLogin(){
        return get(IS_BIOMETRICS_LOGIN, false);
    }

    public void setIsBiometricsLogin(boolean isBiometricsLogin){
        set(IS_BIOMETRICS_LOGIN, isBiometricsLogin);
    }

    /**
     * Returns an empty string when no IV has been stored yet.
     */
    public String getIv() {
        return get(IV, "");
    }

    public void setIv(String iv) { set(IV, iv); }

    public String getDraftsIv() {
        return get(DRAFTS_IV, "");
    }

    public void setDraftsIv(String iv) { set(DRAFTS_IV, iv); }

    public String getPassword() {
        return get(PASSWORD, "");
    }

    public void setPassword(String pwd) { set(PASSWORD, pwd); }

    public String getUsername() {
        return get(USERNAME, "");
    }

    public void setUsername(String pwd) { set(USERNAME, pwd); }

    /**
     * With userId "42" the stored key becomes "messaging_tag_ids42"; a fresh empty HashSet is
     * returned when nothing is stored or the file is unavailable.
     */
    public Set<String> getMessagingTagIds(String userId) {
        return get(MESSAGING_TAG_IDS + userId, new HashSet<>());
    }

    public void setMessagingTagIds(String userId, Set<String> tagIds) {
        set(MESSAGING_TAG_IDS + userId, tagIds);
    }

    /**
     * Same per-user key scheme as the tag ids, defaulting to false.
     */
    public boolean isMessageUnknownFilter(String userId) {
        return get(MESSAGING_UNKNOWN_FILTER + userId, false);
    }

    public void setMessagingUnknownFilter(String userId, boolean isUnknownFilter) {
        set(MESSAGING_UNKNOWN_FILTER + userId, isUnknownFilter);
    }

    public String getSipUser() {
        return get(SIP_USER, "");
    }

    public String getSipPassword() {
        return get(SIP_PASSWORD, "");
    }

    /**
     * Defaults to the US production id; pass the result to UrlEnum.getEnum to resolve the URL.
     */
    public int getBaseUrlId() {
        return get(BASE_URL_ID, UrlEnum.US_PRODUCTION_MODE.getId());
    }

    public String getWorkstationName() {
        return get(WORKSTATION_NAME, "");
    }

    public String getLocationUuid() {
        return get(LOCATION_UUID, "");
    }

    public String getOfficeTypeString() {
        return get(OFFICE_TYPE_STRING, "");
    }

    public String getWorkstationPwd() {
        return get(WORKSTATION_PWD, "");
    }

    public String getUsernameDisplay() { return get(USERNAME_DISPLAY, ""); }

    public String getDeviceId() {
        return get(DEVICE_ID, "");
    }

    public void setDeviceId(String deviceId) { set(DEVICE_ID, deviceId);}

    public boolean didGenerateDraftsSecretKey() {
        return get(DID_GENERATE_DRAFTS_SECRET_KEY, false);
    }

    public void setDidGenerateDraftsSecretKey(boolean didGenerate) { set(DID_GENERATE_DRAFTS_SECRET_KEY, didGenerate);}

    public String getEmployeeId() {
        return get(EMPLOYEE_ID, "");
    }

    public void setEmployeeId(String employeeId) { set(EMPLOYEE_ID, employeeId);}

    public void setUsernameDisplay(String displayName) { set(USERNAME_DISPLAY, displayName); }

    /**
     * Persists the enum's numeric id rather than its name, so stored choices stay valid as long as
     * the ids in UrlEnum are kept.
     */
    public void setBaseUrlMode(UrlEnum baseUrlEnum) { set(BASE_URL_ID, baseUrlEnum.getId()); }

    public void setLocationUuid(String locationUuid) { this.set(LOCATION_UUID, locationUuid); }

    /**
     * Stores the enum's getType() string; it is read back only as a raw string through
     * getOfficeTypeString.
     */
    public void setOfficeTypesEnum(OfficeTypesEnum officeTypesEnum) { this.set(OFFICE_TYPE_STRING, officeTypesEnum.getType()); }

    public void setPracticeName(String practiceName) { this.set(PRACTICE_NAME, practiceName); }

    public void setSipPassword(String sipPassword) { this.set(SIP_PASSWORD, sipPassword); }

    public void setSipUser(String sipUser) { this.set(SIP_USER, sipUser); }

    /**
     * The name and password are written through two separate editors, so each apply is its own
     * commit.
     */
    public void setWorkstationCredentials(String workstationName, String workstationPwd) {
        this.set(WORKSTATION_NAME, workstationName);
        this.set(WORKSTATION_PWD, workstationPwd);
    }

    public void setWritebacksAllowed(boolean allowWriteBacks) {
        this.set(WRITEBACKS_ENABLED, allowWriteBacks);
    }

    public void setVmoEnabled(boolean isVmoEnabled) {
        this.set(VMO, isVmoEnabled);
    }

    public void setCallFwdEnabled(boolean callFwdEnabled) {
        this.set(CALL_FWD, callFwdEnabled);
    }

    public boolean isWritebacksEnabled() {
        return this.get(WRITEBACKS_ENABLED, false);
    }

    public boolean isVmoEnabled() {
        return this.get(VMO, false);
    }

    public boolean isCallFwdEnabled() {
        return this.get(CALL_FWD, false);
    }

    public void setSipDomain(String sipDomain) {
        this.set(SIP_DOMAIN, sipDomain);
    }

    public String getSipDomain() {
        return this.get(SIP_DOMAIN, "");
    }

    public void setSipProxy(String sipProxy) {
        this.set(SIP_PROXY, sipProxy);
    }

    public String getSipProxy() {
        return this.get(SIP_PROXY, "");
    }

    public void setAppVersion(String version) {
        this.set(APP_VERSION, version);
    }

    public String getAppVersion() {
        return this.get(APP_VERSION, "");
    }

    public String getAuthToken() {
        return this.get(AUTH_TOKEN, "");
    }

    public String getPracticeName() {
        return this.get(PRACTICE_NAME, "");
    }

    public void setAuthToken(String authToken) {
        this.set(AUTH_TOKEN, authToken);
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a
     * following get sees the new value immediately.
     */
    private void set(String key, String value) {
        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    private void set(String key, Set<String> strings) {
        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putStringSet(key, strings);
            editor.apply();
        }
    }

    private void set(String key, boolean value) {
        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    /**
     * Falls back to the given default both when the key is absent and when the file could not be
     * opened.
     */
    private Set<String> get(String key, Set<String> defaultValue) {
        if (preferences != null) {
            return preferences.getStringSet(key, defaultValue);
        }
        return defaultValue;
    }

    private boolean get(String key, boolean defaultValue) {
        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    private String get(String key, String defaultValue) {
        if(preferences != null) {
            return preferences.getString(key, defaultValue);
        }
        return defaultValue;
    }

    private void set(String key, int value) {
        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    /**
     * SharedPreferences.getInt throws ClassCastException if the key holds another type;
     * BASE_URL_ID is only written through the int overload.
     */
    private int get(String key, int defaultValue) {
        if(preferences != null) {
            return preferences.getInt(key, defaultValue);
        }
        return defaultValue;
    }



}
