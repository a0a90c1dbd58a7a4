/*
 * Declares an empty public class with no fields or methods.
 */
package com.nornevel.common.view;

public class DateRangeSelector {}
