/*
 * Gives static access to login, device, SIP and server settings kept in the
 * WeaveEncryptedSharedPreference singleton. Most values are also cached in static "virtual" fields
 * so that reads after the first one skip the store. Getters fill their field lazily, some when it
 * is null and some when it is blank. Setters write the store and the field together, which keeps
 * the two in step as long as every change goes through this class. The password and the test-user
 * flag live only in memory, and permission and test-user checks decode the auth token's payload on
 * each call.
 */
package com.nornevel.prefs;

import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.google.gson.Gson;
import com.nornevel.Weave;
import com.nornevel.apps.onboarding.PortingStatus;
import com.nornevel.apps.settings.phone.OfficeHoursMap;
import com.nornevel.common.data.CustomFeature;
import com.nornevel.common.data.FeatureFlags;
import com.nornevel.utils.OfficeTypesEnum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/** Storage which holds authentication tokens and the base URL.
 *  Values are stored in encrypted preferences, volatile values cached locally.
 */

public class CredentialPrefs {
    public final static String HTTP = "https";
    public final static String WEAVE_DOMAIN = "vendor.example";


    /**
     * Shared in-memory feature and office state; nothing in this class stores or reloads these
     * fields.
     */
    public static ArrayList<CustomFeature> customFeatures = new ArrayList<>();
    public static FeatureFlags featureFlags = new FeatureFlags();
    public static PortingStatus portingStatus = null;
    public static Boolean portingShown = false;
    public static OfficeHoursMap officeHours = new OfficeHoursMap();

    /**
     * Obtained once at class load; every persistent read and write below goes through it.
     */
    private static final WeaveEncryptedSharedPreference prefs = WeaveEncryptedSharedPreference.getInstance();
    /**
     * Kept only in memory: setPassword never writes it to the store, so it is null in a new
     * process until it is set again.
     */
    private static String virtualPassword;
    private static OfficeTypesEnum virtualOfficeTypesEnum;
    private static String virtualLocationUuid;
    private static String virtualAuthToken;
    private static String virtualWorkstationName;
    private static String virtualWorkstationPassword;
    private static String virtualEmployeeId;
    private static UrlEnum virtualUrlEnum;
    private static String virtualPracticeName;
    private static String virtualAppVersion;
    private static String virtualDeviceId;
    private static String virtualDeviceName;
    /**
     * Null means never set, and in that case isTestUser falls back to the token.
     */
    private static Boolean isTestUser;
    private static Boolean virtualWritebacksEnabled;
    private static Boolean virtualVmoEnabled;
    private static Boolean virtualCallFwdEnabled;

    private static String virtualSipDomain;
    private static String virtualSipProxy;

    public static String getUsername() {
        return  prefs.getUsername();
    }

    public static String getPassword() {
        return virtualPassword;
    }

    public static String getSipUser() {
        return  prefs.getSipUser();
    }

    public static String getSipPassword() {
        return  prefs.getSipPassword();
    }

    public static UrlEnum getUrlEnum() {
        // The first call loads the mode from the stored base-URL id and returns it unchanged.
        if (virtualUrlEnum == null) {
            virtualUrlEnum = UrlEnum.getEnum(prefs.getBaseUrlId());
        } else {
            // Later calls recheck the stored id. When it maps to CANADA_PRODUCTION_MODE, both the
            // store and the cache switch to US_PRODUCTION_MODE.
            if (UrlEnum.getEnum(prefs.getBaseUrlId()) == UrlEnum.CANADA_PRODUCTION_MODE) {
                setBaseUrlMode(UrlEnum.US_PRODUCTION_MODE);
            }
        }
        return virtualUrlEnum;
    }

    // A host may point the app at another server, e.g. a local stand-in ("http://localhost:PORT/");
    // unset, the URLs stay as they are.
    public static final String SERVER_SETTING = "nornevel.server";

