// Stand-in for the app's back end: the paths of com.mirorix.ybsflz.net.ApiService over the store in data.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import standin.StandInServer.Fail;
import standin.StandInServer.Request;

class AppBackEnd {
    static final int PAGE = 10;
    final StandInServer server;
    final JsonObject db;
    final Map<String, String> tokens = new HashMap<>();

    AppBackEnd(StandInServer server) {
        this.server = server;
        this.db = server.data;
    }

    // ---------------------------------------------------------------- store helpers

    JsonArray arr(String name) {
        return db.getAsJsonArray(name);
    }

    static List<JsonObject> all(JsonArray a, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject find(String table, String key, String value) {
        List<JsonObject> l = all(arr(table), o -> value.equals(s(o, key)));
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject need(String table, String key, String value, String what) {
        JsonObject o = find(table, key, value);
        if (o == null) {
            throw new Fail(404, what + "不存在");
        }
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        return s(o, key).isEmpty() ? 0 : Integer.parseInt(s(o, key));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : StandInServer.GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray list(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(o instanceof JsonElement ? (JsonElement) o : StandInServer.GSON.toJsonTree(o));
        }
        return a;
    }

    static <T> List<T> page(List<T> items, int page) {
        int from = Math.max(page - 1, 0) * PAGE;
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(from + PAGE, items.size()));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    int seq(String table, String key) {
        int max = 0;
        for (JsonElement e : arr(table)) {
            max = Math.max(max, i(e.getAsJsonObject(), key));
        }
        return max + 1;
    }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    static void drop(JsonArray a, String v) {
        for (int k = a.size() - 1; k >= 0; k--) {
            if (a.get(k).getAsString().equals(v)) {
                a.remove(k);
            }
        }
    }

    /** The signed-in user named by the token header (or a "token" form part). */
    JsonObject user(Request r) {
        JsonObject u = userOrNull(r);
        if (u == null) {
            throw new Fail(40100, "请先登录");
        }
        return u;
    }

    JsonObject userOrNull(Request r) {
        String token = r.header("token") != null ? r.header("token") : r.p("token");
        String uid = tokens.get(token);
        return uid == null ? null : find("users", "uid", uid);
    }

    // ---------------------------------------------------------------- courses, videos, questions

    List<JsonObject> videos(String cid) {
        return all(arr("videos"), v -> s(v, "cid").equals(cid));
    }

    List<JsonObject> questions(String vid) {
        return all(arr("questions"), q -> s(q, "vid").equals(vid));
    }

    int courseQuestions(String cid) {
        int n = 0;
        for (JsonObject v : videos(cid)) {
            n += questions(s(v, "id")).size();
        }
        return n;
    }

    /** The user's answers to the questions of one video. */
    static List<JsonObject> answers(JsonObject u, String vid) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("answers").entrySet()) {
            if (s(e.getValue().getAsJsonObject(), "vid").equals(vid)) {
                out.add(e.getValue().getAsJsonObject());
            }
        }
        return out;
    }

    static int rate(List<JsonObject> answers) {
        int right = 0;
        for (JsonObject a : answers) {
            right += a.get("ok").getAsBoolean() ? 1 : 0;
        }
        return answers.isEmpty() ? 0 : right * 100 / answers.size();
    }

    static int earned(List<JsonObject> answers) {
        int n = 0;
        for (JsonObject a : answers) {
            n += i(a, "credits");
        }
        return n;
    }

    int totalCredits(String vid) {
        int n = 0;
        for (JsonObject q : questions(vid)) {
            n += i(q, "credits");
        }
        return n;
    }

    /** The last day the user may use a course: a seeded grant or a paid order, whichever lasts longer. */
    LocalDate until(JsonObject u, String cid) {
        JsonObject owned = u.getAsJsonObject("owned");
        LocalDate best = owned.has(cid) ? LocalDate.parse(owned.get(cid).getAsString()) : null;
        for (JsonObject o : all(arr("orders"), o -> s(o, "uid").equals(s(u, "uid")) && "2".equals(s(o, "status")))) {
            for (JsonElement e : o.getAsJsonArray("product")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject pkg = find("packages", "id", s(p, "pid"));
                if (pkg != null ? packageCourses(pkg).contains(cid) : cid.equals(s(p, "cid"))) {
                    LocalDate end = LocalDate.parse(s(o, "pay_time").substring(0, 10)).plusDays(pkg != null ? i(pkg, "expiry_days") : 365);
                    best = best == null || end.isAfter(best) ? end : best;
                }
            }
        }
        return best;
    }

    /** Whether the user may open a video (and its questions): it is free, or its course is bought. */
    boolean mayOpen(JsonObject u, JsonObject v) {
        return "1".equals(s(v, "isfree")) || u != null && owns(u, s(v, "cid"));
    }

    boolean owns(JsonObject u, String cid) {
        LocalDate end = until(u, cid);
        return end != null && !end.isBefore(LocalDate.now());
    }

    List<String> packageCourses(JsonObject p) {
        List<String> l = new ArrayList<>();
        p.getAsJsonArray("courses").forEach(e -> l.add(e.getAsString()));
        return l;
    }

    JsonObject history(JsonObject u, String vid) {
        List<JsonObject> l = all(arr("history"), h -> s(h, "uid").equals(s(u, "uid")) && s(h, "vid").equals(vid));
        return l.isEmpty() ? null : l.get(0);
    }

