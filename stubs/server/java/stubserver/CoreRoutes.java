// Endpoints of the stand-in server (see StubServer) for the core jobs beyond the start path: the forced profile
// migration of legacy accounts (job titles, profile update) and uploading a person's photo.
package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Reply;

import static stubserver.Data.str;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data();

        s.route("GET", "/mobile/v1/jobtitles", c -> Reply.data(d.list("jobTitles")));
        // {username, firstName, lastName, password, jobTitleIDs}: the caller's own profile; the new user name
        // (an email) must be free and every job title known
        s.route("PUT", "/mobile/v1/user", c -> {
            JsonObject b = c.body();
            String username = str(b, "username");
            if (!username.contains("@") || str(b, "password").isEmpty()) throw new StubServer.Fail(400, "User name and password are required");
            if (d.first("users", u -> u != c.user && str(u, "username").equalsIgnoreCase(username)) != null)
                throw new StubServer.Fail(409, "Email address already in use");
            if (b.has("jobTitleIDs")) for (com.google.gson.JsonElement id : b.getAsJsonArray("jobTitleIDs"))
                if (d.first("jobTitles", t -> str(t, "id").equals(id.getAsString())) == null) throw new StubServer.Fail(400, "Unknown job title");
            for (String k : new String[]{"username", "firstName", "lastName", "password", "jobTitleIDs"}) if (b.has(k)) c.user.add(k, b.get(k));
            c.user.addProperty("email", username);
            return Reply.empty();
        });
        // multipart: the "image" part becomes the person's photo (held as Base64 under "photos", as GET serves it)
        s.route("POST", "/photo/v1/person/{id}", c -> {
            byte[] image = part(c, "image");
            if (image == null || image.length == 0) throw new StubServer.Fail(400, "No image");
            if (!d.root.has("photos")) d.root.add("photos", new JsonObject());
            d.root.getAsJsonObject("photos").addProperty(c.param("id"), java.util.Base64.getEncoder().encodeToString(image));
            JsonObject o = new JsonObject();
            o.addProperty("personID", c.param("id"));
            o.addProperty("source", new String(part(c, "source") == null ? new byte[0] : part(c, "source"), java.nio.charset.StandardCharsets.UTF_8));
            return Reply.json(200, o);
        });
    }

    /** The bytes of the named part of a multipart/form-data body, or null. */
    static byte[] part(StubServer.Call c, String name) {
        java.util.Map<String, byte[]> parts = new java.util.HashMap<>();
        MessagingRoutes.multipart(c, parts, new java.util.ArrayList<>());
        return parts.get(name);
    }
}