    public static String getBaseUrl() {
        // When the system property is set, it replaces the mode's URL for every getBaseUrl
        // variant.
        return System.getProperty(SERVER_SETTING, getUrlEnum().getUrl());
    }

    public static String getBaseUrl(String baseUrlPath) {
        return getBaseUrl() + baseUrlPath;
    }
    public static String getBaseUrl(String baseUrlPath, Object... formatArgs) {
        // baseUrlPath is a format pattern: getBaseUrl("users/%s", "abc") appends "users/abc" to
        // the base.
        return getBaseUrl() + String.format(baseUrlPath, formatArgs);
    }

    public static String getSipAddress() {
        // String.format prints a null user or domain as the text "null".
        return String.format("%s@%s",getSipUser() , getSipDomain());

    }

    public static String getSipProxyAddress() {
        return String.format("%s@%s",getSipUser() , getSipProxy());
    }

    /* Volatile credentials which may change after login/refresh */

    public static String getWorkstationName() {
        // Workstation values reload only while null, so an empty stored string stays cached.
        if( virtualWorkstationName==null) {
            virtualWorkstationName=prefs.getWorkstationName();
        }
        return virtualWorkstationName;
    }

    public static String getWorkstationPassword() {
        if( virtualWorkstationPassword==null) {
            virtualWorkstationPassword=prefs.getWorkstationPwd();
        }
        return virtualWorkstationPassword;
    }

    public static String getWorkstationBasicAuth() {
        // Flag 2 is Base64.NO_WRAP, which keeps the header on one line: name "ws" and password
        // "pw" give "Basic d3M6cHc=".
        return "Basic " + Base64.encodeToString((getWorkstationName() + ":" + getWorkstationPassword()).getBytes(), 2);
    }

    public static String getAuthToken() {
        // A blank token, not only a null one, reloads from the store, and it keeps doing so on
        // each call until a non-blank token is found.
        if(StringUtils.isBlank(virtualAuthToken)) {
            virtualAuthToken = prefs.getAuthToken();
        }
        return virtualAuthToken;
    }

    public static void setAuthToken(String token) {
        // Stored before caching, so a new process still reads the new token through getAuthToken.
        prefs.setAuthToken(token);
        virtualAuthToken = token;
    }

    public static String getAuthTokenHeader() {
        // A null token yields "Bearer null".
        return "Bearer "+ getAuthToken();
    }

    public static String getLocationUuid() {
        if(StringUtils.isBlank(virtualLocationUuid)) {
            virtualLocationUuid = prefs.getLocationUuid();
        }
        return virtualLocationUuid;
    }

    public static OfficeTypesEnum getOfficeTypeEnum() {
        if (virtualOfficeTypesEnum == null) {
            // A null result from getEnumFromType is looked up again on the next call.
            virtualOfficeTypesEnum = OfficeTypesEnum.getEnumFromType(prefs.getOfficeTypeString());
        }
        return virtualOfficeTypesEnum;
    }

    public static String getPracticeName() {
        if(StringUtils.isBlank(virtualPracticeName))  virtualPracticeName = prefs.getPracticeName();
        return virtualPracticeName;
    }

    public static String getUsernameDisplay() {
        return prefs.getUsernameDisplay();
    }

