// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

import org.json.JSONObject;

public class ContainerNode {
    final JSONObject json;

    ContainerNode(JSONObject json) {
        this.json = json;
    }
}
