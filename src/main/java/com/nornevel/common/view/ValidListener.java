/*
 * Callback that ValidationField calls from setValidState with its new validity.
 */
package com.nornevel.common.view;

public interface ValidListener {

	public void validStateChanged(ValidationField validationField, boolean valid);
}
