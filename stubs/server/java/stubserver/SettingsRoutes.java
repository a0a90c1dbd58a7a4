// Endpoints of the stand-in server (see StubServer) for the settings, analytics and reviews areas: office hours,
// call forwarding, voicemail override and call recording writes, the media library, review settings, against the location's fields that StartRoutes reads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Reply;

import static stubserver.Data.str;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data();

        // a flat map of "<day>HoursStart"... to "HH:mm:ss"; a date-time (the app's "switched off" value) keeps its time of day
        s.route("POST", "/mobile/v1/settings/officehours", c -> {
            JsonObject hours = field(c.location(), "officeHours");
            for (String k : c.body().keySet()) {
                String v = str(c.body(), k);
                if (!k.matches("(sun|mon|tues|wednes|thurs|fri|satur)day\\w*(Start|Stop)") || !v.matches("(.*T)?\\d\\d:\\d\\d:\\d\\dZ?"))
                    throw new StubServer.Fail(400, "Bad office hours entry " + k);
                hours.addProperty(k, v.replaceAll("^.*T|Z$", ""));
            }
            return Reply.empty();
        });

        // forwarding: {activeNumber, forwardingNumbers: [{uuid, name, number}]}
        s.route("PUT", "/mobile/v1/settings/forwarding_numbers", c -> {
            JsonObject fwd = field(c.location(), "forwarding");
            String uuid = str(c.body(), "forward_to_number");
            if (!uuid.isEmpty() && forwardingNumber(fwd, uuid) == null) throw new StubServer.Fail(404, "No such forwarding number");
            if (uuid.isEmpty()) fwd.add("activeNumber", com.google.gson.JsonNull.INSTANCE);
            else fwd.addProperty("activeNumber", uuid);
            return Reply.empty();
        });
        s.route("POST", "/mobile/v1/forwarding_numbers", c -> {
            JsonObject n = checkedNumber(c.body());
            n.addProperty("uuid", Data.newId());
            numbers(field(c.location(), "forwarding")).add(n);
            return Reply.data(n);
        });
        s.route("PUT", "/location/forwarding/{uuid}/", c -> {
            JsonObject n = forwardingNumber(field(c.location(), "forwarding"), c.param("uuid"));
            if (n == null) throw new StubServer.Fail(404, "No such forwarding number");
            JsonObject edit = checkedNumber(c.body());
            n.add("name", edit.get("name"));
            n.add("number", edit.get("number"));
            return Reply.empty();
        });
        s.route("DELETE", "/mobile/v1/forwarding_numbers/{uuid}/", c -> {
            JsonObject fwd = field(c.location(), "forwarding");
            JsonObject n = forwardingNumber(fwd, c.param("uuid"));
            if (n == null) throw new StubServer.Fail(404, "No such forwarding number");
            if (c.param("uuid").equals(str(fwd, "activeNumber"))) throw new StubServer.Fail(409, "The number is in use");
            numbers(fwd).remove(n);
            return Reply.empty();
        });

        // {mediaID, enabled}: turning on needs one of the location's greetings; off keeps the greeting
        s.route("PUT", "/mobile/v2/settings/voicemailoverride", c -> {
            JsonObject vmo = field(c.location(), "voicemailOverride");
            boolean on = c.body().has("enabled") && c.body().get("enabled").getAsBoolean();
            String media = str(c.body(), "mediaID");
            JsonObject greeting = d.first("phoneMedia", x -> media.equals(str(x, "mediaID")) && str(x, "deletedAt").isEmpty());
            if (on && greeting == null) throw new StubServer.Fail(400, "A greeting is needed");
            if (greeting != null) vmo.add("voicemail", greeting.deepCopy());
            vmo.addProperty("enabled", on);
            return Reply.empty();
        });

        // call recording: {tenantID, locationID, value}; value is one of both, inbound, outbound, none
        s.route("GET", "/mobile/v1/settings/callrecordings/", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("locationID", c.locationID());
            o.addProperty("value", c.location().has("callRecording") ? str(c.location(), "callRecording") : "none");
            return Reply.data(o);
        });
        s.route("PUT", "/mobile/v2/settings/callrecordings", c -> {
            String v = str(c.body(), "value");
            if (!v.matches("both|inbound|outbound|none")) throw new StubServer.Fail(400, "Bad call recording value");
            c.location().addProperty("callRecording", v);
            return Reply.empty();
        });
        // auto-text rules: {data: {notificationSettings: {birthdays, appointments, missed_calls, reviews}}, response_time}
        s.route("GET", "/notifications/settings", c -> {
            long start = System.currentTimeMillis();
            JsonObject groups = new JsonObject();
            for (String type : new String[]{"birthdays", "appointments", "missed_calls", "reviews"}) groups.add(type, new JsonArray());
            for (JsonObject x : d.at("autoTextSettings", c.locationID(), x -> groups.has(str(x, "type"))))
                groups.getAsJsonArray(str(x, "type")).add(Data.pick(x, "id", "type", "name", "enabled", "template", "delivery", "send_before"));
            JsonObject data = new JsonObject(), o = new JsonObject();
            data.add("notificationSettings", groups);
            o.add("data", data);
            o.addProperty("response_time", System.currentTimeMillis() - start);
            return Reply.json(200, o);
        });
        // the whole rule is sent; its id and type stay the server's
        s.route("PUT", "/notifications/settings/{id}", c -> {
            JsonObject x = d.first("autoTextSettings", r -> c.param("id").equals(str(r, "id")) && c.locationID().equals(str(r, "locationID")));
            if (x == null) throw new StubServer.Fail(404, "No such setting");
            for (String k : new String[]{"name", "enabled", "template", "delivery", "send_before"}) if (c.body().has(k)) x.add(k, c.body().get(k));
            return Reply.empty();
        });
        // push settings: each kind with the user's own choice ("userNotificationSettings") or the kind's default
        s.route("GET", "/mobile/v1/userNotificationSettings/", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject k : d.all("notificationKinds", x -> true)) {
                JsonObject o = Data.pick(k, "id", "name", "description", "sendNotification");
                JsonObject mine = d.first("userNotificationSettings", x -> str(x, "id").equals(str(k, "id")) && str(x, "userID").equals(str(c.user, "userID")));
                if (mine != null) o.add("sendNotification", mine.get("sendNotification"));
                out.add(o);
            }
            return Reply.data(out);
        });
        s.route("POST", "/mobile/v1/userNotificationSettings", c -> {
            String id = str(c.body(), "id");
            if (d.first("notificationKinds", x -> id.equals(str(x, "id"))) == null) throw new StubServer.Fail(404, "No such notification setting");
            JsonObject mine = d.first("userNotificationSettings", x -> id.equals(str(x, "id")) && str(x, "userID").equals(str(c.user, "userID")));
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("id", id);
                mine.addProperty("userID", str(c.user, "userID"));
                d.list("userNotificationSettings").add(mine);
            }
            mine.addProperty("sendNotification", Data.is(c.body(), "sendNotification"));
            return Reply.empty();
        });
        registerMedia(s);
    }


    /** Media library (greetings): the location's "phoneMedia" records; "content" holds the audio as Base64. */
    static void registerMedia(StubServer s) {
        Data d = s.data();
        // newest first: the app takes the first entry after saving a recording as the new greeting
        s.route("GET", "/mobile/v2/settings/phonemedia", c -> {
            JsonArray out = new JsonArray();
            java.util.List<JsonObject> all = d.at("phoneMedia", c.locationID(), x -> str(x, "deletedAt").isEmpty());
            all.sort(java.util.Comparator.comparing((JsonObject x) -> java.time.Instant.parse(str(x, "createdAt"))).reversed());
            for (JsonObject x : all)
                out.add(Data.pick(x, "mediaID", "locationID", "mediaType", "filePath", "fileName", "contentType", "createdAt"));
            return Reply.data(out);
        });
        s.route("GET", "/mobile/v2/settings/phonemedia/{uuid}", c -> {
            JsonObject x = greeting(d, c);
            return Reply.bytes(str(x, "mediaType"), java.util.Base64.getDecoder().decode(str(x, "content")));
        });
        // multipart: media-file (the audio), file-name, and media-id when an existing greeting is replaced or renamed
        s.route("POST", "/mobile/v2/settings/phonemedia/", c -> {
            byte[] file = CoreRoutes.part(c, "media-file"), name = CoreRoutes.part(c, "file-name"), id = CoreRoutes.part(c, "media-id");
            if (file == null || file.length == 0 || name == null || name.length == 0) throw new StubServer.Fail(400, "A file and its name are needed");
            JsonObject x;
            if (id != null) {
                c.params.put("uuid", new String(id, java.nio.charset.StandardCharsets.UTF_8));
                x = greeting(d, c);
            } else {
                x = new JsonObject();
                x.addProperty("mediaID", Data.newId());
                x.addProperty("locationID", c.locationID());
                x.addProperty("createdAt", java.time.Instant.now().toString());
                d.list("phoneMedia").add(x);
            }
            String fileName = new String(name, java.nio.charset.StandardCharsets.UTF_8);
            x.addProperty("fileName", fileName);
            x.addProperty("filePath", "media/" + str(x, "mediaID") + "/" + fileName);
            x.addProperty("mediaType", "audio/mpeg");
            x.addProperty("contentType", "audio/mpeg");
            x.addProperty("content", java.util.Base64.getEncoder().encodeToString(file));
            return Reply.empty();
        });
        // 418: the greeting is the voicemail override's while it is on
        s.route("DELETE", "/mobile/v2/settings/phonemedia/{uuid}", c -> {
            JsonObject x = greeting(d, c), vmo = field(c.location(), "voicemailOverride");
            if (Data.is(vmo, "enabled") && vmo.has("voicemail") && vmo.get("voicemail").isJsonObject()
                    && str(x, "mediaID").equals(str(vmo.getAsJsonObject("voicemail"), "mediaID"))) throw new StubServer.Fail(418, "The greeting is in use");
            x.addProperty("deletedAt", java.time.Instant.now().toString());
            return Reply.empty();
        });

        // review settings: one record a location {reviewID, message, timeToSend (hours), autoText, siteOrder}
        s.route("GET", "/mobile/v1/notifications/settings/reviews", c -> {
            JsonObject x = d.first("reviewSettings", r -> c.locationID().equals(str(r, "locationID")));
            if (x == null) throw new StubServer.Fail(404, "No review settings");
            return Reply.data(Data.pick(x, "reviewID", "message", "timeToSend", "autoText", "siteOrder"));
        });
        Handler saveReviews = c -> {
            JsonObject x = d.first("reviewSettings", r -> c.locationID().equals(str(r, "locationID")));
            if (c.param("id") != null && (x == null || !c.param("id").equals(str(x, "reviewID")))) throw new StubServer.Fail(404, "No such review settings");
            if (str(c.body(), "siteOrder").isEmpty() || str(c.body(), "message").trim().isEmpty()) throw new StubServer.Fail(400, "A message and a site order are needed");
            if (x == null) {
                x = new JsonObject();
                x.addProperty("reviewID", Data.newId());
                x.addProperty("locationID", c.locationID());
                d.list("reviewSettings").add(x);
            }
            for (String k : new String[]{"message", "timeToSend", "autoText", "siteOrder"}) if (c.body().has(k)) x.add(k, c.body().get(k));
            return Reply.empty();
        };
        s.route("POST", "/mobile/v1/notifications/settings/reviews", saveReviews);
        s.route("PUT", "/mobile/v1/notifications/settings/reviews/{id}", saveReviews);
    }

    static JsonObject greeting(Data d, StubServer.Call c) {
        JsonObject x = d.first("phoneMedia", g -> c.param("uuid").equals(str(g, "mediaID")) && c.locationID().equals(str(g, "locationID")) && str(g, "deletedAt").isEmpty());
        if (x == null) throw new StubServer.Fail(404, "No such greeting");
        return x;
    }

    /** The location's object field, made when absent. */
    static JsonObject field(JsonObject location, String name) {
        if (!location.has(name) || !location.get(name).isJsonObject()) location.add(name, new JsonObject());
        return location.getAsJsonObject(name);
    }

    static JsonArray numbers(JsonObject fwd) {
        if (!fwd.has("forwardingNumbers") || !fwd.get("forwardingNumbers").isJsonArray()) fwd.add("forwardingNumbers", new JsonArray());
        return fwd.getAsJsonArray("forwardingNumbers");
    }

    static JsonObject forwardingNumber(JsonObject fwd, String uuid) {
        for (JsonElement e : numbers(fwd)) if (uuid.equals(str(e.getAsJsonObject(), "uuid"))) return e.getAsJsonObject();
        return null;
    }

    /** {name, number}: a name and at least ten digits. */
    static JsonObject checkedNumber(JsonObject b) {
        if (str(b, "name").trim().isEmpty() || str(b, "number").replaceAll("\\D", "").length() < 10)
            throw new StubServer.Fail(400, "A name and a ten-digit number are needed");
        return Data.pick(b, "name", "number");
    }
}
