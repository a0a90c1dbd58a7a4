// Endpoints of the stand-in server (see StubServer) for reviews (the location's "reviews" records: lists, totals,
// the aggregated ratings, invitations kept under "reviewInvites") and number porting (the carrier's bill under
// "phoneBills", bill photos kept under
// "portingBills", the request kept under "portingRequests", the location's portingTasks status).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.StubServer.Reply;

import static stubserver.Data.str;

final class ReviewsPortingRoutes {
    private ReviewsPortingRoutes() {
    }

    static final String[] REVIEW_FIELDS = {"author", "publishDate", "readDate", "rating", "review", "siteName", "reviewLink", "recommendationType"};

    static void register(StubServer s) {
        Data d = s.data();

        // online reviews (every site but "private"), rating from_rating..to_rating, order_by date_published or -date_published
        s.route("GET", "/mobile/v1/reviews", c -> {
            float from = Float.parseFloat(c.q("from_rating", "0")), to = Float.parseFloat(c.q("to_rating", "5"));
            Comparator<JsonObject> byDate = Comparator.comparing(x -> str(x, "publishDate"));
            return page(c, reviews(d, c, x -> !"private".equalsIgnoreCase(str(x, "siteName"))
                    && x.get("rating").getAsInt() >= from && x.get("rating").getAsInt() <= to),
                    "date_published".equals(c.q("order_by", "-date_published")) ? byDate : byDate.reversed());
        });
        s.route("GET", "/mobile/v1/reviews_private", c -> page(c, reviews(d, c, x -> "private".equalsIgnoreCase(str(x, "siteName"))),
                Comparator.comparing((JsonObject x) -> str(x, "publishDate")).reversed()));
        // {starAverage, total, unread, starCount} of the online reviews; days_back/end_day: published in that window of days before now
        s.route("GET", "/mobile/v1/reviews_total", c -> {
            Instant now = Instant.now(), start = now.minus(Long.parseLong(c.q("days_back", "0")), ChronoUnit.DAYS),
                    end = now.minus(Long.parseLong(c.q("end_day", "0")), ChronoUnit.DAYS);
            boolean window = c.query.containsKey("days_back");
            List<JsonObject> online = reviews(d, c, x -> !"private".equalsIgnoreCase(str(x, "siteName")) && (!window
                    || !Instant.parse(str(x, "publishDate")).isBefore(start) && !Instant.parse(str(x, "publishDate")).isAfter(end)));
            int stars = online.stream().mapToInt(x -> x.get("rating").getAsInt()).sum();
            JsonObject o = new JsonObject();
            o.addProperty("starAverage", online.isEmpty() ? 0f : (float) stars / online.size());
            o.addProperty("total", online.size());
            o.addProperty("unread", online.stream().filter(x -> str(x, "readDate").isEmpty()).count());
            o.addProperty("starCount", stars);
            return Reply.json(200, o);
        });
        // the average rating of each site, and the online reviews newest first
        s.route("GET", "/mobile/v1/reviews/aggregated", c -> {
            JsonObject scores = new JsonObject(), o = new JsonObject();
            for (String site : new String[]{"google", "facebook"})
                scores.addProperty(site + "Rating", (float) reviews(d, c, x -> site.equalsIgnoreCase(str(x, "siteName")))
                        .stream().mapToInt(x -> x.get("rating").getAsInt()).average().orElse(0));
            JsonArray list = new JsonArray();
            reviews(d, c, x -> !"private".equalsIgnoreCase(str(x, "siteName"))).stream()
                    .sorted(Comparator.comparing((JsonObject x) -> str(x, "publishDate")).reversed()).forEach(x -> list.add(review(x)));
            o.add("ratingScores", scores);
            o.add("reviews", list);
            return Reply.data(o);
        });
        // {phone_number}: ten digits (a leading 1 allowed)
        s.route("POST", "/mobile/v1/reviews/invite", c -> {
            String digits = str(c.body(), "phone_number").replaceAll("\\D", "").replaceAll("^1(?=\\d{10}$)", "");
            if (digits.length() != 10) throw new StubServer.Fail(400, "A ten-digit phone number is needed");
            JsonObject invite = new JsonObject();
            invite.addProperty("locationID", c.locationID());
            invite.addProperty("phoneNumber", digits);
            invite.addProperty("sentBy", str(c.user, "userID"));
            invite.addProperty("sentAt", Instant.now().toString());
            d.list("reviewInvites").add(invite);
            return Reply.empty();
        });

        // multipart "files": the bill's pages. What they read is the bill the location's carrier sends ("phoneBill"):
        // provider, account, PIN need, authorised user, business and address, and the numbers billed (one record a location).
        s.route("POST", "/mobile/v1/onboarding/phone_bill_images", c -> {
            Map<String, byte[]> parts = new java.util.LinkedHashMap<>();
            List<byte[]> files = new java.util.ArrayList<>();
            MessagingRoutes.multipart(c, parts, files);
            if (files.isEmpty() || files.stream().anyMatch(f -> f.length == 0)) throw new StubServer.Fail(400, "No bill pages");
            JsonObject bill = d.first("phoneBills", x -> c.locationID().equals(str(x, "locationID")));
            JsonObject kept = new JsonObject(), payload = new JsonObject();
            kept.addProperty("mediaId", Data.newId());
            kept.addProperty("locationID", c.locationID());
            kept.addProperty("pages", files.size());
            d.list("portingBills").add(kept);
            payload.addProperty("mediaId", str(kept, "mediaId"));
            if (bill != null) {
                for (String k : new String[]{"requiresPin", "providerName", "accountNumber", "authorizedUserFirstName", "authorizedUserLastName",
                        "businessName", "street", "city", "state", "zip", "billingPhoneNumber"}) if (bill.has(k)) payload.add(k, bill.get(k));
                JsonArray requests = new JsonArray();
                for (JsonElement n : bill.getAsJsonArray("numbers")) requests.add(n.deepCopy());
                payload.add("portingRequests", requests);
            }
            return Reply.data(payload);
        });
        // the whole request; kept, and the location's porting task then waits on the office's provider
        s.route("POST", "/mobile/v1/onboarding/onboarding_porting_data", c -> {
            JsonObject b = c.body();
            for (String k : new String[]{"providerName", "accountNumber", "authorizedUserFirstName", "authorizedUserLastName",
                    "businessName", "street", "city", "state", "zip", "billingPhoneNumber"})
                if (str(b, k).trim().isEmpty()) throw new StubServer.Fail(400, "Missing " + k);
            if (Data.is(b, "requiresPin") && str(b, "accountPin").trim().isEmpty()) throw new StubServer.Fail(400, "Missing accountPin");
            if (d.first("portingBills", x -> str(x, "mediaId").equals(str(b, "mediaId")) && c.locationID().equals(str(x, "locationID"))) == null)
                throw new StubServer.Fail(400, "Unknown bill " + str(b, "mediaId"));
            JsonArray requests = b.has("portingRequests") && b.get("portingRequests").isJsonArray() ? b.getAsJsonArray("portingRequests") : new JsonArray();
            boolean billed = false;
            for (JsonElement e : requests) {
                String n = str(e.getAsJsonObject(), "phoneNumber");
                if (!n.matches("\\d{10}")) throw new StubServer.Fail(400, "Bad number " + n);
                billed |= n.equals(str(b, "billingPhoneNumber"));
            }
            if (!billed) throw new StubServer.Fail(400, "The main number must be one of the numbers to port");
            JsonObject kept = b.deepCopy();
            kept.addProperty("locationID", c.locationID());
            kept.addProperty("submittedBy", str(c.user, "userID"));
            kept.addProperty("submittedAt", Instant.now().toString());
            d.list("portingRequests").add(kept);
            for (JsonElement t : c.location().getAsJsonArray("portingTasks")) t.getAsJsonObject().addProperty("status", "waitingOnWeave");
            return Reply.empty();
        });
    }

    static List<JsonObject> reviews(Data d, StubServer.Call c, Predicate<JsonObject> test) {
        return d.at("reviews", c.locationID(), test);
    }

    static JsonObject review(JsonObject x) {
        JsonObject o = Data.pick(x, REVIEW_FIELDS);
        o.addProperty("locationId", str(x, "locationID"));
        return o;
    }

    /** The bare array of one page (limit, skip) in the given order. */
    static Reply page(StubServer.Call c, List<JsonObject> all, Comparator<JsonObject> order) {
        JsonArray out = new JsonArray();
        all.stream().sorted(order).skip(Long.parseLong(c.q("skip", "0"))).limit(Long.parseLong(c.q("limit", "20"))).forEach(x -> out.add(review(x)));
        return Reply.json(200, out);
    }
}
