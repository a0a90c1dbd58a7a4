// Endpoints of the stand-in server (see StubServer) for the analytics area: the call reports, worked out from the
// location's call logs ("callLogs") over whole days counted from today, the automated recall report (summary and
// list) from "recallContacts", and the practice analytics GraphQL query, resolved against "practiceAnalytics".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Reply;

import static stubserver.Data.str;

final class AnalyticsRoutes {
    private AnalyticsRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data();

        // each report groups the calls started in (by time of day) [today + start_interval, today + end_interval) days: [{key, count}]
        s.route("GET", "/reports/calls/placed", c -> report(c, d, x -> outbound(x), x -> byExtension(x)));
        s.route("GET", "/reports/calls/answered", c -> report(c, d, x -> !outbound(x) && answered(x), x -> byExtension(x)));
        s.route("GET", "/reports/calls/missed", c -> report(c, d, x -> !outbound(x) && !answered(x), x -> field("hour", hour(x))));
        s.route("GET", "/reports/calls/tracking", c -> report(c, d, x -> !outbound(x), x -> field("destination", str(x, "dialedNumber"))));
        s.route("GET", "/reports/calls/volume", c -> report(c, d, x -> !outbound(x), x -> field("hour", hour(x))));
        // callers whose number belongs to one of the location's persons are patients of record
        s.route("GET", "/reports/calls/source", c -> report(c, d, x -> !outbound(x),
                x -> field("patient_of_record", PhoneRoutes.person(d, str(x, "locationID"), str(x, "callerNumber")) != null)));
        // seconds from start to answer
        s.route("GET", "/reports/calls/rings", c -> report(c, d, x -> !outbound(x) && answered(x),
                x -> field("ring_duration", Duration.between(Instant.parse(str(x, "startAt")), Instant.parse(str(x, "answeredAt"))).getSeconds())));
        // whole minutes talked, inbound and outbound
        s.route("GET", "/reports/calls/duration", c -> report(c, d, x -> answered(x),
                x -> field("call_duration", Duration.between(Instant.parse(str(x, "answeredAt")), Instant.parse(str(x, "endAt"))).toMinutes())));

