// Stand-in for the backend that can't be had here: forms/surveys/quizzes (sections of questions
// of every type the app shows), submissions (own or for a reportee), scoring, incentive points,
// summary, per-form leaderboard and the submissions list.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FormApi {
    private final Store s;

    FormApi(Store s) {
        this.s = s;
    }

    void routes(Router r) {
        r.on("GET", "forms", this::list);
        r.on("GET", "forms/{id}/summary", this::summary);
        r.on("GET", "forms/{id}/leaderboard", this::leaderboard);
        r.on("GET", "forms/{id}/submissions", this::submissions);
        r.on("GET", "forms/{id}", this::detail);
        r.on("POST", "forms/{id}", this::submit);
        r.on("GET", "summary/{id}", this::summaryPage);
    }

    /** InteractionDetailsModel: the stored form without the stand-in's own keys. */
    static JsonObject renderForm(Store s, JsonObject f) {
        JsonObject o = f.deepCopy();
        o.remove("showInFeed");
        o.remove("allowMultiple");
        o.remove("passPercent");
        o.addProperty("uniqueId", "form-" + f.get("id").getAsInt());
        return o;
    }

    JsonObject form(Req q, String param) {
        String id = q.p(param);
        for (JsonObject f : s.list("forms")) if (String.valueOf(f.get("id").getAsInt()).equals(id) || id.equals("form-" + f.get("id").getAsInt())) return f;
        return null;
    }

    List<JsonObject> submissionsOf(int formId) {
        return s.where("submissions", x -> Store.num(x, "formId", 0) == formId);
    }

    /** Whether userId (answering for forUser) may still submit. */
    boolean canSubmit(JsonObject f, int forUser) {
        if (Store.bool(f, "allowMultiple")) return true;
        for (JsonObject x : submissionsOf(f.get("id").getAsInt())) if (Store.num(x, "submittedForId", 0) == forUser) return false;
        return true;
    }

    Reply list(Req q) {
        int type = q.qi("type", 0);
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>(s.list("forms"));
        Store.newestFirst(rows, "publishedOn");
        for (JsonObject f : rows) {
            if (type != 0 && Store.num(f, "type", 0) != type) continue;
            if (!Store.matches(f, q.q("search"), "title", "description")) continue;
            out.add(renderForm(s, f));
        }
        return Reply.page(out, q.offset());
    }

    /** ?submissionFor=USER: a manager answering for a reportee (when the form allows it). */
    Reply detail(Req q) {
        JsonObject f = form(q, "id");
        if (f == null) return Reply.error(404, "No such form");
        int forUser = q.qi("submissionFor", 0);
        if (forUser != 0 && forUser != q.userId()) {
            Reply bad = checkReportee(f, q, forUser);
            if (bad != null) return bad;
        }
        return Reply.ok(renderForm(s, f), canSubmit(f, forUser == 0 ? q.userId() : forUser));
    }

    Reply checkReportee(JsonObject f, Req q, int forUser) {
        JsonObject sub = f.getAsJsonObject("submissions");
        if (!Store.bool(sub, "canManagerSubmitForReportees")) return Reply.error(403, "This form can't be answered for someone else");
        JsonObject u = s.user(forUser);
        if (u == null || Store.num(u, "managerId", 0) != q.userId()) return Reply.error(403, "Not one of your reportees");
        return null;
    }

    Map<Integer, JsonObject> questions(JsonObject f) {
        Map<Integer, JsonObject> m = new java.util.LinkedHashMap<>(); // in the form's order
        for (JsonElement sec : Store.arr(f, "section")) {
            for (JsonElement qe : Store.arr(sec.getAsJsonObject(), "questions")) {
                JsonObject qq = qe.getAsJsonObject();
                m.put(qq.get("id").getAsInt(), qq);
            }
        }
        return m;
    }

    static JsonObject answerOf(JsonObject question, int answerId) {
        for (JsonElement a : Store.arr(question, "answers")) if (a.getAsJsonObject().get("id").getAsInt() == answerId) return a.getAsJsonObject();
        return null;
    }

    static boolean answered(JsonObject a) {
        if (a == null) return false;
        for (String k : new String[]{"answerIds", "userIds", "locationIds", "departmentIds"}) if (Store.arr(a, k).size() > 0) return true;
        String v = Store.str(a, "value");
        return (v != null && !v.trim().isEmpty()) || Store.str(a, "extra") != null || Store.num(a, "mediaId", 0) != 0 || (Store.str(a, "other") != null && !Store.str(a, "other").isEmpty());
    }

    Reply submit(Req q) {
        JsonObject f = form(q, "id");
        if (f == null) return Reply.error(404, "No such form");
        JsonObject b = q.jsonObject();
        int forUser = Store.num(b, "submittedFor", 0);
        if (forUser == 0) forUser = q.userId();
        if (forUser != q.userId()) {
            Reply bad = checkReportee(f, q, forUser);
            if (bad != null) return bad;
        }
        if (!canSubmit(f, forUser)) return Reply.error(400, "This form has already been submitted");
        Map<Integer, JsonObject> qs = questions(f);
        Map<Integer, JsonObject> given = new HashMap<>();
        for (JsonElement e : Store.arr(b, "answers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject question = qs.get(Store.num(a, "questionId", -1));
            if (question == null) return Reply.error(400, "Unknown question " + a.get("questionId"));
            for (JsonElement id : Store.arr(a, "answerIds")) {
                if (answerOf(question, id.getAsInt()) == null) return Reply.error(400, "Answer " + id + " is not a choice of question " + question.get("id"));
            }
            given.put(question.get("id").getAsInt(), a);
        }
        for (JsonObject question : qs.values()) {
            if (Store.bool(question, "mandatory") && Store.num(question, "questionType", 0) != 1 && !answered(given.get(question.get("id").getAsInt()))) {
                return Reply.error(400, "Please answer: " + Store.str(question, "questionText"));
            }
        }
        // score: questions with correct answers count when the chosen set equals the correct set
        int scored = 0, correct = 0;
        JsonArray results = new JsonArray();
        for (JsonObject question : qs.values()) {
            JsonObject out = question.deepCopy();
            JsonArray correctAnswers = new JsonArray(), submitted = new JsonArray();
            for (JsonElement a : Store.arr(question, "answers")) if (Store.bool(a.getAsJsonObject(), "correct")) correctAnswers.add(a);
            JsonObject a = given.get(question.get("id").getAsInt());
            java.util.Set<Integer> chosen = new java.util.TreeSet<>(), right = new java.util.TreeSet<>();
            for (JsonElement id : Store.arr(a, "answerIds")) { chosen.add(id.getAsInt()); submitted.add(answerOf(question, id.getAsInt())); }
            for (JsonElement c : correctAnswers) right.add(c.getAsJsonObject().get("id").getAsInt());
            if (!right.isEmpty()) {
                scored++;
                boolean ok = chosen.equals(right);
                if (ok) correct++;
                out.addProperty("isCorrect", ok);
                out.add("correctAnswers", correctAnswers);
            }
            for (String k : new String[]{"value", "extra"}) if (a != null && Store.str(a, k) != null) { // extra: a signature's picture, or an upload's file on the device (its upload's URL then)
                JsonObject v = new JsonObject(), m = k.equals("extra") ? mediaOf(a) : null;
                v.addProperty("id", 0);
                v.addProperty("answerText", m != null ? Store.str(m, "url") : Store.str(a, k));
                submitted.add(v);
            }
            for (String[] k : new String[][]{{"userIds", "users"}, {"locationIds", "locations"}, {"departmentIds", "departments"}}) {
                for (JsonElement id : Store.arr(a, k[0])) {
                    JsonObject row = s.find(k[1], id.getAsInt()), v = new JsonObject();
                    v.addProperty("id", id.getAsInt());
                    v.addProperty("answerText", row == null ? null : k[1].equals("users") ? Store.name(row) : Store.str(row, "name"));
                    submitted.add(v);
                }
            }
            out.add("submittedAnswers", submitted);
            results.add(out);
        }
        boolean pass = scored == 0 || correct * 100 >= Store.num(f, "passPercent", 0) * scored;
        JsonObject sub = new JsonObject();
        sub.addProperty("formId", f.get("id").getAsInt());
        sub.addProperty("submittedById", q.userId());
        sub.addProperty("submittedForId", forUser);
        sub.addProperty("submittedOn", Store.now());
        sub.addProperty("timeTaken", Store.num(b, "timeTaken", 0));
        sub.addProperty("submittedLangCode", Store.str(b, "submittedLangCode"));
        sub.addProperty("score", correct);
        sub.addProperty("isPass", pass);
        sub.add("answers", Store.arr(b, "answers"));
        sub.add("questions", results);
        s.add("submissions", sub);
        JsonObject incentives = f.has("incentives") && f.get("incentives").isJsonObject() ? f.getAsJsonObject("incentives") : null;
        if (incentives != null && Store.num(incentives, "type", 0) == 1 && pass) s.addPoints(forUser, Store.num(incentives, "points", 0));
        JsonObject gift = incentives != null && Store.num(incentives, "type", 0) == 3 && pass ? s.find("rewards", Store.num(incentives, "rewardId", 0)) : null;
        if (gift != null) {
            incentives = incentives.deepCopy(); // a gift card reward (Tango): claimed for the user, redeemed on its page
            incentives.add("rewardClaim", RewardsApi.renderClaim(s, RewardsApi.grant(s, gift, forUser, 1, 0)));
        }
        JsonObject show = f.getAsJsonObject("showResultToUser");
        JsonObject result = new JsonObject();
        result.addProperty("consolidatedSubmissions", Store.bool(show, "consolidatedSubmissions"));
        result.addProperty("individualSubmissions", Store.bool(show, "individualSubmissions"));
        result.addProperty("showLeaderBoard", Store.bool(f.getAsJsonObject("gamification"), "showLeaderBoard"));
        result.addProperty("isPass", pass);
        result.add("quesions", scored > 0 ? results : new JsonArray()); // Results only where the form scored something
        JsonObject o = new JsonObject();
        o.addProperty("survey_id", f.get("id").getAsInt());
        o.addProperty("id", sub.get("id").getAsInt());
        o.addProperty("message", Store.str(f, "message") != null ? Store.str(f, "message") : "Thank you");
        o.add("incentives", pass ? incentives : null);
        o.add("result", result);
        return Reply.ok(o);
    }

    /** The uploaded file an answer names: its mediaId (an upload question's), else the file whose URL is its extra (a signature's). */
    JsonObject mediaOf(JsonObject a) {
        if (Store.num(a, "mediaId", 0) != 0) return s.media(Store.num(a, "mediaId", 0));
        for (JsonObject m : s.list("media")) if (Store.str(m, "url") != null && Store.str(m, "url").equals(Store.str(a, "extra"))) return m;
        return null;
    }

    /**
     * A question's answers as a submission holds them (where the submissions list reads them): a picker's users,
     * locations and departments in the first, the picked choices, a text, date or file as its text (a file with its
     * media), the other text; the comment on the first.
     */
    JsonArray given(JsonObject question, JsonObject a, int viewer) {
        JsonArray out = new JsonArray();
        if (a == null) return out;
        if (Store.arr(a, "userIds").size() + Store.arr(a, "locationIds").size() + Store.arr(a, "departmentIds").size() > 0) {
            JsonObject p = new JsonObject();
            p.add("hubUsers", s.renderUsers(Store.arr(a, "userIds"), viewer));
            for (String[] k : new String[][]{{"locationIds", "locations"}, {"departmentIds", "departments"}}) {
                JsonArray rows = new JsonArray();
                for (JsonElement id : Store.arr(a, k[0])) if (s.find(k[1], id.getAsInt()) != null) rows.add(s.find(k[1], id.getAsInt()));
                p.add(k[1], rows);
            }
            out.add(p);
        }
        for (JsonElement id : Store.arr(a, "answerIds")) out.add(answerOf(question, id.getAsInt()).deepCopy());
        for (String k : new String[]{"value", "extra", "other"}) if (Store.str(a, k) != null) {
            JsonObject v = new JsonObject(), m = k.equals("extra") ? mediaOf(a) : null;
            v.addProperty("id", 0);
            v.addProperty(k.equals("other") ? "other" : "answerText", m != null ? Store.str(m, "url") : Store.str(a, k));
            if (m != null) v.add("media", s.mediaData(m));
            out.add(v);
        }
        if (Store.str(a, "comment") != null) {
            if (out.size() == 0) out.add(new JsonObject());
            out.get(0).getAsJsonObject().addProperty("comment", Store.str(a, "comment"));
        }
        return out;
    }

    /** The form with each choice's "rank" holding how many submissions chose it, and url = the summary page. */
    Reply summary(Req q) {
        JsonObject f = form(q, "id");
        if (f == null) return Reply.error(404, "No such form");
        JsonObject o = renderForm(s, f);
        Map<Integer, Integer> counts = counts(f);
        for (JsonElement sec : Store.arr(o, "section")) {
            for (JsonElement qe : Store.arr(sec.getAsJsonObject(), "questions")) {
                for (JsonElement a : Store.arr(qe.getAsJsonObject(), "answers")) {
                    a.getAsJsonObject().addProperty("rank", counts.getOrDefault(a.getAsJsonObject().get("id").getAsInt(), 0));
                }
            }
        }
        String host = q.header("Host");
        o.addProperty("url", "http://" + host + "/summary/" + f.get("id").getAsInt());
        return Reply.ok(o);
    }

    /** How many submissions chose each choice: by its id, or by its text as a value (a slider's pick). */
    Map<Integer, Integer> counts(JsonObject f) {
        Map<Integer, Integer> counts = new HashMap<>();
        Map<Integer, JsonObject> qs = questions(f);
        for (JsonObject x : submissionsOf(f.get("id").getAsInt())) {
            for (JsonElement a : Store.arr(x, "answers")) {
                for (JsonElement id : Store.arr(a.getAsJsonObject(), "answerIds")) counts.merge(id.getAsInt(), 1, Integer::sum);
                for (JsonElement c : Store.arr(qs.get(Store.num(a.getAsJsonObject(), "questionId", -1)), "answers")) {
                    if (Store.str(c.getAsJsonObject(), "answerText").equals(Store.str(a.getAsJsonObject(), "value"))) counts.merge(c.getAsJsonObject().get("id").getAsInt(), 1, Integer::sum);
                }
            }
        }
        return counts;
    }

    /** The page SummaryFragment opens (header user-token); answer counts as plain HTML. */
    Reply summaryPage(Req q) {
        JsonObject f = form(q, "id");
        if (f == null) return Reply.error(404, "No such form");
        Map<Integer, Integer> counts = counts(f);
        StringBuilder h = new StringBuilder("<!doctype html><html><body><h1>").append(AuthApi.esc(Store.str(f, "title"))).append("</h1>");
        h.append("<p>").append(submissionsOf(f.get("id").getAsInt()).size()).append(" submissions</p>");
        for (JsonObject question : questions(f).values()) {
            if (Store.arr(question, "answers").size() == 0) continue;
            h.append("<h2>").append(AuthApi.esc(Store.str(question, "questionText"))).append("</h2><ul>");
            for (JsonElement a : Store.arr(question, "answers")) {
                JsonObject ao = a.getAsJsonObject();
                h.append("<li>").append(AuthApi.esc(Store.str(ao, "answerText"))).append(": ").append(counts.getOrDefault(ao.get("id").getAsInt(), 0)).append("</li>");
            }
            h.append("</ul>");
        }
        return Reply.html(h.append("</body></html>").toString());
    }

    Reply leaderboard(Req q) {
        JsonObject f = form(q, "id");
        if (f == null) return Reply.error(404, "No such form");
        Map<Integer, Integer> best = new HashMap<>();
        for (JsonObject x : submissionsOf(f.get("id").getAsInt())) best.merge(Store.num(x, "submittedForId", 0), Store.num(x, "score", 0), Math::max);
        List<Map.Entry<Integer, Integer>> rows = new ArrayList<>(best.entrySet());
        rows.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray items = new JsonArray();
        int rank = 0;
        for (Map.Entry<Integer, Integer> e : rows) {
            JsonObject u = s.user(e.getKey());
            if (u == null) continue;
            JsonObject i = new JsonObject();
            i.addProperty("id", e.getKey());
            i.addProperty("firstName", Store.str(u, "firstName"));
            i.addProperty("lastName", Store.str(u, "lastName"));
            i.addProperty("profileImageUrl", Store.str(u, "profileImageUrl"));
            i.addProperty("score", e.getValue());
            i.addProperty("currentRank", ++rank);
            i.addProperty("previousRank", rank);
            i.addProperty("previousCycleRank", rank);
            items.add(i);
        }
        return PeopleApi.pagedItems(items, q.offset());
    }

    /** Everyone's for an admin or when the form shows individual submissions; else the user's own. */
    Reply submissions(Req q) {
        JsonObject f = form(q, "id");
        if (f == null) return Reply.error(404, "No such form");
        boolean all = s.isAdmin(q.userId()) || Store.bool(f.getAsJsonObject("showResultToUser"), "individualSubmissions");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : submissionsOf(f.get("id").getAsInt())) {
            if (all || Store.num(x, "submittedById", 0) == q.userId() || Store.num(x, "submittedForId", 0) == q.userId()) rows.add(x);
        }
        Store.newestFirst(rows, "submittedOn");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows) {
            JsonObject o = new JsonObject();
            boolean anonymous = Store.bool(f.getAsJsonObject("submissions"), "anonymousSubmission");
            o.add("submittedBy", anonymous ? null : s.renderUser(Store.num(x, "submittedForId", 0), q.userId()));
            JsonArray questions = new JsonArray();
            for (JsonElement qe : Store.arr(x, "questions")) {
                JsonObject question = qe.getAsJsonObject().deepCopy(), a = null;
                for (JsonElement e : Store.arr(x, "answers")) if (Store.num(e.getAsJsonObject(), "questionId", -1) == question.get("id").getAsInt()) a = e.getAsJsonObject();
                question.add("answers", given(question, a, q.userId()));
                questions.add(question);
            }
            o.add("questions", questions);
            o.addProperty("submittedOn", Store.str(x, "submittedOn"));
            out.add(o);
        }
        return Reply.page(out, q.offset());
    }
}
