// Endpoints of the stand-in server (see StubServer) for the phone section: call history (all and missed, paged by
// the last start time shown), voicemails (paged by count; mark read, delete, the recording), call recordings and the
// location's extensions (transfer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer.Reply;

import static stubserver.Data.is;
import static stubserver.Data.str;

final class PhoneRoutes {
    private PhoneRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data();

        // limit, end ("MM-dd-yyyy HH:mm:ss" in the device's zone: the start of the last call shown): newest first
        s.route("GET", "/mobile/v2/call_logs", c -> callLogs(c, d, x -> true));
        s.route("GET", "/mobile/v2/missed_call_logs", c -> callLogs(c, d, x -> "inbound".equals(str(x, "direction"))
                && (!x.has("answeredAt") || x.get("answeredAt").isJsonNull())));
        s.route("GET", "/mobile/v1/call_log/{channelID}", c -> Reply.data(callLog(c, d)));
        s.route("GET", "/call_log/{channelID}/file", c -> {
            JsonObject log = d.first("callLogs", x -> c.param("channelID").equals(str(x, "channelID")));
            if (log == null || !log.has("callRecording")) throw new StubServer.Fail(404, "No recording");
            return Reply.bytes("audio/mpeg", str(log.getAsJsonObject("callRecording"), "recordingPath").getBytes(StandardCharsets.UTF_8));
        });

        // limit, skip: newest first, each with the person whose phone number called
        s.route("GET", "/mobile/v1/voicemail", c -> {
            String loc = c.locationID();
            JsonArray out = new JsonArray();
            d.at("voicemails", loc, x -> !is(x, "deleted")).stream()
                    .sorted(Comparator.comparing((JsonObject x) -> str(x, "createdAt")).reversed())
                    .skip(Long.parseLong(c.q("skip", "0"))).limit(Long.parseLong(c.q("limit", "40")))
                    .forEach(x -> {
                        JsonObject v = x.deepCopy();
                        v.remove("deleted");
                        JsonObject p = person(d, loc, str(x, "callerNumber"));
                        if (p != null) v.add("person", p);
                        out.add(v);
                    });
            return Reply.data(out);
        });
        // {markedRead}
        s.route("PUT", "/mobile/v1/voicemail/{messageID}", c -> {
            JsonObject v = voicemail(c, d);
            if (c.body().has("markedRead")) v.addProperty("markedRead", c.body().get("markedRead").getAsBoolean());
            return Reply.empty();
        });
        s.route("DELETE", "/mobile/v1/voicemail/{messageID}", c -> {
            voicemail(c, d).addProperty("deleted", true);
            return Reply.empty();
        });
        s.route("GET", "/mobile/v1/voicemail/{messageID}/download", c ->
                Reply.bytes("audio/mpeg", str(voicemail(c, d), "mediaFilePath").getBytes(StandardCharsets.UTF_8)));

        // the location's phone extensions, a bare array (no envelope)
        s.route("GET", "/extensions", c -> {
            JsonArray out = new JsonArray();
            d.at("extensions", c.locationID(), x -> true).forEach(out::add);
            return Reply.json(200, out);
        });
    }

    private static Reply callLogs(StubServer.Call c, Data d, Predicate<JsonObject> test) {
        String end = c.q("end", "");
        Instant before = end.isEmpty() ? Instant.MAX : LocalDateTime.parse(end, DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm:ss"))
                .atZone(ZoneId.systemDefault()).toInstant();
        JsonArray out = new JsonArray();
        d.at("callLogs", c.locationID(), test).stream()
                .filter(x -> Instant.parse(str(x, "startAt")).isBefore(before))
                .sorted(Comparator.comparing((JsonObject x) -> str(x, "startAt")).reversed())
                .limit(Long.parseLong(c.q("limit", "50"))).forEach(out::add);
        return Reply.data(out);
    }

    private static JsonObject callLog(StubServer.Call c, Data d) {
        JsonObject log = d.first("callLogs", x -> c.locationID().equals(str(x, "locationID")) && c.param("channelID").equals(str(x, "channelID")));
        if (log == null) throw new StubServer.Fail(404, "No such call");
        return log;
    }

    private static JsonObject voicemail(StubServer.Call c, Data d) {
        JsonObject v = d.first("voicemails", x -> c.locationID().equals(str(x, "locationID"))
                && c.param("messageID").equals(str(x, "messageID")) && !is(x, "deleted"));
        if (v == null) throw new StubServer.Fail(404, "No such voicemail");
        return v;
    }

    /** The location's person with this phone number, or null. */
    static JsonObject person(Data d, String loc, String number) {
        String digits = number.replaceAll("\\D", "");
        List<JsonObject> found = d.at("persons", loc, x -> !digits.isEmpty() && List.of("mobilePhone", "homePhone", "workPhone")
                .stream().anyMatch(f -> digits.equals(str(x, f).replaceAll("\\D", ""))));
        return found.isEmpty() ? null : found.get(0);
    }
}
