// The stand-in server's data (see StubServer): one JSON tree read from the data file, held and changed in memory.
// Top-level arrays are collections of records; a record with "locationID" belongs to that location. Records use
// the app's JSON field names; fields the app doesn't read (password, acls, viewed, direction...) are the server's own.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public class Data {
    public final JsonObject root;

    /** Reads the data file, then each data-*.json beside it (one an area): their collections are added. */
    Data(String file) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(file))) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        }
        try (java.util.stream.Stream<java.nio.file.Path> more = Files.list(Paths.get(file).toAbsolutePath().getParent())) {
            for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) more.sorted()::iterator) {
                if (!p.getFileName().toString().matches("data-.*\\.json")) continue;
                try (Reader in = Files.newBufferedReader(p)) {
                    for (java.util.Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonArray() && root.has(e.getKey())) list(e.getKey()).addAll(e.getValue().getAsJsonArray());
                        else root.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
    }

    /**
     * The named collection, made empty when the file has none. list() and all() hold the lock that the server's routes
     * take (synchronized (data)), so all() and first() can be read while a request changes the data; going through
     * the returned array needs that lock too.
     */
    public synchronized JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public synchronized List<JsonObject> all(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(name)) if (test.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        return found;
    }

    public JsonObject first(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = all(name, test);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The records of a collection that belong to a location. */
    public List<JsonObject> at(String name, String locationID, Predicate<JsonObject> test) {
        return all(name, o -> locationID.equals(str(o, "locationID")) && test.test(o));
    }

    /** A field as text; "" when absent or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as a flag; false when absent or null. */
    public static boolean is(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** A copy holding only the named fields (to leave out the server's own ones). */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject copy = new JsonObject();
        for (String f : fields) if (o.has(f)) copy.add(f, o.get(f).deepCopy());
        return copy;
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }
}
