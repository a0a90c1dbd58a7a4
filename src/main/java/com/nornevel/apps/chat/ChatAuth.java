/*
 * Holds a JWT string together with the users delivered alongside it.
 */
package com.nornevel.apps.chat;

import java.util.ArrayList;

// POJO for JWT
public class ChatAuth {

    public ArrayList<TwilioUser> users;
    public String jwt;

}