    public static String getDeviceId() {
        // Lookup order is the cached field, then the store, then the platform ANDROID_ID. That ID
        // is saved, so later runs read it from the store.
        if(StringUtils.isBlank(virtualDeviceId)) {
            virtualDeviceId = prefs.getDeviceId();
            if(StringUtils.isBlank(virtualDeviceId)) {
                String device_id = Settings.Secure.getString(Weave.getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                prefs.setDeviceId(device_id);
                virtualDeviceId = device_id;
            }
        }

        return virtualDeviceId;
    }

    public static void setAppVersion(String appVersion) {
        prefs.setAppVersion(appVersion);
        virtualAppVersion = appVersion;
    }

    public static String getAppVersion() {
        if(StringUtils.isBlank(virtualAppVersion)) {
            virtualAppVersion = prefs.getAppVersion();
        }
        return virtualAppVersion;
    }

    public static String getDeviceName() {
        if(StringUtils.isBlank(virtualDeviceName)) {
            // Never stored: rebuilt in each process from manufacturer and model and cut to 32
            // characters by StringUtils.left.
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            virtualDeviceName = StringUtils.left(manufacturer + " " + model, 32);
        }
        return virtualDeviceName;
    }

    public static String getEmployeeId() {
        if(StringUtils.isBlank(virtualEmployeeId)) virtualEmployeeId = prefs.getEmployeeId();
        return virtualEmployeeId;
    }

    public static void setEmployeeId(String employeeId) {
        prefs.setEmployeeId(employeeId);
        virtualEmployeeId = employeeId;
    }

    public static void setUsernameDisplay(String usernameDisplay) {
        prefs.setUsernameDisplay(usernameDisplay);
    }

    public static void setBaseUrlMode(UrlEnum urlEnum) {
        // getUrlEnum also calls this, so its Canada-to-US switch is persisted too.
        prefs.setBaseUrlMode(urlEnum);
        virtualUrlEnum=urlEnum;
    }

    public static void setLocationUuid(String locationUuid) {
        prefs.setLocationUuid(locationUuid);
        virtualLocationUuid = locationUuid;
    }

    public static void setOfficeTypesEnum(OfficeTypesEnum officeTypesEnum) {
        prefs.setOfficeTypesEnum(officeTypesEnum);
        virtualOfficeTypesEnum = officeTypesEnum;
    }

    public static void setPracticeName(String practiceName) {
        prefs.setPracticeName(practiceName);
        virtualPracticeName = practiceName;
    }

    public static void setSipPassword(String sipPassword) {
        prefs.setSipPassword(sipPassword);
    }

    public static void setSipUser(String sipUser) {
        prefs.setSipUser(sipUser);
    }

    public static void setUsername(String username) {
        prefs.setUsername(username);
    }

    public static void setPassword(String password) {
        virtualPassword = password;
    }

    public static void setIsTestUser(boolean isTestUser) {
        // Memory only. A false value does not short-circuit isTestUser, which still checks the
        // token.
        CredentialPrefs.isTestUser = isTestUser;
    }

    public static void setWorkstationCredentials(String workstationName, String workstationPassword){
        prefs.setWorkstationCredentials(workstationName, workstationPassword);
        virtualWorkstationName=workstationName;
        virtualWorkstationPassword=workstationPassword;
    }

    public static void bufferVirtualValues() {
        // Warms the caches so later reads skip the store; getPassword only returns its field and
        // loads nothing.
        getPassword();
        getWorkstationName();
        getWorkstationPassword();
        getAuthToken();
        getLocationUuid();
    }
    public static boolean isTestUser() {
        // A true flag from setIsTestUser wins without touching the token.
        if(isTestUser != null && isTestUser == true ) {
            return true;
        } else {
            try {
                //part[1] is the payload
                String[] parts = getAuthToken().split("\\."); // Split auth by dots.
                String decodeToken = new String(Base64.decode(parts[1], Base64.URL_SAFE));
                // Compares the text between the payload's first "[" and first "]" with "501": a
                // payload holding [501] gives true, while [501,502] gives "501,502" and false. Any
                // of these throws and ends in the catch, giving false: a null token, a token with
                // no dot, bad Base64, or a payload without "]".
                return decodeToken.substring(decodeToken.indexOf("[") + 1, decodeToken.indexOf("]")).equals("501");
            } catch (Exception e) {
                return false;
            }
        }
    }

    public static void setWritebacksAllowed(boolean allowed) {
        prefs.setWritebacksAllowed(allowed);
        virtualWritebacksEnabled = allowed;
    }

    public static void setVmoEnabled(boolean enabled) {
        prefs.setVmoEnabled(enabled);
        virtualVmoEnabled = enabled;
    }

    public static void setCallFwdEnabled(boolean enabled) {
        prefs.setCallFwdEnabled(enabled);
        virtualCallFwdEnabled = enabled;
    }

    public static boolean isWritebacksEnabled() {
        // These Boolean flags are cached after the first read and reload only while the field is
        // null.
        if(virtualWritebacksEnabled == null) {
            virtualWritebacksEnabled = prefs.isWritebacksEnabled();
        }
        return virtualWritebacksEnabled;
    }

    public static boolean isVmoEnabled() {
        if(virtualVmoEnabled == null) {
            virtualVmoEnabled = prefs.isVmoEnabled();
        }
        return virtualVmoEnabled;
    }

    public static boolean isCallFwdEnabled() {
        if (virtualCallFwdEnabled == null) {
            virtualCallFwdEnabled = prefs.isCallFwdEnabled();
        }
        return virtualCallFwdEnabled;
    }

    public static void setSipDomain(String sipDomain) {
        prefs.setSipDomain(sipDomain);
        virtualSipDomain = sipDomain;
    }

    public static String getSipDomain() {
        if(virtualSipDomain == null) {
            virtualSipDomain = prefs.getSipDomain();
        }
        return virtualSipDomain;
    }

    public static void setSipProxy(String sipProxy) {
        prefs.setSipProxy(sipProxy);
        virtualSipProxy = sipProxy;
    }

    public static String getSipProxy() {
        if(virtualSipProxy == null) {
            virtualSipProxy = prefs.getSipProxy();
        }
        return virtualSipProxy;
    }

    /**
     * A null locationUuid means the current location, and a location missing from the token's map
     * is denied. The token is decoded again on every call.
     */
    public static Boolean hasAclPermission(int aclId, String locationUuid){
        AclList availableLocations = getAvailableLocations();
        if(locationUuid==null) locationUuid = getLocationUuid();

        ArrayList<Integer> values = availableLocations.ACLS.get(locationUuid);
        if(values==null){
            return false;
        }
        // A payload {"ACLS":{"loc":[10,11]}} grants Acl.FeatureFlagWrite_VALUE (11) for "loc" but
        // not UserWrite_VALUE (21).
        return values.contains(aclId);
    }

    public static AclList getAvailableLocations(){
        //decode jwt
        //part[1] is the payload
        final String payload = getAuthToken().substring(getAuthToken().indexOf('.') + 1,
                getAuthToken().indexOf('.', getAuthToken().indexOf('.') + 1));
        // Gson fills the AclList field named ACLS from the JSON key of the same name and ignores
        // other keys.
        String decodeToken = new String(Base64.decode(payload,Base64.DEFAULT));
        Gson gson = new Gson();
        AclList acl_obj = gson.fromJson(decodeToken, AclList.class);
        return acl_obj;
    }
    public static void saveMessagesTagsToPrefs(List<String> tags) {
        // Tags are stored per current location; duplicates collapse in the HashSet and the given
        // order is not kept.
        prefs.setMessagingTagIds(getLocationUuid(), new HashSet<String>(tags));
    }

    public static List<String> getMessageTagId() {
        Set<String> tagIds = prefs.getMessagingTagIds(getLocationUuid());
        // Returns a new list, so callers can change it without changing the stored set.
        return new ArrayList<String>(tagIds);
    }

    public static void setMessagesUnknownToPrefs(Boolean unknownFilter) {
        // This filter flag is also scoped to the current location uuid.
        prefs.setMessagingUnknownFilter(getLocationUuid(), unknownFilter);
    }

    public static Boolean isMessagesFilterUnknown() {
        return prefs.isMessageUnknownFilter(getLocationUuid());
    }

    public static String getDesktopBaseUrl() {
        // Uses the same system property as getBaseUrl, so when it is set both point at one server.
        return System.getProperty(SERVER_SETTING, "https://app.vendor.example");
    }
}
