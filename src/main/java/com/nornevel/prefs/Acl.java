/*
 * Integer permission ids grouped by number range. CredentialPrefs.hasAclPermission looks them up
 * in the per-location id lists decoded from the auth token.
 */
package com.nornevel.prefs;

public final class Acl {
  /**
   * <code>Unknown = 0;</code>
   */
  public static final int Unknown_VALUE = 0;

  /**
   * <code>FeatureFlagRead = 10;</code>
   */
  public static final int FeatureFlagRead_VALUE = 10;
  /**
   * <code>FeatureFlagWrite = 11;</code>
   */
  public static final int FeatureFlagWrite_VALUE = 11;
  /**
   * <code>FeatureFlagCreate = 12;</code>
   */
  public static final int FeatureFlagCreate_VALUE = 12;

  public static final int UserDelete_VALUE = 20;
  public static final int UserWrite_VALUE = 21;

  public static final int SyncAppInstallAdvanced_VALUE = 203;

  public static final int WriteLocations_VALUE = 500;


  /**
   * This group is declared out of numeric order but covers every id from 400 to 405.
   */
  public static final int CallRecordingSettingWrite_VALUE = 400;
  public static final int CallFowardingSettingWrite_VALUE = 402;
  public static final int CallRecordingRead_VALUE = 401;
  public static final int NotAuthorizedSettingWrite_VALUE = 405;
  public static final int OfficeHoursSettingWrite_VALUE = 403;
  public static final int VoicemailOverrideWrite_VALUE = 404;

}
