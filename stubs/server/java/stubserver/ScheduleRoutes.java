// Endpoints of the stand-in server (see StubServer) for the schedule area: the appointments of a day or a caller's next ones (with their
// person), the practitioners who hold appointments and the manual text templates. Mass texts: ListsScheduleRoutes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;

import stubserver.StubServer.Reply;

import static stubserver.Data.str;

final class ScheduleRoutes {
    private ScheduleRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data();

        // date = local midnight of the day with its offset ("2026-12-17T00:00:00-07:00"): the appointments starting
        // that day in that offset, their times given in the same offset, each with its person
        // or filter = "personid~<id>" (a caller's next visit): that person's appointments yet to start, the next first
        s.route("GET", "/mobile/v2/list/appointments", c -> {
            if (c.q("filter", "").startsWith("personid~")) {
                String person = c.q("filter", "").substring("personid~".length());
                JsonArray next = new JsonArray();
                d.at("appointments", c.locationID(), a -> person.equals(str(a, "personID")) && start(a).isAfter(OffsetDateTime.now())).stream()
                        .sorted(Comparator.comparing(ScheduleRoutes::start)).forEach(a -> next.add(ListsScheduleRoutes.withPerson(d, a)));
                return Reply.data(next);
            }
            OffsetDateTime day = OffsetDateTime.parse(c.q("date", "").replace(' ', '+'));
            JsonArray out = new JsonArray();
            d.at("appointments", c.locationID(), a -> at(a, day).toLocalDate().equals(day.toLocalDate())).stream()
                    .sorted(Comparator.comparing(a -> at(a, day))).forEach(a -> {
                        JsonObject copy = ListsScheduleRoutes.withPerson(d, a);
                        copy.addProperty("datetime", at(a, day).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")));
                        out.add(copy);
                    });
            return Reply.data(out);
        });
        // the names of the practitioners on the location's appointments
        s.route("GET", "/mobile/v1/practitioners", c -> {
            JsonArray out = new JsonArray();
            d.at("appointments", c.locationID(), a -> !str(a, "practitioner").isEmpty()).stream()
                    .map(a -> str(a, "practitioner")).distinct().sorted().forEach(out::add);
            return Reply.data(out);
        });
        s.route("GET", "/mobile/v1/manual_templates", c -> Reply.data(d.root.getAsJsonObject("manualTemplates").get(c.locationID())));
    }

    static OffsetDateTime start(JsonObject appointment) {
        return OffsetDateTime.parse(str(appointment, "datetime"));
    }

    static OffsetDateTime at(JsonObject appointment, OffsetDateTime day) {
        return start(appointment).withOffsetSameInstant(day.getOffset());
    }
}
