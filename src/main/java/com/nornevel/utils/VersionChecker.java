/*
 * Declares an empty class with no fields or methods.
 */
package com.nornevel.utils;

public class VersionChecker
{
}
