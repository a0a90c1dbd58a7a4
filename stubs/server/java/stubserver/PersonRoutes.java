package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;
import static stubserver.Data.str;

/** Person endpoints beyond the list (which StartRoutes answers): one person, their insurance, their household. */
final class PersonRoutes {
    private PersonRoutes() { }

    static void register(StubServer s) {
        Data d = s.data();
        s.route("GET", "/mobile/v1/person_extended/{personID}", c -> Reply.data(person(d, c)));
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
    }

    /** The person of the path, at the caller's location; 404 otherwise. */
    private static JsonObject person(Data d, StubServer.Call c) {
        JsonObject p = d.at("persons", c.locationID(), x -> c.param("personID").equals(str(x, "personID"))).stream().findFirst().orElse(null);
        if (p == null) throw new Fail(404, "No person " + c.param("personID"));
        return p;
    }
}
