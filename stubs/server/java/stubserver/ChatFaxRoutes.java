// Endpoints of the stand-in server (see StubServer) for team chat and fax: the chat token (the chat service itself
// is the com.twilio.chat stand-in), the fax history, a fax's document, forwarding, deleting, the office's fax
// number and uploaded pages (a new fax's pictures).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Comparator;

import stubserver.StubServer.Reply;

import static stubserver.Data.str;

final class ChatFaxRoutes {
    private ChatFaxRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data();

        // {jwt, users}: an unsigned JWT whose grants.identity is the user's id, and the users of the current location
        s.route("GET", "/mobile/v1/chat/auth", c -> {
            String loc = c.locationID();
            JsonObject grants = new JsonObject(), payload = new JsonObject();
            grants.addProperty("identity", str(c.user, "userID"));
            payload.add("grants", grants);
            payload.addProperty("exp", System.currentTimeMillis() / 1000 + 3600);
            JsonObject auth = new JsonObject();
            auth.addProperty("jwt", b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(payload.toString()) + ".");
            JsonArray users = new JsonArray();
            for (JsonObject u : d.all("users", u -> u.has("acls") && u.getAsJsonObject("acls").has(loc)))
                users.add(Data.pick(u, "userID", "firstName", "lastName"));
            auth.add("users", users);
            return Reply.data(auth);
        });

        // limit, skip, direction (receive | sent; the data says "send"), newest first
        s.route("GET", "/mobile/v1/fax", c -> {
            String direction = "sent".equals(c.q("direction", "receive")) ? "send" : c.q("direction", "receive");
            JsonArray out = new JsonArray();
            d.at("faxes", c.locationID(), x -> direction.equals(str(x, "direction"))).stream()
                    .sorted(Comparator.comparing((JsonObject x) -> str(x, "CreatedAt")).reversed())
                    .skip(Long.parseLong(c.q("skip", "0"))).limit(Long.parseLong(c.q("limit", "50")))
                    .forEach(x -> out.add(Data.pick(x, "ID", "CreatedAt", "FromDID", "ToDID", "ViewedCount", "ErrDesc", "Status", "MediaID")));
            return Reply.data(out);
        });
        s.route("GET", "/mobile/v1/fax/did", c -> {
            JsonObject n = d.first("faxNumbers", x -> c.locationID().equals(str(x, "locationID")));
            if (n == null) throw new StubServer.Fail(404, "No fax number for this location");
            return Reply.data(Data.pick(n, "DID"));
        });
        // the fax's document; viewing counts it as viewed
        s.route("GET", "/mobile/v1/fax/{faxId}", c -> {
            JsonObject fax = fax(d, c);
            JsonObject media = d.first("faxMedia", x -> str(fax, "MediaID").equals(str(x, "MediaID")));
            if (media == null) throw new StubServer.Fail(404, "No document for this fax");
            fax.addProperty("ViewedCount", fax.has("ViewedCount") ? fax.get("ViewedCount").getAsInt() + 1 : 1);
            return Reply.bytes(str(media, "type"), Base64.getDecoder().decode(str(media, "content")));
        });
        s.route("DELETE", "/mobile/v1/fax/{faxId}", c -> {
            d.list("faxes").remove(fax(d, c));
            return Reply.empty();
        });
        // {to, media_id}: a sent fax from the office's number
        s.route("POST", "/mobile/v1/fax", c -> {
            String to = str(c.body(), "to").replaceAll("\\D", ""), mediaId = str(c.body(), "media_id");
            JsonObject n = d.first("faxNumbers", x -> c.locationID().equals(str(x, "locationID")));
            if (to.length() < 10) throw new StubServer.Fail(400, "Invalid fax number");
            if (n == null || d.first("faxMedia", x -> mediaId.equals(str(x, "MediaID"))) == null)
                throw new StubServer.Fail(404, "No such document");
            JsonObject fax = new JsonObject();
            fax.addProperty("ID", Data.newId());
            fax.addProperty("locationID", c.locationID());
            fax.addProperty("direction", "send");
            fax.addProperty("CreatedAt", java.time.Instant.now().toString());
            fax.addProperty("FromDID", str(n, "DID"));
            fax.addProperty("ToDID", to);
            fax.addProperty("ViewedCount", 0);
            fax.addProperty("ErrDesc", "");
            fax.addProperty("Status", "sent");
            fax.addProperty("MediaID", mediaId);
            d.list("faxes").add(fax);
            return Reply.empty();
        });
        // multipart: files (the pages, one picture each); the new document's ID, to forward it from
        s.route("POST", "/mobile/v1/fax/media", c -> {
            c.locationID();
            java.util.List<byte[]> files = new java.util.ArrayList<>();
            MessagingRoutes.multipart(c, new java.util.HashMap<>(), files);
            if (files.isEmpty()) throw new StubServer.Fail(400, "No pages");
            JsonObject media = new JsonObject();
            media.addProperty("MediaID", Data.newId());
            media.addProperty("type", "image/jpeg");
            JsonArray pages = new JsonArray();
            for (byte[] f : files) pages.add(Base64.getEncoder().encodeToString(f));
            media.add("pages", pages);
            d.list("faxMedia").add(media);
            JsonObject out = new JsonObject();
            out.addProperty("ID", str(media, "MediaID"));
            return Reply.data(out);
        });
    }

    /** The current location's fax of the path's faxId; 404 otherwise. */
    private static JsonObject fax(Data d, StubServer.Call c) {
        JsonObject fax = d.first("faxes", x -> c.param("faxId").equals(str(x, "ID")) && c.locationID().equals(str(x, "locationID")));
        if (fax == null) throw new StubServer.Fail(404, "No such fax");
        return fax;
    }

    private static String b64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
