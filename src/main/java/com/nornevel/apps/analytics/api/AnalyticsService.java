/*
 * Declares an empty analytics service interface that has no methods.
 */
package com.nornevel.apps.analytics.api;

public interface AnalyticsService {
}
