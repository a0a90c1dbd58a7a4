/*
 * Two-method contract: implementers supply an App value and a flag for hiding a header.
 */
package com.nornevel.common;

import com.nornevel.apps.App;

public interface GlobalHeaderIndicator {

    App getAppFeature();

    boolean shouldHideHeader();
}
