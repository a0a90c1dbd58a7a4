// Endpoints of the stand-in server (see StubServer) for the lists and schedule areas: the smart lists (birthdays,
// overdue persons, collections) and their totals, text templates, follow-ups, the quick fill list, the day's
// appointments, practitioners, manual templates and mass texts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.StubServer.Reply;

import static stubserver.Data.is;
import static stubserver.Data.str;

final class ListsScheduleRoutes {
    private ListsScheduleRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data();

        // birthdays falling on the days [today + start_day, today + start_day + days_ahead), filter "key~value"
        s.route("GET", "/mobile/v1/list/birthday_total", c -> Reply.data(count(birthdays(d, c).size())));
        s.route("GET", "/mobile/v2/list/birthday", c -> Reply.data(page(c, birthdays(d, c))));

        // overdue records due between days_back (none: no limit) and end_day days ago, with their person
        s.route("GET", "/mobile/v1/list/overdue_total", c -> Reply.data(count(overdues(d, c).size())));
        s.route("GET", "/mobile/v2/list/overdue", c -> Reply.data(page(c, overdues(d, c))));

        // collections owing in the applies_to bucket (aging_0to30 -> aging0to30); the total is that bucket's sum
        s.route("GET", "/mobile/v1/list/collection_total", c -> {
            List<JsonObject> owing = collections(d, c);
            JsonObject o = new JsonObject();
            o.addProperty("count", owing.size());
            o.addProperty("total", owing.stream().mapToDouble(x -> Double.parseDouble(str(x, bucket(c)))).sum());
            return Reply.data(o);
        });
        s.route("GET", "/mobile/v2/list/collections", c -> Reply.data(page(c, collections(d, c))));
        s.route("GET", "/mobile/v1/settings/texttemplates", c -> Reply.data(d.root.getAsJsonObject("textTemplates").get(c.locationID())));

        // filters "key~value" (completed, handled, dismissed), ordered by dt_when or -dt_when
        s.route("GET", "/mobile/v1/followups/list", c -> {
            List<String> filters = all(c, "filter");
            Predicate<JsonObject> ok = x -> filters.stream().allMatch(f -> !f.contains("~")
                    || String.valueOf(is(x, f.split("~", 2)[0])).equals(f.split("~", 2)[1]));
            Comparator<JsonObject> when = Comparator.comparing(x -> str(x, "dtWhen"));
            List<JsonObject> found = d.at("followups", c.locationID(), ok).stream()
                    .sorted(c.q("order_by", "").startsWith("-") ? when.reversed() : when).collect(Collectors.toList());
            return Reply.data(page(c, found.stream().map(f -> withPerson(d, f)).collect(Collectors.toList())));
        });
        // a follow-up without ID is new; one with an ID replaces the fields sent
        s.route("POST", "/mobile/v1/followups", c -> {
            JsonObject b = c.body();
            String id = str(b, "ID");
            JsonObject f = id.isEmpty() ? null : d.first("followups", x -> id.equals(str(x, "ID")));
            if (f == null) {
                if (str(b, "personID").isEmpty()) throw new StubServer.Fail(400, "personID is required");
                f = new JsonObject();
                f.addProperty("ID", Data.newId());
                f.addProperty("locationID", c.locationID());
                d.list("followups").add(f);
            }
            for (String k : b.keySet()) if (!k.equals("ID") && !k.equals("person")) f.add(k, b.get(k));
            return Reply.empty();
        });
        s.route("POST", "/mobile/v1/followups/{id}/complete", c -> {
            JsonObject f = followup(d, c);
            f.addProperty("completed", true);
            f.addProperty("handled", true);
            f.addProperty("completedAt", OffsetDateTime.now().toString());
            return Reply.empty();
        });
        s.route("DELETE", "/mobile/v1/followups/{id}", c -> {
            d.list("followups").remove(followup(d, c));
            return Reply.empty();
        });

        // the location's quick fill entries with their persons; add / update take {personID, note}
        s.route("GET", "/mobile/v1/quickfill/list", c -> Reply.data(d.at("quickfill", c.locationID(), x -> true).stream()
                .map(q -> withPerson(d, q)).collect(Collectors.toList())));
        s.route("POST", "/mobile/v1/quickfill/list", c -> {
            JsonObject b = c.body();
            String loc = c.locationID(), id = str(b, "personID");
            if (d.first("persons", x -> id.equals(str(x, "personID")) && loc.equals(str(x, "locationID"))) == null)
                throw new StubServer.Fail(404, "No such person");
            if (!d.at("quickfill", loc, x -> id.equals(str(x, "personID"))).isEmpty())
                throw new StubServer.Fail(409, "Already on quick fill");
            JsonObject q = new JsonObject();
            q.addProperty("personID", id);
            q.addProperty("locationID", loc);
            q.addProperty("note", str(b, "note"));
            q.addProperty("entryType", "manual");
            d.list("quickfill").add(q);
            return Reply.empty();
        });
        s.route("PUT", "/mobile/v1/quickfill/list/{personId}", c -> {
            quickfill(d, c).addProperty("note", str(c.body(), "note"));
            return Reply.empty();
        });
        s.route("DELETE", "/mobile/v1/quickfill/list/{personId}", c -> {
            d.list("quickfill").remove(quickfill(d, c));
            return Reply.empty();
        });

