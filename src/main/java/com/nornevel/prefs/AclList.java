/*
 * Gson target for the token payload: location uuid mapped to granted ids.
 */
package com.nornevel.prefs;

import java.util.ArrayList;
import java.util.HashMap;

public class AclList {
  public HashMap<String, ArrayList<Integer>> ACLS;
}