        // the location's recall contacts made between start and end ("yyyy-MM-ddTHH:mm:ss+hh:mm"), counted by status
        s.route("GET", "/mobile/v1/automated/recall/report/summary", c -> {
            JsonObject o = new JsonObject();
            for (String status : new String[]{"Success", "Attempted", "FailedAttempt"}) {
                o.addProperty(Character.toLowerCase(status.charAt(0)) + status.substring(1), recallContacts(c, d, status).size());
            }
            return Reply.data(o);
        });
        // the same contacts of one status (all when none is sent), each with its person and the person's recalls
        s.route("GET", "/mobile/v1/automated/recall/report", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject contact : recallContacts(c, d, c.query.get("status"))) {
                String id = str(contact, "personID");
                JsonObject person = d.first("persons", x -> id.equals(str(x, "personID")));
                if (person == null) continue;
                person = person.deepCopy();
                person.add("recall", array(d.all("recalls", x -> id.equals(str(x, "personID")))));
                JsonObject record = new JsonObject();
                record.add("person", person);
                record.add("lastContact", Data.pick(contact, "contactID", "personID", "dateCreated", "contactType", "contactStatus", "statusReason", "notifyType"));
                record.addProperty("status", str(contact, "status"));
                out.add(record);
            }
            return Reply.data(out);
        });

        // GraphQL: {query, variables, operationName}; the query's fields are read from the location's record
        s.route("POST", "/analytics/query", c -> {
            JsonObject b = c.body();
            String loc = c.locationID();
            JsonObject root = new JsonObject();
            root.add("location", d.first("practiceAnalytics", x -> loc.equals(str(x, "locationID"))));
            List<String> tokens = new ArrayList<>();
            Matcher m = Pattern.compile("\\$?\\w+|\"[^\"]*\"|[{}():]").matcher(str(b, "query"));
            while (m.find()) tokens.add(m.group());
            int start = tokens.indexOf("{");
            if (start < 0) throw new StubServer.Fail(400, "No selection in the query");
            JsonObject vars = b.has("variables") && b.get("variables").isJsonObject() ? b.getAsJsonObject("variables") : new JsonObject();
            JsonObject out = new JsonObject();
            out.add("data", resolve(selection(tokens, new int[]{start}), root, "Query", vars));
            return Reply.json(200, out);
        });
    }

    // ---- call reports

    private static Reply report(StubServer.Call c, Data d, Predicate<JsonObject> test, Function<JsonObject, JsonObject> key) {
        LocalDate today = LocalDate.now();
        LocalDate from = today.plusDays(Integer.parseInt(c.q("start_interval", "0")));
        LocalDate to = today.plusDays(Integer.parseInt(c.q("end_interval", "1")));
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        List<JsonObject> calls = d.at("callLogs", c.locationID(), test);
        calls.sort(Comparator.comparing(x -> local(str(x, "startAt")).toLocalTime()));
        for (JsonObject x : calls) {
            LocalDate day = local(str(x, "startAt")).toLocalDate();
            if (day.isBefore(from) || !day.isBefore(to)) continue;
            JsonObject g = key.apply(x);
            JsonObject sum = groups.computeIfAbsent(g.toString(), k -> g);
            sum.addProperty("count", sum.has("count") ? sum.get("count").getAsInt() + 1 : 1);
        }
        return Reply.json(200, array(new ArrayList<>(groups.values())));
    }

    private static boolean outbound(JsonObject x) {
        return "outbound".equals(str(x, "direction"));
    }

    private static boolean answered(JsonObject x) {
        return !str(x, "answeredAt").isEmpty();
    }

    private static ZonedDateTime local(String instant) {
        return Instant.parse(instant).atZone(ZoneId.systemDefault());
    }

    /** "9 AM", "1 PM": the hour of the day the call started. */
    private static String hour(JsonObject x) {
        return local(str(x, "startAt")).format(DateTimeFormatter.ofPattern("h a", Locale.US));
    }

    private static JsonObject byExtension(JsonObject x) {
        JsonObject o = field("extension_name", str(x, "extensionName"));
        o.addProperty("workstation_slug", str(x, "workstationSlug"));
        return o;
    }

    private static JsonObject field(String name, Object value) {
        JsonObject o = new JsonObject();
        o.add(name, value instanceof Boolean ? new JsonPrimitive((Boolean) value)
                : value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value)));
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    // ---- recall report

    private static List<JsonObject> recallContacts(StubServer.Call c, Data d, String status) {
        Instant from = OffsetDateTime.parse(c.q("start", "1970-01-01T00:00:00+00:00")).toInstant();
        Instant to = OffsetDateTime.parse(c.q("end", "9999-12-31T23:59:59+00:00")).toInstant();
        return d.at("recallContacts", c.locationID(), x -> (status == null || status.equals(str(x, "status")))
                && !Instant.parse(str(x, "dateCreated")).isBefore(from) && !Instant.parse(str(x, "dateCreated")).isAfter(to));
    }

    // ---- GraphQL

    /** A field of a selection set: alias, name, arguments (as written) and its own selection (null for a leaf). */
    private static class Field {
        String alias, name;
        Map<String, String> args = new LinkedHashMap<>();
        List<Field> children;
    }

    /** Reads "{ field... }" from t[at[0]], leaving at[0] past the closing brace. */
    private static List<Field> selection(List<String> t, int[] at) {
        List<Field> fields = new ArrayList<>();
        at[0]++;
        while (!t.get(at[0]).equals("}")) {
            Field f = new Field();
            f.alias = f.name = t.get(at[0]++);
            if (t.get(at[0]).equals(":")) {
                at[0]++;
                f.name = t.get(at[0]++);
            }
            if (t.get(at[0]).equals("(")) {
                for (at[0]++; !t.get(at[0]).equals(")"); at[0] += 3) f.args.put(t.get(at[0]), t.get(at[0] + 2));
                at[0]++;
            }
            if (t.get(at[0]).equals("{")) f.children = selection(t, at);
            fields.add(f);
        }
        at[0]++;
        return fields;
    }

    /**
     * Projects a data node onto a selection. A field's arguments pick among the node's keys (treatmentPlanType:
     * RESTORATIVE picks "RESTORATIVE", step: WEEKLY picks "WEEKLY"); count keeps the last count items of a list.
     */
    private static JsonElement resolve(List<Field> fields, JsonElement node, String type, JsonObject vars) {
        if (node == null || node.isJsonNull()) return JsonNull.INSTANCE;
        if (node.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : node.getAsJsonArray()) out.add(resolve(fields, e, type, vars));
            return out;
        }
        JsonObject o = node.getAsJsonObject(), out = new JsonObject();
        for (Field f : fields) {
            if (f.name.equals("__typename")) {
                out.addProperty(f.alias, type);
                continue;
            }
            JsonElement v = o.get(f.name);
            for (Map.Entry<String, String> a : f.args.entrySet()) {
                String arg = a.getValue().startsWith("$") ? str(vars, a.getValue().substring(1)) : a.getValue().replace("\"", "");
                if (v != null && v.isJsonObject() && v.getAsJsonObject().has(arg)) v = v.getAsJsonObject().get(arg);
                else if (v != null && v.isJsonArray() && a.getKey().equals("count")) {
                    JsonArray all = v.getAsJsonArray(), last = new JsonArray();
                    for (int i = Math.max(0, all.size() - Integer.parseInt(arg)); i < all.size(); i++) last.add(all.get(i));
                    v = last;
                }
            }
            String sub = Character.toUpperCase(f.name.charAt(0)) + f.name.substring(1);
            out.add(f.alias, f.children == null ? (v == null ? JsonNull.INSTANCE : v) : resolve(f.children, v, sub, vars));
        }
        return out;
    }
}