        // {text, recipients: [{personID, mobilePhone}]}: one outgoing text each, kept under "sms"
        s.route("POST", "/mobile/v1/sms/mass", c -> {
            JsonObject b = c.body();
            String loc = c.locationID();
            if (str(b, "text").isEmpty() || !b.has("recipients") || b.getAsJsonArray("recipients").size() == 0)
                throw new StubServer.Fail(400, "text and recipients are required");
            for (JsonElement r : b.getAsJsonArray("recipients")) {
                JsonObject m = new JsonObject();
                m.addProperty("id", Data.newId());
                m.addProperty("locationID", loc);
                m.addProperty("personID", str(r.getAsJsonObject(), "personID"));
                m.addProperty("number", str(r.getAsJsonObject(), "mobilePhone"));
                m.addProperty("direction", "outbound");
                m.addProperty("body", str(b, "text"));
                m.addProperty("mass", true);
                m.addProperty("createdAt", OffsetDateTime.now().toString());
                d.list("sms").add(m);
            }
            return Reply.empty();
        });
    }

    /** Every value of a query parameter that is sent more than once. */
    static List<String> all(StubServer.Call c, String name) {
        String q = c.exchange.getRequestURI().getRawQuery();
        return q == null ? List.of() : java.util.Arrays.stream(q.split("&")).map(p -> p.split("=", 2))
                .filter(kv -> kv[0].equals(name) && kv.length > 1)
                .map(kv -> java.net.URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8)).collect(Collectors.toList());
    }

    static JsonObject count(int n) {
        JsonObject o = new JsonObject();
        o.addProperty("count", n);
        o.addProperty("total", n);
        return o;
    }

    /** limit / skip applied to a list. */
    static JsonArray page(StubServer.Call c, List<JsonObject> all) {
        JsonArray out = new JsonArray();
        all.stream().skip(Long.parseLong(c.q("skip", "0"))).limit(Long.parseLong(c.q("limit", "1000"))).forEach(out::add);
        return out;
    }

    static Predicate<JsonObject> filter(StubServer.Call c) {
        String f = c.q("filter", "");
        return f.contains("~") ? x -> str(x, f.split("~", 2)[0]).equals(f.split("~", 2)[1]) : x -> true;
    }

    static List<JsonObject> birthdays(Data d, StubServer.Call c) {
        LocalDate from = LocalDate.now().plusDays(Long.parseLong(c.q("start_day", "0")));
        long ahead = Long.parseLong(c.q("days_ahead", "1"));
        return d.at("persons", c.locationID(), filter(c).and(x -> {
            if (str(x, "birthday").length() < 10) return false;
            MonthDay md = MonthDay.from(LocalDate.parse(str(x, "birthday").substring(0, 10)));
            for (long i = 0; i < ahead; i++) if (MonthDay.from(from.plusDays(i)).equals(md)) return true;
            return false;
        })).stream().sorted(Comparator.comparing(x -> MonthDay.from(LocalDate.parse(str(x, "birthday").substring(0, 10)))))
                .collect(Collectors.toList());
    }

    static List<JsonObject> overdues(Data d, StubServer.Call c) {
        long end = Long.parseLong(c.q("end_day", "0"));
        String back = c.q("days_back", "");
        return d.at("overdues", c.locationID(), x -> {
            long days = ChronoUnit.DAYS.between(LocalDate.parse(str(x, "dueForCC").substring(0, 10)), LocalDate.now());
            return days >= end && (back.isEmpty() || days < Long.parseLong(back));
        }).stream().map(o -> withPerson(d, o)).filter(o -> o.has("person") && filter(c).test(o.getAsJsonObject("person")))
                .collect(Collectors.toList());
    }

    static String bucket(StubServer.Call c) {
        return c.q("applies_to", "aging_0to30").replace("_", "");
    }

    static List<JsonObject> collections(Data d, StubServer.Call c) {
        return d.at("collections", c.locationID(), x -> Double.parseDouble(str(x, bucket(c)).isEmpty() ? "0" : str(x, bucket(c))) > 0)
                .stream().map(o -> withPerson(d, o)).collect(Collectors.toList());
    }

    /** A copy of a record with its person (by personID) under "person". */
    static JsonObject withPerson(Data d, JsonObject o) {
        JsonObject copy = o.deepCopy();
        JsonObject p = d.first("persons", x -> str(x, "personID").equals(str(o, "personID")));
        if (p != null) copy.add("person", p.deepCopy());
        return copy;
    }

    static JsonObject followup(Data d, StubServer.Call c) {
        String loc = c.locationID();
        JsonObject f = d.first("followups", x -> c.param("id").equals(str(x, "ID")) && loc.equals(str(x, "locationID")));
        if (f == null) throw new StubServer.Fail(404, "No such follow-up");
        return f;
    }

    static JsonObject quickfill(Data d, StubServer.Call c) {
        List<JsonObject> q = d.at("quickfill", c.locationID(), x -> c.param("personId").equals(str(x, "personID")));
        if (q.isEmpty()) throw new StubServer.Fail(404, "Not on quick fill");
        return q.get(0);
    }
}
