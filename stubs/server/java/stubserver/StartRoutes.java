// Endpoints of the stand-in server (see StubServer) for the app's start path: login and token refresh, the calls
// LoginHelperRx makes after login, the header's voicemail-override and forwarding state, the dashboard badge
// counts, person photos and the person list.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import stubserver.StubServer.Reply;

import static stubserver.Data.is;
import static stubserver.Data.str;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data();

        // {username, password[, workstation_slug]} -> {data: JWT}; 401 is what LoginHelperRx.loginFailure reads as a bad password
        s.open("POST", "/mobile/login", c -> {
            JsonObject b = c.body();
            JsonObject u = d.first("users", x -> str(x, "username").equalsIgnoreCase(str(b, "username")));
            if (u == null || !str(u, "password").equals(str(b, "password")))
                throw new StubServer.Fail(401, "Invalid username or password");
            return token(s, u);
        });
        s.route("POST", "/mobile/refreshToken", c -> token(s, c.user));
        // {email}: a reset is recorded for a known user, 404 otherwise
        s.open("POST", "/mobile/users/resetPassword", c -> {
            String email = str(c.body(), "email");
            JsonObject u = d.first("users", x -> email.equalsIgnoreCase(str(x, "email")) || email.equalsIgnoreCase(str(x, "username")));
            if (email.isEmpty() || u == null) throw new StubServer.Fail(404, "No user with that email");
            JsonObject reset = new JsonObject();
            reset.addProperty("userID", str(u, "userID"));
            reset.addProperty("at", System.currentTimeMillis());
            d.list("passwordResets").add(reset);
            return Reply.empty();
        });

        // the locations the user holds ACL entries for
        s.route("GET", "/mobile/v1/locations", c -> {
            Set<String> ids = c.user.has("acls") ? c.user.getAsJsonObject("acls").keySet() : new HashSet<>();
            JsonArray out = new JsonArray();
            for (JsonObject l : d.all("locations", l -> ids.contains(str(l, "locationID"))))
                out.add(Data.pick(l, "slug", "name", "locationID", "vertical", "verticalID"));
            return Reply.data(out);
        });
        s.route("POST", "/mobile/v2/users/search", c -> {
            String name = str(c.body(), "username");
            JsonObject u = d.first("users", x -> str(x, "username").equalsIgnoreCase(name));
            if (u == null) throw new StubServer.Fail(404, "No such user");
            return Reply.data(Data.pick(u, "userID", "firstName", "lastName", "username", "type", "status"));
        });
        // {device_name, device_type, do_not_disturb_enabled} is kept as the device; the answer is the user's SIP profile
        s.route("PUT", "/mobile/v1/sipProfile/device/{deviceID}", c -> {
            String loc = c.locationID();
            if (!c.user.has("sip")) throw new StubServer.Fail(404, "No phone profile for this user");
            JsonObject dev = d.first("devices", x -> c.param("deviceID").equals(str(x, "deviceID")));
            if (dev == null) {
                dev = new JsonObject();
                dev.addProperty("id", Data.newId());
                dev.addProperty("deviceID", c.param("deviceID"));
                d.list("devices").add(dev);
            }
            for (String k : c.body().keySet()) dev.add(k, c.body().get(k));
            dev.addProperty("userID", str(c.user, "userID"));
            dev.addProperty("locationID", loc);
            JsonObject sip = c.user.getAsJsonObject("sip").deepCopy();
            sip.addProperty("id", str(dev, "id"));
            return Reply.data(sip);
        });
        locationField(s, "/mobile/v1/client-api/settings", "practiceSettings", new JsonArray());
        locationField(s, "/mobile/v1/features", "features", new JsonArray());
        locationField(s, "/mobile/v1/onboarding/office_porting_task", "portingTasks", new JsonArray());
        locationField(s, "/mobile/v1/featureflags", "featureFlags", new JsonObject());
        locationField(s, "/mobile/v1/settings/officehours", "officeHours", new JsonObject());
        locationField(s, "/mobile/v2/settings/voicemailoverride", "voicemailOverride", new JsonObject());
        locationField(s, "/mobile/v2/forwarding_numbers", "forwarding", new JsonObject());
        // {token, name, tokenType}: one registration a device, replaced on each call
        s.route("POST", "/mobile/v1/pushnotifications/register/{deviceID}", c -> {
            String loc = c.locationID();
            JsonObject reg = c.body().deepCopy();
            reg.addProperty("deviceID", c.param("deviceID"));
            reg.addProperty("userID", str(c.user, "userID"));
            reg.addProperty("locationID", loc);
            d.list("pushRegistrations").remove(d.first("pushRegistrations", x -> c.param("deviceID").equals(str(x, "deviceID"))));
            d.list("pushRegistrations").add(reg);
            return Reply.empty();
        });
        // 426 (update required) below the data's minAndroidVersion
        s.route("GET", "/mobile/os/android/version/{version}", c -> {
            if (older(c.param("version"), str(d.root, "minAndroidVersion")))
                throw new StubServer.Fail(426, "Update required");
            return Reply.empty();
        });

        // badge counts
        s.route("GET", "/mobile/v2/call_logs/unviewed_missed_count", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("count", d.at("callLogs", c.locationID(), x -> "inbound".equals(str(x, "direction"))
                    && (!x.has("answeredAt") || x.get("answeredAt").isJsonNull()) && !is(x, "viewed")).size());
            return Reply.data(o);
        });
        s.route("GET", "/mobile/v2/voicemail/count", c -> {
            List<JsonObject> all = d.at("voicemails", c.locationID(), x -> !is(x, "deleted"));
            String box = str(c.user.getAsJsonObject("sip"), "mailbox");
            Predicate<JsonObject> mine = x -> !box.isEmpty() && box.equals(str(x, "mailboxID"));
            JsonObject o = new JsonObject();
            o.addProperty("total", all.size());
            o.addProperty("unreadTotal", all.stream().filter(x -> !is(x, "markedRead")).count());
            o.addProperty("workstation", all.stream().filter(mine).count());
            o.addProperty("unread_workstation", all.stream().filter(mine).filter(x -> !is(x, "markedRead")).count());
            return Reply.data(o);
        });
        s.route("GET", "/mobile/v1/fax/count", c -> {
            String direction = c.q("direction", "");
            boolean unviewed = Boolean.parseBoolean(c.q("unviewed", "false"));
            JsonObject o = new JsonObject();
            o.addProperty("Count", d.at("faxes", c.locationID(), x -> (direction.isEmpty() || direction.equals(str(x, "direction")))
                    && (!unviewed || !x.has("ViewedCount") || x.get("ViewedCount").getAsInt() == 0)).size());
            return Reply.data(o);
        });
        // unread = inbound texts still "new"; count = the threads (patient numbers) holding one
        s.route("GET", "/mobile/v2/sms/unread", c -> {
            List<JsonObject> unread = d.at("sms", c.locationID(), x -> "new".equals(str(x, "status")) && !is(x, "isOutbound") && !is(x, "deleted"));
            JsonObject o = new JsonObject();
            o.addProperty("count", unread.stream().map(x -> str(x, "patientSmsNumber")).distinct().count());
            o.addProperty("unreadTexts", unread.size());
            return Reply.data(o);
        });

        // photos are held as Base64 PNGs under "photos", keyed by person or user id
        s.route("GET", "/photo/v1/person/{id}", c -> {
            JsonObject photos = d.root.getAsJsonObject("photos");
            if (photos == null || !photos.has(c.param("id"))) throw new StubServer.Fail(404, "No photo");
            return Reply.bytes("image/png", Base64.getDecoder().decode(photos.get(c.param("id")).getAsString()));
        });
        // limit, skip, order (first_name | last_name), status ("" = any, "key~value" = a field's value, else the status),
        // query (names, email, or digits of a phone number)
        s.route("GET", "/mobile/v1/persons", c -> {
            String status = c.q("status", ""), query = c.q("query", "").toLowerCase(), digits = query.replaceAll("\\D", "");
            Predicate<JsonObject> statusOk = status.isEmpty() ? x -> true : status.contains("~")
                    ? x -> str(x, status.split("~", 2)[0]).equals(status.split("~", 2)[1])
                    : x -> status.equalsIgnoreCase(str(x, "status"));
            Predicate<JsonObject> queryOk = x -> query.isEmpty()
                    || (str(x, "firstName") + " " + str(x, "lastName") + " " + str(x, "preferredName") + " " + str(x, "email")).toLowerCase().contains(query)
                    || digits.length() >= 3 && List.of("mobilePhone", "homePhone", "workPhone").stream().map(f -> str(x, f).replaceAll("\\D", ""))
                    .anyMatch(p -> !p.isEmpty() && (p.contains(digits) || digits.endsWith(p)));
            String[] keys = "first_name".equals(c.q("order", "")) ? new String[]{"firstName", "lastName"} : new String[]{"lastName", "firstName"};
            JsonArray out = new JsonArray();
            d.at("persons", c.locationID(), statusOk.and(queryOk)).stream()
                    .sorted(Comparator.comparing(x -> (str(x, keys[0]) + " " + str(x, keys[1])).toLowerCase()))
                    .skip(Long.parseLong(c.q("skip", "0"))).limit(Long.parseLong(c.q("limit", "50"))).forEach(out::add);
            return Reply.data(out);
        });
    }

    private static Reply token(StubServer s, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("data", s.token(user));
        return Reply.json(200, o);
    }

    /** GET path answers {data: the current location's field}, or the given empty value when it has none. */
    private static void locationField(StubServer s, String path, String field, JsonElement none) {
        s.route("GET", path, c -> Reply.data(c.location().has(field) ? c.location().get(field) : none));
    }

    /** Whether dotted version a is below b (1.9 < 1.10); a blank b sets no minimum. */
    static boolean older(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }
}
