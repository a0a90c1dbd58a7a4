/*
 * An empty class with no fields or methods.
 */
package com.nornevel.apps.phone.pages;

public class DirectoryFragment {
}
