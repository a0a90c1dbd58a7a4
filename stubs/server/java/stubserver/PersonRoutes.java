package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;
import static stubserver.Data.str;

/** Person endpoints beyond the list (which StartRoutes answers): one person, their insurance, their household and its balance; appointment confirmation and review invites. */
final class PersonRoutes {
    private PersonRoutes() { }

    static void register(StubServer s) {
        Data d = s.data();
        // the person with their extended fields (address...) from "personsExtended"
        s.route("GET", "/mobile/v1/person_extended/{personID}", c -> {
            JsonObject p = person(d, c).deepCopy(), more = d.first("personsExtended", x -> str(p, "personID").equals(str(x, "personID")));
            if (more != null) more.entrySet().forEach(e -> p.add(e.getKey(), e.getValue().deepCopy()));
            return Reply.data(p);
        });
        s.route("GET", "/mobile/v1/person/{personID}/insurance", c -> {
            String id = str(person(d, c), "personID");
            JsonArray out = new JsonArray();
            d.all("insurance", x -> id.equals(str(x, "personID"))).forEach(out::add);
            return Reply.data(out);
        });
        s.route("GET", "/mobile/v2/household/{householdID}/members", c -> {
            JsonArray out = new JsonArray();
            d.at("persons", c.locationID(), x -> c.param("householdID").equals(str(x, "weaveHouseholdID"))).forEach(out::add);
            return Reply.data(out);
        });
        // the household's balance aging (ListResponse.Collection); 404 when it owes nothing on record
        s.route("GET", "/mobile/v2/household/{householdID}/collections", c -> Reply.data(d.at("collections", c.locationID(),
                x -> c.param("householdID").equals(str(x, "weaveHouseholdID"))).stream().findFirst()
                .orElseThrow(() -> new Fail(404, "No collections for household " + c.param("householdID")))));
        // {status}: an appointment's confirmation, as the appointment screen toggles it
        s.route("PUT", "/appointments/{appointmentID}", c -> {
            JsonObject a = d.at("appointments", c.locationID(), x -> c.param("appointmentID").equals(str(x, "appointmentID"))).stream()
                    .findFirst().orElseThrow(() -> new Fail(404, "No appointment " + c.param("appointmentID")));
            if (str(c.body(), "status").isEmpty()) throw new Fail(400, "No status");
            a.addProperty("status", str(c.body(), "status"));
            return Reply.empty();
        });
    }

    /** The person of the path, at the caller's location; 404 otherwise. */
    private static JsonObject person(Data d, StubServer.Call c) {
        JsonObject p = d.at("persons", c.locationID(), x -> c.param("personID").equals(str(x, "personID"))).stream().findFirst().orElse(null);
        if (p == null) throw new Fail(404, "No person " + c.param("personID"));
        return p;
    }
}
