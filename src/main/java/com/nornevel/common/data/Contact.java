/*
 * Package-private contact holder whose name is fixed at construction while the other fields stay
 * mutable.
 */
package com.nornevel.common.data;

import android.graphics.Bitmap;

class Contact {
    public String phoneNum;
    public String address;
    public Bitmap profilePic;
    public Group family;
    private final String name;

    public Contact(String name) {
        this.name = name;
    }
}
