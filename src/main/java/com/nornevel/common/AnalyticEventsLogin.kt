/*
 * Names the login analytics events, including the biometric toggles and the biometric session
 * refresh.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsLogin(val event: String) {
    LoginSuccess("login_success"),
    LoginFailed("login_failed"),
    BiometricsEnabled("login_biometrics_turned_on"),
    BiometricsDisabled("login_biometrics_turned_off"),
    BiometricRefresh("login_biometric_session_refresh"),
}
