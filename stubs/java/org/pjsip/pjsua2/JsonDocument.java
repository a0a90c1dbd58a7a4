// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class JsonDocument {
    private JSONObject root = new JSONObject();

    public void loadFile(String filename) throws Exception {
        root = new JSONObject(new String(Files.readAllBytes(Paths.get(filename)), StandardCharsets.UTF_8));
    }

    public ContainerNode getRootContainer() {
        return new ContainerNode(root);
    }
}
