/*
 * Contract for form fields that can check and report their own validity.
 */
package com.nornevel.common.view;

public interface ValidationView {

    public boolean isValid();

    public void checkValidation();
}