    // lottery chances and the question bank's lists
    /** A video's questions all answered right give one draw, used once. */
    int lotteries(JsonObject u, String vid) {
        List<JsonObject> a = answers(u, vid);
        boolean won = a.size() == questions(vid).size() && rate(a) == 100;
        return won && all(arr("lottery"), l -> s(l, "uid").equals(s(u, "uid")) && s(l, "vid").equals(vid)).isEmpty() ? 1 : 0;
    }

    /** Per video of a subject (-1: all): its title and how many of its questions are answered (look) or open (do: of the videos the user may open). */
    List<JsonObject> bank(JsonObject u, int subject, boolean look, int days, int result) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all(arr("courses"), c -> subject == -1 || i(c, "sid") == subject)) {
            for (JsonObject v : videos(s(c, "id"))) {
                if (!look && !mayOpen(u, v)) {
                    continue;
                }
                int n = 0;
                for (JsonObject q : questions(s(v, "id"))) {
                    JsonElement e = u.getAsJsonObject("answers").get(s(q, "id"));
                    JsonObject a = e == null ? null : e.getAsJsonObject();
                    boolean shown = !look ? a == null : a != null && (result == 0 || a.get("ok").getAsBoolean() == (result == 1))
                            && (days == 0 || !LocalDate.parse(s(a, "day")).isBefore(LocalDate.now().minusDays(days)));
                    n += shown ? 1 : 0;
                }
                if (n > 0) {
                    out.add(obj("vid", s(v, "id"), "title", s(v, "title"), "count", n + ""));
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- sign-in

    JsonObject signIn(JsonObject u) {
        String today = LocalDate.now().toString();
        int award = 0;
        if (!today.equals(s(u, "last_login"))) {
            u.addProperty("days", LocalDate.now().minusDays(1).toString().equals(s(u, "last_login")) ? i(u, "days") + 1 : 1);
            award = db.get("login_credits").getAsInt();
            u.addProperty("credits", i(u, "credits") + award);
            u.addProperty("day_credits", award);
            u.addProperty("last_login", today);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, s(u, "uid"));
        return obj("token", token, "user_id", s(u, "uid"), "cridits", award);
    }

    JsonObject newUser(String phone, String password) {
        int uid = seq("users", "uid");
        JsonObject u = obj("uid", String.valueOf(uid), "phone", phone, "password", password, "nick", "用户" + phone.substring(7),
                "avatar", "", "credits", 0, "inviteid", String.format("YB%04d", uid), "invited_by", "", "days", 0,
                "last_login", "", "owned", new JsonObject(), "cart", new JsonArray(), "claimed", new JsonArray(),
                "answers", new JsonObject(), "order_messages", new JsonArray());
        arr("users").add(u);
        return u;
    }

    void checkSms(Request r, String codeParam, boolean spend) {
        if (!server.sms.check(r.p("phone"), r.p(codeParam), spend)) {
            throw new Fail(1003, "验证码错误");
        }
    }

    void sendSms(Request r) {
        if (!r.p("phone").matches("1\\d{10}")) {
            throw new Fail(1001, "手机号格式不正确");
        }
        server.sms.send(r.p("phone"));
    }

    // ---------------------------------------------------------------- orders

    JsonObject order(JsonObject u, String id, String status) {
        JsonObject o = find("orders", "id", id);
        if (o == null || !s(o, "uid").equals(s(u, "uid"))) {
            throw new Fail(404, "订单不存在");
        }
        if (status != null && !status.equals(s(o, "status"))) {
            throw new Fail(3002, "订单状态不允许此操作");
        }
        return o;
    }


    // ---------------------------------------------------------------- tasks and works

    /** A claim's key: a newbie task (type 1) is claimed once, any other once a day. */
    String claim(JsonObject task) {
        return "1".equals(s(task, "type")) ? s(task, "id") : s(task, "id") + "@" + LocalDate.now();
    }

    boolean taskDone(JsonObject u, JsonObject task) {
        String today = LocalDate.now().toString();
        if ("login".equals(s(task, "rule"))) {
            return today.equals(s(u, "last_login"));
        }
        int right = 0;
        for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("answers").entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            right += today.equals(s(a, "day")) && a.get("ok").getAsBoolean() ? 1 : 0;
        }
        return right >= i(task, "need");
    }

    JsonObject work(String cpId) {
        return need("works", "cp_id", cpId, "作品");
    }

    int defeat(JsonObject w) {
        List<JsonObject> others = all(arr("works"), o -> o != w);
        return others.isEmpty() ? 100 : all(arr("works"), o -> i(o, "ai_points") < i(w, "ai_points")).size() * 100 / others.size();
    }

    /** The handwriting report: one cell per written character of the 5x5 sheet, marked from the score. */
    JsonObject report(JsonObject w) {
        JsonObject singles = new JsonObject();
        String chars = s(w, "chars");
        int points = i(w, "ai_points");
        for (int k = 0; k < 25; k++) {
            boolean written = k < chars.length();
            String c = written ? chars.substring(k, k + 1) : "";
            int sim = written ? Math.max(0, points - 3 * k) : 0;
            singles.add("a" + k / 5 + "_" + k % 5, obj("ocr", c, "similarity", written ? sim + "" : "", "merge", s(w, "pic_url"), "handwritten", "",
                    "standard", "", "strokes", written ? (sim >= 80 ? "笔画规范" : "笔画需加强") : "",
                    "center", list(written ? Arrays.asList(sim >= 70 ? "居中" : "偏离中心") : new ArrayList<>()),
                    "area", list(written ? Arrays.asList(sim >= 60 ? "大小适中" : "大小失衡") : new ArrayList<>()),
                    "structure", list(written ? Arrays.asList(sim >= 75 ? "结构匀称" : "结构松散") : new ArrayList<>()),
                    "single_review", written ? obj("center", "偏移#" + (100 - sim) / 10 + "px", "area", "占格" + sim + "%",
                            "structure", sim >= 75 ? "间架合理" : "注意间架", "strokes", "共" + c.codePointAt(0) % 13 + "画") : null));
        }
        JsonObject u = find("users", "uid", s(w, "uid"));
        StringBuilder comment = new StringBuilder();
        for (char ch : ("[\"" + (points >= 80 ? "书写工整" : "书写尚需练习") + "\",\"得分" + points + "\",\"击败" + defeat(w)
                + "%\",\"继续加油\"]").toCharArray()) {
            comment.append(ch < 128 ? String.valueOf(ch) : String.format("\\u%04x", (int) ch));
        }
        return obj("pic_url", s(w, "pic_url"), "user", obj("avatar", u == null ? "" : s(u, "avatar"), "name", u == null ? "" : s(u, "nick")),
                "defeat", defeat(w) + "", "ai_points", points + "", "ai_comment", comment.toString(), "singles", singles);
    }

    // ---------------------------------------------------------------- paths

    void register() {
        StandInServer sv = server;
        sv.route("user/csrf", r -> {
            r.csrf = UUID.randomUUID().toString().replace("-", "");
            return new JsonObject();
        });
        sv.route("sms/send", r -> {
            sendSms(r);
            return null;
        });
        sv.route("sms/password", r -> {
            if (find("users", "phone", r.p("phone")) == null) {
                throw new Fail(1005, "该手机号未注册");
            }
            sendSms(r);
            return null;
        });
        sv.route("sms/verify", r -> {
            checkSms(r, "code", false);
            return null;
        });
        sv.route("user/login", r -> {
            if (!r.p("openid").isEmpty()) {
                List<JsonObject> bound = all(arr("users"), o -> s(o, "openid").equals(r.p("openid")) && s(o, "login_type").equals(r.p("login_type")));
                if (bound.isEmpty()) {
                    throw new Fail(1007, "该账号未绑定手机号");
                }
                return signIn(bound.get(0));
            }
            JsonObject u = find("users", "phone", r.p("username"));
            if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(r.p("password"))) {
                throw new Fail(1002, "账号或密码错误");
            }
            return signIn(u);
        });
        sv.route("user/sms_login", r -> {
            checkSms(r, "code", true);
            JsonObject u = find("users", "phone", r.p("phone"));
            return signIn(u != null ? u : newUser(r.p("phone"), ""));
        });
        sv.route("user/register", r -> {
            if (find("users", "phone", r.p("phone")) != null) {
                throw new Fail(1004, "该手机号已注册");
            }
            checkSms(r, "code", true);
            JsonObject u = newUser(r.p("phone"), r.p("password"));
            u.addProperty("invited_by", r.p("invite"));
            u.addProperty("openid", r.p("openid"));
            u.addProperty("login_type", r.p("login_type"));
            return obj("token", signIn(u).get("token"));
        });
        sv.route("user/profile", r -> {
            JsonObject u = user(r);
            int unread = all(arr("messages"), m -> s(m, "uid").equals(s(u, "uid")) && "0".equals(s(m, "status"))).size()
                    + u.getAsJsonArray("order_messages").size();
            return obj("uid", s(u, "uid"), "nick", s(u, "nick"), "avatar", s(u, "avatar"), "phone", s(u, "phone"), "unread", unread,
                    "grade", s(u, "grade"), "classes", s(u, "classes"),
                    "task", obj("count", s(u, "days"), "credits", s(u, "day_credits")));
        });
        sv.route("user/update", r -> {
            if (!Arrays.asList("grade", "classes", "nick").contains(r.p("key")) || r.p("value").trim().isEmpty()) {
                throw new Fail(1006, "不支持的设置");
            }
            user(r).addProperty(r.p("key"), r.p("value"));
            return null;
        });
        sv.route("device/info", r -> {
            JsonObject u = userOrNull(r);
            arr("devices").add(obj("uid", u == null ? "" : s(u, "uid"), "os", r.p("os"), "model", r.p("model"),
                    "version_name", r.p("version_name"), "channel", r.p("channel"), "time", r.p("time")));
            return null;
        });
        sv.route("share/invite", r -> {
            JsonObject u = user(r);
            List<JsonObject> invited = new ArrayList<>();
            for (JsonObject o : all(arr("users"), o -> s(o, "invited_by").equals(s(u, "inviteid")))) {
                invited.add(obj("nick", s(o, "nick"))); // the invited user's name, for UserListAdapter
            }
            JsonObject share = db.getAsJsonObject("share").deepCopy();
            share.addProperty("link", s(share, "link") + s(u, "inviteid"));
            share.addProperty("inviteid", s(u, "inviteid"));
            share.add("list", list(invited));
            return share;
        });
        // the stored sign-in renewed at start (today's credits, the days in a row), the password reset
        sv.route("user/token_login", r -> {
            JsonObject u = user(r);
            JsonObject signedIn = signIn(u);
            signedIn.addProperty("days", i(u, "days"));
            return signedIn;
        });
        sv.route("user/reset_password", r -> {
            JsonObject u = need("users", "phone", r.p("phone"), "用户");
            checkSms(r, "code", true);
            u.addProperty("password", r.p("password"));
            return null;
        });

        sv.route("home/index", r -> {
            JsonObject u = userOrNull(r);
            List<JsonObject> temais = new ArrayList<>();
            for (JsonElement id : db.getAsJsonArray("temais")) {
                JsonObject c = need("courses", "id", id.getAsString(), "课程");
                temais.add(obj("id", s(c, "id"), "pic_url", s(c, "pic_url"), "price", s(c, "price"), "title", s(c, "title"), "yprice", s(c, "yprice")));
            }
            List<JsonObject> frees = new ArrayList<>();
            for (JsonObject v : all(arr("videos"), v -> "1".equals(s(v, "isfree")))) {
                frees.add(obj("pl_id", s(v, "pl_id"), "id", s(v, "id"), "title", s(v, "title"), "img", s(find("courses", "id", s(v, "cid")), "pic_url")));
            }
            List<JsonObject> modules = new ArrayList<>();
            for (JsonElement me : arr("modules")) {
                JsonObject m = me.getAsJsonObject();
                List<JsonObject> chapters = new ArrayList<>();
                for (JsonObject c : all(arr("courses"), c -> s(c, "mid").equals(s(m, "id")))) {
                    String cid = s(c, "id");
                    chapters.add(obj("id", cid, "cid", cid, "mid", s(c, "mid"), "sid", s(c, "sid"), "title", s(c, "title"), "desc", s(c, "desc"),
                            "pic_url", s(c, "pic_url"), "img2", s(c, "img2"), "price", s(c, "price"), "yprice", s(c, "yprice"),
                            "version", s(c, "version"), "posts", s(c, "posts"), "in_cart", "0", "have_buy", u != null && owns(u, cid) ? 1 : 0,
                            "buyers", all(arr("users"), o -> owns(o, cid)).size() + "", "q_num", courseQuestions(cid) + "",
                            "total_videos", s(c, "total_videos"), "videos", videos(cid).size() + ""));
                }
                modules.add(obj("id", s(m, "id"), "name", s(m, "name"), "chapters", list(chapters)));
            }
            return obj("ads", list(all(arr("ads"), a -> s(a, "end_time").compareTo(now()) > 0)), "temais", list(temais),
                    "frees", list(frees), "module", list(modules));
        });
        sv.route("home/contact", r -> db.get("contact"));
        sv.route("app/more", r -> obj("list", arr("apps")));
        sv.route("ads/list", r -> list(all(arr("ads"), a -> s(a, "end_time").compareTo(now()) > 0 && s(a, "linkurl").startsWith("http"))));

        sv.route("course/mine", r -> {
            JsonObject u = user(r);
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject c : all(arr("courses"), c -> owns(u, s(c, "id")))) {
                String cid = s(c, "id");
                int seen = 0;
                int answered = 0;
                for (JsonObject v : videos(cid)) {
                    JsonObject h = history(u, s(v, "id"));
                    seen += h != null && i(h, "position") == 0 ? 1 : 0;
                    answered += answers(u, s(v, "id")).size();
                }
                courses.add(obj("cid", cid, "img", s(c, "pic_url"), "mid", s(c, "mid"), "sid", s(c, "sid"), "title", s(c, "title"),
                        "total_questions", courseQuestions(cid) + "", "total_videos", s(c, "total_videos"), "videos", videos(cid).size() + "",
                        "complete_questions", answered, "complete_videos", seen,
                        "expire_day", ChronoUnit.DAYS.between(LocalDate.now(), until(u, cid))));
            }
            return obj("course", list(courses));
        });
        sv.route("video/last", r -> {
            JsonObject u = user(r);
            List<JsonObject> l = all(arr("history"), h -> s(h, "uid").equals(s(u, "uid")));
            l.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
            if (l.isEmpty()) {
                JsonObject ad = arr("ads").size() == 0 ? null : arr("ads").get(0).getAsJsonObject();
                return obj("have", 0, "ad", ad == null ? null : obj("img", s(ad, "img"), "linkurl", s(ad, "linkurl")));
            }
            JsonObject h = l.get(0);
            return obj("have", 1, "position", i(h, "position"), "video_title", s(find("videos", "id", s(h, "vid")), "title"),
                    "chapter_id", s(h, "cid"), "video_id", s(h, "vid"));
        });
        sv.route("video/ondemand", r -> {
            JsonObject u = user(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : all(arr("packages"), p -> "2".equals(s(p, "is_package")))) {
                for (String cid : packageCourses(p)) {
                    if (owns(u, cid)) {
                        for (JsonObject v : videos(cid)) {
                            out.add(obj("vid", s(v, "pl_id"), "title", s(v, "title"), "img", s(find("courses", "id", cid), "pic_url")));
                        }
                    }
                }
            }
            return list(out);
        });

        sv.route("package/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : arr("packages")) {
                out.add(packageInfo(e.getAsJsonObject(), null));
            }
            return list(out);
        });
        sv.route("package/detail", r -> packageInfo(need("packages", "id", r.p("sid"), "套餐"), user(r)));
        // a course's videos (a video's player id only when it is free or the course is bought) and discussion, the watch history
        sv.route("video/detail", r -> {
            JsonObject u = user(r);
            String cid = s(need("courses", "id", r.p("cid"), "课程"), "id");
            boolean bought = owns(u, cid);
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject v : videos(cid)) {
                String vid = s(v, "id");
                List<JsonObject> a = answers(u, vid);
                JsonObject h = history(u, vid);
                videos.add(obj("id", vid, "pl_id", bought || "1".equals(s(v, "isfree")) ? s(v, "pl_id") : "", "title", s(v, "title"),
                        "desc", s(v, "desc"), "isfree", s(v, "isfree"), "is_complete", h != null && i(h, "position") == 0 ? "1" : "0",
                        "rate_rate", rate(a) + "", "question_num", questions(vid).size() + "", "complete_question", a.size() + "",
                        "user_credits", earned(a) + "", "total_cridits", totalCredits(vid) + ""));
            }
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject m : all(arr("comments"), m -> s(m, "cid").equals(cid))) {
                JsonObject w = need("users", "uid", s(m, "uid"), "用户");
                comments.add(obj("id", s(m, "id"), "nick", s(w, "nick"), "avatar", s(w, "avatar"), "create_time", s(m, "create_time"),
                        "level", obj("id", i(w, "credits") / 100 + 1 + "", "name", "学员"), "isdel", "0", "content", s(m, "content"),
                        "like", s(m, "like"), "is_like", has(m.getAsJsonArray("liked"), s(u, "uid")) ? "1" : "0",
                        "to_info", m.has("to_uid") ? obj("nick", s(find("users", "uid", s(m, "to_uid")), "nick")) : null));
            }
            return obj("title", s(find("courses", "id", cid), "title"), "have_buy", bought ? 1 : 0, "videos", list(videos), "comments", list(comments));
        });
        sv.route("comment/reply", r -> {
            JsonObject u = user(r);
            JsonObject c = need("comments", "id", r.p("comment_id"), "评论");
            if (!owns(u, s(c, "cid"))) {
                throw new Fail(5002, "您尚未购买此课程");
            }
            if (r.p("content").trim().isEmpty()) {
                throw new Fail(5003, "回复内容不能为空");
            }
            arr("comments").add(obj("id", seq("comments", "id") + "", "cid", s(c, "cid"), "uid", s(u, "uid"), "to_uid", s(c, "uid"),
                    "content", r.p("content"), "create_time", System.currentTimeMillis() / 1000 + "", "like", "0", "liked", new JsonArray()));
            return null;
        });
        sv.route("video/history", r -> {
            JsonObject u = user(r);
            List<JsonObject> l = all(arr("history"), h -> s(h, "uid").equals(s(u, "uid")));
            l.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : l) {
                out.add(obj("have", 1, "position", i(h, "position"), "video_title", s(find("videos", "id", s(h, "vid")), "title"),
                        "chapter_id", s(h, "cid"), "video_id", s(h, "vid")));
            }
            return list(out);
        });
        sv.route("cart/add", r -> {
            JsonObject u = user(r);
            need("packages", "id", r.p("id"), "套餐");
            if (has(u.getAsJsonArray("cart"), r.p("id"))) {
                throw new Fail(2002, "已在购物车中");
            }
            u.getAsJsonArray("cart").add(r.p("id"));
            return obj("count", u.getAsJsonArray("cart").size());
        });
        sv.route("order/submit", r -> {
            JsonObject u = user(r);
            JsonArray products = new JsonArray();
            int amount = 0;
            for (String id : r.p("ids").split(",")) {
                if (!id.isEmpty()) {
                    JsonObject p = need("packages", "id", id, "套餐");
                    if (packageCourses(p).stream().allMatch(c -> owns(u, c))) {
                        throw new Fail(2003, "已购买");
                    }
                    products.add(obj("pid", id, "is_package", s(p, "is_package"), "title", s(p, "title"), "price", s(p, "price")));
                    amount += i(p, "price");
                    drop(u.getAsJsonArray("cart"), id);
                }
            }
            for (String cid : r.p("cids").split(",")) {
                if (!cid.isEmpty()) {
                    JsonObject c = need("courses", "id", cid, "课程");
                    products.add(obj("cid", cid, "is_package", "0", "title", s(c, "title"), "price", s(c, "price")));
                    amount += i(c, "price");
                }
            }
            if (products.size() == 0) {
                throw new Fail(2004, "请选择商品");
            }
            String id = String.valueOf(seq("orders", "id"));
            arr("orders").add(obj("id", id, "uid", s(u, "uid"), "orderid", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                    "create_time", now(), "amount", amount + "", "status", "1", "pay_time", null, "product", products, "refund", null));
            return obj("id", id);
        });
        sv.route("order/list", r -> {
            JsonObject u = user(r);
            String status = new String[]{null, "1", "2", "4", "3"}[r.i("type")];
            List<JsonObject> l = all(arr("orders"), o -> s(o, "uid").equals(s(u, "uid")) && (status == null || status.equals(s(o, "status"))));
            l.sort((a, b) -> i(b, "id") - i(a, "id"));
            return list(page(l, r.i("page")));
        });
        sv.route("order/cancel", r -> {
            order(user(r), r.p("id"), "1").addProperty("status", "4");
            return null;
        });
        sv.route("order/delete", r -> {
            JsonObject o = order(user(r), r.p("id"), null);
            if (!Arrays.asList("3", "4").contains(s(o, "status"))) {
                throw new Fail(3002, "订单状态不允许此操作");
            }
            arr("orders").remove(o);
            return null;
        });
        sv.route("order/rebuy", r -> {
            JsonObject o = order(user(r), r.p("id"), "4");
            o.addProperty("status", "1");
            o.addProperty("create_time", now());
            return null;
        });
        sv.route("order/refund_cancel", r -> {
            JsonObject u = user(r);
            List<JsonObject> l = all(arr("orders"), o -> s(o, "uid").equals(s(u, "uid")) && o.get("refund").isJsonObject()
                    && s(o.getAsJsonObject("refund"), "id").equals(r.p("rid")) && "1".equals(s(o.getAsJsonObject("refund"), "status")));
            if (l.isEmpty()) {
                throw new Fail(3002, "没有可取消的退款");
            }
            JsonObject o = l.get(0);
            o.add("refund", JsonNull.INSTANCE);
            o.addProperty("status", "2");
            return null;
        });
        // cart, paying from the study-coin balance, recharge, refunds
        sv.route("cart/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : user(r).getAsJsonArray("cart")) {
                out.add(packageInfo(need("packages", "id", e.getAsString(), "套餐"), null));
            }
            return list(out);
        });
        sv.route("cart/delete", r -> {
            drop(user(r).getAsJsonArray("cart"), r.p("id"));
            return null;
        });
        sv.route("order/detail", r -> {
            JsonObject u = user(r);
            JsonObject o = order(u, r.p("id"), null).deepCopy();
            o.addProperty("coins", i(u, "coins"));
            return o;
        });
        sv.route("order/pay", r -> {
            JsonObject u = user(r);
            JsonObject o = order(u, r.p("id"), "1");
            if (i(u, "coins") < i(o, "amount")) {
                throw new Fail(3003, "学习币余额不足");
            }
            u.addProperty("coins", i(u, "coins") - i(o, "amount"));
            o.addProperty("status", "2");
            o.addProperty("pay_time", now());
            return null;
        });
        sv.route("pay/recharge", r -> {
            JsonObject u = user(r);
            if (!server.billing.charge(s(u, "uid"), r.i("money"), r.p("pay_type"))) {
                throw new Fail(5002, "支付未完成，学习币余额仍为" + i(u, "coins"));
            }
            u.addProperty("coins", i(u, "coins") + r.i("money"));
            return null;
        });
        sv.route("order/refund", r -> {
            JsonObject o = order(user(r), r.p("oid"), "2");
            o.add("refund", obj("id", o.get("id"), "status", "1", "reason", r.p("reason"), "way", "退回学习币账户", "amount", s(o, "amount")));
            o.addProperty("status", "3");
            return null;
        });
        sv.route("order/refund_way", r -> {
            JsonObject u = user(r);
            List<JsonObject> l = all(arr("orders"), o -> s(o, "uid").equals(s(u, "uid")) && o.get("refund").isJsonObject()
                    && s(o.getAsJsonObject("refund"), "id").equals(r.p("rid")));
            if (l.isEmpty()) {
                throw new Fail(404, "退款不存在");
            }
            return l.get(0).getAsJsonObject("refund");
        });

        sv.route("question/subjects", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sub : all(arr("subjects"), x -> true)) {
                int n = 0;
                for (JsonObject c : all(arr("courses"), c -> s(c, "sid").equals(s(sub, "id")))) {
                    n += courseQuestions(s(c, "id"));
                }
                out.add(obj("id", i(sub, "id"), "name", s(sub, "name"), "num", n));
            }
            return list(out);
        });
        sv.route("question/next", r -> {
            JsonObject u = user(r);
            String vid = r.p("vid");
            if (!mayOpen(u, need("videos", "id", vid, "视频"))) {
                throw new Fail(5002, "您尚未购买此课程");
            }
            List<JsonObject> qs = questions(vid);
            List<JsonObject> open = all(list(qs), q -> !u.getAsJsonObject("answers").has(s(q, "id")));
            if (open.isEmpty()) {
                throw new Fail(40001, "题目已全部答完");
            }
            List<JsonObject> after = all(list(open), q -> i(q, "id") > r.i("question_id"));
            JsonObject q = (after.isEmpty() ? open : after).get(0);
            List<JsonObject> a = answers(u, vid);
            return obj("question", obj("id", i(q, "id"), "options", q.get("options"), "hard", s(q, "hard"), "question", s(q, "question"),
                    "description", s(q, "description"), "answer", s(q, "answer")), "answered_credits", earned(a),
                    "total_credits", totalCredits(vid), "correct_rate", rate(a) + "", "current", a.size() + 1, "total", qs.size());
        });
        sv.route("question/answer", r -> {
            JsonObject u = user(r);
            JsonObject q = need("questions", "id", r.p("question_id"), "题目");
            if (!mayOpen(u, find("videos", "id", s(q, "vid")))) {
                throw new Fail(5002, "您尚未购买此课程");
            }
            if (u.getAsJsonObject("answers").has(s(q, "id"))) {
                throw new Fail(4002, "该题已作答");
            }
            boolean ok = s(q, "answer").equalsIgnoreCase(r.p("answer"));
            int credits = ok ? i(q, "credits") : 0;
            int level = i(u, "credits") / 100;
            u.getAsJsonObject("answers").add(s(q, "id"), obj("vid", s(q, "vid"), "ok", ok, "credits", credits, "day", LocalDate.now().toString()));
            u.addProperty("credits", i(u, "credits") + credits);
            List<JsonObject> a = answers(u, s(q, "vid"));
            return obj("credits", credits, "level_up", i(u, "credits") / 100 > level ? 1 : 0,
                    "complete", a.size() == questions(s(q, "vid")).size() ? 1 : 0, "istrue", ok ? 1 : 0, "multiple", 1, "correct_rate", rate(a) + "");
        });
        sv.route("question/result", r -> {
            JsonObject u = user(r);
            String vid = r.p("vid");
            List<JsonObject> a = answers(u, vid);
            int rate = rate(a);
            boolean complete = a.size() == questions(vid).size();
            List<JsonObject> others = all(arr("users"), o -> o != u && !answers(o, vid).isEmpty());
            int lower = all(list(others), o -> rate(answers(o, vid)) < rate).size();
            return obj("complete", complete ? 1 : 0, "credits", earned(a) + "", "correct_rate", rate + "",
                    "defeat", (others.isEmpty() ? 100 : lower * 100 / others.size()) + "",
                    "ex", rate >= 90 ? 0 : rate >= 75 ? 1 : rate >= 60 ? 2 : rate >= 40 ? 3 : 4, "islottery", lotteries(u, vid));
        });
        sv.route("question/list", r -> {
            JsonObject v = need("videos", "id", r.p("vid"), "视频");
            return obj("title", s(v, "title"), "questions", list(questions(r.p("vid"))));
        });
        sv.route("question/feedback", r -> {
            need("questions", "id", r.p("question_id"), "题目");
            arr("feedback").add(obj("uid", s(user(r), "uid"), "question_id", r.p("question_id"), "type", r.p("type"),
                    "source", r.p("source"), "desc", r.p("desc")));
            return null;
        });
        // lottery and question bank
        sv.route("lottery/draw", r -> {
            JsonObject u = user(r);
            if (lotteries(u, r.p("vid")) == 0) {
                throw new Fail(7001, "没有抽奖机会了");
            }
            JsonObject prize = arr("prizes").get(arr("lottery").size() % arr("prizes").size()).getAsJsonObject();
            u.addProperty("credits", i(u, "credits") + i(prize, "credits"));
            JsonObject win = obj("uid", s(u, "uid"), "vid", r.p("vid"), "nick", s(u, "nick"), "avatar", s(u, "avatar"), "lottery", s(prize, "name"));
            arr("lottery").add(win);
            return win;
        });
        sv.route("lottery/list", r -> {
            List<JsonObject> l = all(arr("lottery"), x -> true);
            java.util.Collections.reverse(l);
            return obj("lotlist", list(l));
        });
        sv.route("question/bank", r -> list(bank(user(r), r.i("subject"), r.i("type") == 0, r.i("days"), r.i("result"))));
        // the day's practice, the questions of one video the user may open (those with questions take turns by day)
        sv.route("question/day", r -> {
            JsonObject u = userOrNull(r);
            List<JsonObject> vs = all(arr("videos"), v -> !questions(s(v, "id")).isEmpty() && mayOpen(u, v));
            return s(vs.get(LocalDate.now().getDayOfYear() % vs.size()), "id");
        });
        sv.route("comment/like", r -> {
            JsonObject u = user(r);
            JsonObject c = need("comments", "id", r.p("comment_id"), "评论");
            if (has(c.getAsJsonArray("liked"), s(u, "uid"))) {
                throw new Fail(5001, "您已经点赞此评论");
            }
            c.getAsJsonArray("liked").add(s(u, "uid"));
            c.addProperty("like", i(c, "like") + 1);
            return null;
        });

        sv.route("message/summary", r -> {
            List<JsonObject> ads = new ArrayList<>();
            for (JsonObject a : all(arr("ads"), a -> s(a, "end_time").compareTo(now()) > 0)) {
                ads.add(obj("title", s(a, "title")));
            }
            return obj("ads", list(ads), "order_message", user(r).getAsJsonArray("order_messages"));
        });
        sv.route("message/remind", r -> {
            JsonObject u = user(r);
            List<JsonObject> l = all(arr("messages"), m -> s(m, "uid").equals(s(u, "uid")));
            l.sort((a, b) -> i(b, "id") - i(a, "id"));
            return list(page(l, r.i("page")));
        });
        sv.route("message/read", r -> {
            JsonObject u = user(r);
            List<String> ids = Arrays.asList(r.p("ids").split(","));
            all(arr("messages"), m -> s(m, "uid").equals(s(u, "uid")) && ids.contains(s(m, "id"))).forEach(m -> m.addProperty("status", "1"));
            return null;
        });
        sv.route("message/delete", r -> {
            JsonObject u = user(r);
            List<String> ids = Arrays.asList(r.p("ids").split(","));
            all(arr("messages"), m -> s(m, "uid").equals(s(u, "uid")) && ids.contains(s(m, "id"))).forEach(arr("messages")::remove);
            return null;
        });

        sv.route("task/award", r -> {
            JsonObject u = user(r);
            JsonObject t = need("tasks", "id", r.p("get_id"), "任务");
            String claim = claim(t);
            if (!taskDone(u, t) || has(u.getAsJsonArray("claimed"), claim)) {
                throw new Fail(6001, "任务未完成或奖励已领取");
            }
            u.getAsJsonArray("claimed").add(claim);
            u.addProperty("credits", i(u, "credits") + i(t, "credits"));
            u.addProperty("coins", i(u, "coins") + i(t, "coins"));
            return obj("credits", s(t, "credits"), "coins", s(t, "coins"));
        });

        sv.route("aifont/upload", r -> {
            JsonObject u = user(r);
            byte[] img = r.files.get("hdw");
            if (img == null || img.length == 0) {
                return obj("cp_id", 0);
            }
            int sum = 0;
            for (byte b : img) {
                sum += b & 0xff;
            }
            int cpId = seq("works", "cp_id");
            // the uploaded sheet is kept as a file, and the work's picture is that file
            java.io.File pic = java.io.File.createTempFile("work" + cpId, ".jpg");
            java.nio.file.Files.write(pic.toPath(), img);
            arr("works").add(obj("cp_id", cpId + "", "uid", s(u, "uid"), "chars", r.p("chars"), "pic_url", "file://" + pic.getPath(),
                    "ai_points", 60 + sum % 40 + "", "create_time", now(), "square", false, "praised", new JsonArray()));
            return obj("cp_id", cpId);
        });
        sv.route("aifont/detail", r -> report(work(r.p("id"))));
        sv.route("aifont/share", r -> {
            JsonObject w = work(r.p("id"));
            if (!s(w, "uid").equals(s(user(r), "uid"))) {
                throw new Fail(403, "只能分享自己的作品");
            }
            w.addProperty("square", true);
            return null;
        });
        sv.route("works/mine", r -> {
            JsonObject u = user(r);
            List<JsonObject> l = all(arr("works"), w -> s(w, "uid").equals(s(u, "uid")));
            l.sort((a, b) -> i(b, "cp_id") - i(a, "cp_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : page(l, r.i("page"))) {
                out.add(obj("id", s(w, "cp_id"), "pic_url", s(w, "pic_url"), "ai_points", s(w, "ai_points"), "create_time", s(w, "create_time")));
            }
            return obj("page", obj("current_page", r.i("page") + ""), "data", list(out));
        });
        sv.route("works/delete", r -> {
            JsonObject w = work(r.p("id"));
            if (!s(w, "uid").equals(s(user(r), "uid"))) {
                throw new Fail(403, "只能删除自己的作品");
            }
            arr("works").remove(w);
            return "ok";
        });
        sv.route("works/square", r -> {
            JsonObject u = user(r);
            List<JsonObject> l = all(arr("works"), w -> w.get("square").getAsBoolean());
            l.sort((a, b) -> i(b, "cp_id") - i(a, "cp_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : page(l, r.i("page"))) {
                out.add(obj("cp_id", s(w, "cp_id"), "is_praised", has(w.getAsJsonArray("praised"), s(u, "uid")) ? "1" : "0",
                        "praise_amount", w.getAsJsonArray("praised").size() + ""));
            }
            return list(out);
        });
        sv.route("works/praise", r -> {
            String uid = s(user(r), "uid");
            JsonArray praised = work(r.p("cp_id")).getAsJsonArray("praised");
            boolean was = has(praised, uid);
            if (was) {
                drop(praised, uid);
            } else {
                praised.add(uid);
            }
            return obj("is_praised", was ? "0" : "1", "praise_amount", praised.size() + "");
        });
        sv.route("works/honour", r -> {
            List<JsonObject> l = all(arr("works"), w -> w.get("square").getAsBoolean() && i(w, "ai_points") >= 90);
            l.sort((a, b) -> i(b, "ai_points") - i(a, "ai_points"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : page(l, r.i("page"))) {
                out.add(obj("id", s(w, "cp_id")));
            }
            return list(out);
        });

        // account safety
        sv.route("user/phone", r -> {
            JsonObject u = user(r);
            JsonObject owner = find("users", "phone", r.p("phone"));
            if (owner != null && owner != u) {
                throw new Fail(1004, "该手机号已注册");
            }
            checkSms(r, "code", true);
            u.addProperty("phone", r.p("phone"));
            return null;
        });
        sv.route("user/password", r -> {
            JsonObject u = user(r);
            if (!s(u, "password").equals(r.p("old_password"))) {
                throw new Fail(1007, "原密码错误");
            }
            u.addProperty("password", r.p("password"));
            return null;
        });
        // order messages (reading them marks them read) and tasks by type
        sv.route("message/order", r -> {
            JsonObject u = user(r);
            if (!u.has("order_read")) {
                u.add("order_read", new JsonArray());
            }
            u.getAsJsonArray("order_read").addAll(u.getAsJsonArray("order_messages"));
            u.add("order_messages", new JsonArray());
            return u.get("order_read");
        });
        sv.route("task/list", r -> {
            JsonObject u = user(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : all(arr("tasks"), t -> s(t, "type").equals(r.p("type")))) {
                boolean done = taskDone(u, t);
                boolean claimed = has(u.getAsJsonArray("claimed"), claim(t));
                out.add(obj("title", s(t, "title"), "credits", s(t, "credits"), "coins", s(t, "coins"),
                        "complete", done ? "1" : "0", "get_ids", done && !claimed ? s(t, "id") : "0"));
            }
            return list(out);
        });
    }

    JsonObject packageInfo(JsonObject p, JsonObject u) {
        List<String> cids = packageCourses(p);
        List<JsonObject> courses = new ArrayList<>();
        int videos = 0;
        int questions = 0;
        for (String cid : cids) {
            JsonObject c = need("courses", "id", cid, "课程");
            videos += videos(cid).size();
            questions += courseQuestions(cid);
            courses.add(obj("id", cid, "img", s(c, "pic_url"), "videos", videos(cid).size() + "", "q_num", courseQuestions(cid) + "", "title", s(c, "title")));
        }
        int buyers = all(arr("orders"), o -> "2".equals(s(o, "status"))
                && o.toString().contains("\"pid\":\"" + s(p, "id") + "\"")).size();
        JsonObject out = obj("id", s(p, "id"), "title", s(p, "title"), "img", s(p, "img"), "img2", s(p, "img2"), "desc", s(p, "desc"),
                "desc_img", s(p, "desc_img"), "price", s(p, "price"), "yprice", s(p, "yprice"), "course_num", cids.size() + "",
                "video_num", videos + "", "question_num", questions + "", "expiry_date", s(p, "expiry_days") + "天", "buyer_num", buyers + "");
        if (u != null) {
            out.add("courses", list(courses));
            out.addProperty("in_cart", has(u.getAsJsonArray("cart"), s(p, "id")) ? 1 : 0);
            out.addProperty("is_buy", cids.stream().allMatch(c -> owns(u, c)) ? 1 : 0);
        }
        return out;
    }
}
