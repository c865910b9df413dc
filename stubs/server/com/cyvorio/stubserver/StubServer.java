// Stands in for the app's server (the .example hosts in StudentUrls): a loopback HTTP server that
// answers every StudentUrls path the app calls, computed from the Store and the request.
package com.cyvorio.stubserver;

import static com.cyvorio.stubserver.Store.find;
import static com.cyvorio.stubserver.Store.list;
import static com.cyvorio.stubserver.Store.now;
import static com.cyvorio.stubserver.Store.o;
import static com.cyvorio.stubserver.Store.put;
import static com.cyvorio.stubserver.Store.rate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs a JDK HttpServer on a free loopback port, and `useAsProxy` sets the JVM-wide
 * `http.proxyHost`/`http.proxyPort` so that HttpURLConnection requests come here; `stop` clears
 * those properties only if they still name this port. For each request, `handle` merges the query
 * string, a JSON or urlencoded body and any JSON `data` field into one parameter map, then finds
 * the caller by the `token` parameter. Holding the `Store` lock, it routes the lowercased path to
 * a handler that reads or changes the shared `Store`. The reply is a JSON success/failure
 * envelope, flat fields for the `.aspx` paths, HTML, or raw file or APK bytes, with byte ranges
 * supported for the APK.
 */
public final class StubServer {
    public final Store store;
    private final HttpServer http;
    private final ExecutorService pool;

    private StubServer() throws Exception {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server with a fresh store from seed.json on a free loopback port. */
    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.http.start();
            return s;
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    public int port() { return http.getAddress().getPort(); }

    /** Routes this JVM's HttpURLConnection requests (the app's fixed .example hosts) through this server. */
    public StubServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** Every SMS sent so far, oldest first. */
    public List<Store.Sms> smsOutbox() { synchronized (store) { return new ArrayList<>(store.outbox); } }

    /** The newest code sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        String code = null;
        for (Store.Sms s : smsOutbox()) if (s.phone.equals(phone)) code = s.code;
        return code;
    }

    // ---- HTTP ----
    private static final class Req {
        String method, path, rawPath, contentType;
        final Map<String, String> p = new HashMap<>();
        JSONObject body = new JSONObject();
        byte[] raw;
        JSONObject me;
        String p(String k) { return p.containsKey(k) ? p.get(k) : body.optString(k); }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;
        String contentRange;
        Reply(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
    }

    private void handle(HttpExchange ex) {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            r.raw = Store.readAll(ex.getRequestBody());
            r.rawPath = ex.getRequestURI().getPath().replaceFirst("^/+", "").replaceFirst("^code/[^/]+/", "");
            r.path = r.rawPath.toLowerCase(Locale.ROOT);
            parseForm(r.p, ex.getRequestURI().getRawQuery());
            String text = new String(r.raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) r.body = new JSONObject(text);
            else if (r.contentType.contains("urlencoded")) parseForm(r.p, text);
            String data = r.p.remove("data");
            if (data != null && data.trim().startsWith("{")) {
                JSONObject d = new JSONObject(data);
                for (Iterator<String> it = d.keys(); it.hasNext();) { String k = it.next(); r.p.put(k, d.optString(k)); }
            }
            Reply reply;
            synchronized (store) {
                r.me = store.user(r.p.containsKey("token") ? r.p.get("token") : "");
                reply = dispatch(r, ex.getRequestHeaders().getFirst("Range"));
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            if (reply.contentRange != null) ex.getResponseHeaders().set("Content-Range", reply.contentRange);
            ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(reply.bytes); }
        } catch (Throwable t) {
            t.printStackTrace();
            try { ex.sendResponseHeaders(500, -1); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    private static void parseForm(Map<String, String> into, String q) throws Exception {
        if (q == null) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static Reply json(JSONObject o) { return json(200, o); }
    private static Reply json(int status, JSONObject o) { return new Reply(status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8)); }
    private static Reply ok(Object data) { return json(o("code", "success", "message", "", "data", data)); }
    /** The napi (.aspx) replies carry their fields at the top level. */
    private static Reply top(JSONObject fields) { return json(put(put(fields, "code", "success"), "message", "")); }
    private static Reply fail(int errorCode, String message) { return json(o("code", "failure", "errorCode", String.valueOf(errorCode), "message", message)); }
    private static Reply html(String title, String body) {
        return new Reply(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private Reply dispatch(Req r, String range) throws Exception {
        String path = r.path;
        if (r.rawPath.startsWith("file/")) {
            byte[] b = store.files.get(r.rawPath.substring(5));
            return b == null ? new Reply(404, "text/plain", new byte[0]) : new Reply(200, "application/octet-stream", b);
        }
        if (path.startsWith("download/")) return download(range);
        if (path.equals("put") || path.equals("upload") || path.startsWith("upload/") || (path.isEmpty() && "POST".equals(r.method))) return upload(r);
        switch (path) {
            case "v1_common/student-log/triger": store.triggers++; return ok(o("count", store.triggers));
            case "v1_user/student/login": return login(r);
            case "v1_user/student/login-out": return r.me == null ? fail(20001, "未登录") : ok(o("userID", r.me.optString("userID")));
            case "v1_user/student/send-mobile-code": return sendCode(r, "register");
            case "v1_user/student/send-password-code": return sendCode(r, "password");
            case "v1_user/student/verify-password-code": return verifyCode(r);
            case "v1_user/student/register": return register(r);
            case "v1_user/student/modify-password": return modifyPassword(r);
            case "v1_user/student/update-info": return updateInfo(r);
            case "v1_common/version/check-version": return checkVersion(r);
            case "v1_tiku/student/get-upload-token": return uploadToken(r);
            case "v1_common/question/submit-error":
                store.reports.add(o("userID", r.me == null ? "" : r.me.optString("userID"), "question_id", r.p("question_id"),
                        "error_type", r.body.opt("error_type") == null ? new JSONArray() : r.body.opt("error_type"), "suggestion", r.p("suggestion"), "time", now()));
                return ok(o("reportCount", store.reports.size()));
            case "page/faq/index": {
                StringBuilder sb = new StringBuilder(r.me == null ? "" : "<p>" + r.me.optString("userName") + "，你好</p>");
                for (JSONObject f : list(store.seed, "faq")) sb.append("<h4>").append(f.optString("q")).append("</h4><p>").append(f.optString("a")).append("</p>");
                return html("常见问题", sb.toString());
            }
            case "studentnewfeature.aspx": {
                JSONObject v = store.seed.optJSONObject("version");
                return html("新功能 " + v.optString("version"), "<p>" + v.optString("newFeature").replace("\n", "<br>") + "</p>");
            }
            case "student/answer.aspx": return wrongBook(r);
            case "student/homework.aspx": return praise(r);
            case "student/yo.aspx": return "yoList".equals(r.p("transaction")) ? yoList(r) : yo(r);
            case "student/user.aspx":
                if (r.me == null) return fail(20001, "未登录");
                store.devices.removeIf(d -> d.optString("userID").equals(r.me.optString("userID")));
                store.devices.add(o("userID", r.me.optString("userID"), "bPushUserID", r.p("bPushUserID"), "bPushChannelID", r.p("bPushChannelID")));
                return top(o("userID", r.me.optString("userID")));
            case "suggestion.aspx":
                if (r.p("suggestion").trim().isEmpty()) return fail(20002, "内容不能为空");
                store.feedback.add(o("userID", r.me == null ? "" : r.me.optString("userID"), "suggestion", r.p("suggestion"), "time", now()));
                return top(o("count", store.feedback.size()));
        }
        if (path.equals("page/show/knowledge-map")) return knowledgeMap(r);
        if (path.startsWith("page/show/") || path.equals("contributor.aspx")) {
            JSONObject page = store.seed.optJSONObject("pages").optJSONObject(path.startsWith("page/show/") ? path.substring(10) : "contributor");
            return page == null ? new Reply(404, "text/plain", new byte[0]) : html(page.optString("title"), page.optString("body"));
        }
        if (path.startsWith("v1_class/") || path.startsWith("v1_homework/")) {
            if (r.me == null) return fail(20001, "未登录");
            switch (path) {
                case "v1_class/student/get-class-list": return classList(r.me);
                case "v1_class/student/get-class-info": return classInfo(r);
                case "v1_class/student/check-class-code": return checkClassCode(r);
                case "v1_class/student/join-class": return joinClass(r);
                case "v1_class/student/out-class": return outClass(r);
                case "v1_homework/student/get-homework-list": return homeworkList(r);
                case "v1_homework/student/get-homework-detail": return homeworkDetail(r, r.me);
                case "v1_homework/student/get-answer-detail": return homeworkDetail(r, store.user(r.p("student_id")));
                case "v1_homework/student/submit-homework": return submit(r);
                case "v1_homework/student/submit-homework-log":
                    store.traces.add(o("userID", r.me.optString("userID"), "stracedata", r.body.optJSONObject("stracedata")));
                    return ok(new JSONObject());
                case "v1_homework/student/get-answer-result": return answerResult(r);
                case "v1_homework/student/pre-submit-rank":
                case "v1_homework/student/submit-rank": return rank(r, false);
                case "v1_homework/student/after-submit-rank": return rank(r, true);
            }
        }
        return json(404, o("code", "failure", "errorCode", "404", "message", "no such path: " + path));
    }

    // ---- users ----
    private JSONObject userData(JSONObject u) {
        JSONObject c = store.classesOf(u).isEmpty() ? new JSONObject() : store.classesOf(u).get(0);
        // the chat credentials handed out are an account the chat service knows
        try { com.easemob.chat.EMChatManager.getInstance().createAccountOnServer("stu" + u.optString("userID"), u.optString("chatPassword")); } catch (Exception known) { }
        return o("loginName", u.optString("mobile"), "studentID", u.optString("studentID"), "userID", u.optString("userID"),
                "userName", u.optString("userName"), "sex", u.optString("sex"), "birthday", u.optString("birthday"),
                "headPhoto", u.optString("headPhoto"), "schoolName", store.seed.optString("school"), "token", u.optString("userID"),
                "grade", u.optInt("grade"), "className", c.optString("className"), "isSound", u.optInt("isSound", 1),
                "chatUserName", "stu" + u.optString("userID"), "chatPassword", u.optString("chatPassword"));
    }

    private static boolean validPhone(String m) { return m != null && m.matches("1\\d{10}"); }

    private Reply login(Req r) {
        JSONObject u = store.userByMobile(r.p("mobile"));
        if (u == null) return fail(20204, "该帐号尚未注册");
        if (!u.optString("password").equals(r.p("password"))) return fail(20202, "密码错误");
        return ok(userData(u));
    }

    private Reply sendCode(Req r, String kind) {
        String m = r.p("mobile");
        if (!validPhone(m)) return fail(20505, "手机号码格式不正确");
        boolean registered = store.userByMobile(m) != null;
        if (kind.equals("register") && registered) return fail(20501, "该手机号已注册");
        if (kind.equals("password") && !registered) return fail(20204, "该帐号尚未注册");
        Store.Sms s = store.sendCode(m, kind);
        return ok(o("code", store.hashedCodes(m, kind), "currentTime", s.time, "lastTime", s.time + Store.CODE_LIFE,
                "token", UUID.randomUUID().toString().replace("-", "")));
    }

    private Reply verifyCode(Req r) {
        String m = r.p("mobile");
        if (!validPhone(m) || store.userByMobile(m) == null) return fail(20505, "手机号码不正确");
        int c = store.checkCode(m, "password", r.p("code"));
        if (c != 0) return fail(c, c == 20507 ? "验证码已过期" : "验证码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        store.verifyTokens.put(token, m);
        return ok(o("token", token));
    }

    private Reply register(Req r) {
        String m = r.p("mobile"), pw = r.p("password"), name = r.p("user_name").trim();
        if (!validPhone(m)) return fail(20505, "手机号码格式不正确");
        if (store.userByMobile(m) != null) return fail(20501, "该手机号已注册");
        int c = store.checkCode(m, "register", r.p("key"));
        if (c != 0) return fail(c, c == 20507 ? "验证码已过期" : "验证码错误");
        if (pw.length() < 6 || name.isEmpty()) return fail(20002, "参数错误");
        int id = store.nextId++;
        JSONObject u = o("userID", String.valueOf(id), "studentID", String.valueOf(id + 10000), "mobile", m, "password", pw,
                "userName", name, "sex", "1".equals(r.p("sex")) ? "1" : "2", "birthday", "0", "headPhoto", "", "grade", 0,
                "isSound", 1, "chatPassword", Store.md5(m).substring(0, 8));
        store.users.add(u);
        return ok(userData(u));
    }

    private Reply modifyPassword(Req r) {
        String pw = r.p("password");
        if (pw.length() < 6) return fail(20002, "密码格式不正确");
        if (r.body.has("old_password")) {
            if (r.me == null) return fail(20001, "未登录");
            if (!r.me.optString("password").equals(r.p("old_password"))) return fail(20203, "原密码错误");
            put(r.me, "password", pw);
            return ok(userData(r.me));
        }
        String mobile = store.verifyTokens.get(r.p.containsKey("token") ? r.p.get("token") : "");
        if (mobile == null || !mobile.equals(r.p("mobile"))) return fail(20508, "验证已失效，请重新获取验证码");
        store.verifyTokens.remove(r.p.get("token"));
        put(store.userByMobile(mobile), "password", pw);
        return ok(new JSONObject());
    }

    private Reply updateInfo(Req r) {
        if (r.me == null) return fail(20001, "未登录");
        String[][] keys = {{"head_photo", "headPhoto"}, {"sex", "sex"}, {"birthday", "birthday"}, {"user_name", "userName"}};
        for (String[] k : keys) if (r.body.has(k[0]) || r.p.containsKey(k[0])) put(r.me, k[1], r.p(k[0]));
        return ok(userData(r.me));
    }

    // ---- version, uploads ----
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) { try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (Exception e) { return 0; } }

    private Reply checkVersion(Req r) {
        JSONObject v = store.seed.optJSONObject("version");
        String client = r.p("version");
        boolean newer = compareVersions(v.optString("version"), client) > 0;
        int type = !newer ? 0 : compareVersions(client, v.optString("minVersion")) < 0 ? 2 : 1;
        return ok(o("code", newer ? "1" : "0", "type", type, "version", v.optString("version"), "name", v.optString("name"),
                "pubDate", v.optString("pubDate"), "newFeature", v.optString("newFeature"), "description", v.optString("description"),
                "downloadUrl", newer ? "http://englishapi.student-service.example/download/student-" + v.optString("version") + ".apk" : ""));
    }

    private Reply download(String range) {
        byte[] b = store.apk;
        if (range != null && range.startsWith("bytes=")) {
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (from >= b.length) return new Reply(416, "application/octet-stream", new byte[0]);
            Reply part = new Reply(206, "application/vnd.android.package-archive", java.util.Arrays.copyOfRange(b, from, b.length));
            part.contentRange = "bytes " + from + "-" + (b.length - 1) + "/" + b.length;
            return part;
        }
        return new Reply(200, "application/vnd.android.package-archive", b);
    }

    private Reply uploadToken(Req r) {
        String token = "up" + r.p("resource_type") + "-" + UUID.randomUUID().toString().replace("-", "");
        long exp = now() + 3600;
        store.uploadTokens.put(token, exp);
        return ok(o("token", token, "expiredTimeStamp", exp, "domainName", store.seed.optString("fileDomain")));
    }

    /** put or upload: raw bytes with ?token=&key= (the upload stand-in's form), upload/<key>, or a multipart form (fields token, key, file). Replies {"key","hash"} or {"code","error"}. */
    private Reply upload(Req r) {
        String token = r.p("token"), key = r.p("key");
        byte[] data = r.raw;
        if (r.contentType.startsWith("multipart/")) {
            String boundary = "--" + r.contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(r.raw, StandardCharsets.ISO_8859_1);
            data = null;
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep), value = part.substring(sep + 4).replaceFirst("\r\n$", "");
                String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=") || name.equals("file")) data = value.getBytes(StandardCharsets.ISO_8859_1);
                else if (name.equals("token")) token = value;
                else if (name.equals("key")) key = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        if (r.path.startsWith("upload/")) key = r.rawPath.substring(7);
        Long exp = store.uploadTokens.get(token);
        if (exp == null || exp < now()) return json(401, o("code", 401, "error", exp == null ? "invalid token" : "expired token"));
        if (data == null || data.length == 0) return json(400, o("code", 400, "error", "file is empty"));
        String hash = Store.md5(new String(data, StandardCharsets.ISO_8859_1));
        if (key == null || key.isEmpty()) key = hash;
        store.files.put(key, data);
        return json(o("key", key, "hash", hash));
    }

    // ---- classes ----
    private int undone(JSONObject c, JSONObject u) {
        int n = 0;
        for (JSONObject h : store.homework)
            if (h.optString("classID").equals(c.optString("classID")) && !h.optBoolean("withdrawn")
                    && store.submission(u, h) == null && h.optLong("endTime") > now()) n++;
        return n;
    }

    private Reply classList(JSONObject me) {
        JSONArray a = new JSONArray();
        for (JSONObject c : store.classesOf(me)) {
            int wrong = 0;
            for (JSONObject w : store.wrongs) if (w.optString("userID").equals(me.optString("userID")) && w.optString("classID").equals(c.optString("classID"))) wrong++;
            a.put(o("classID", c.optString("classID"), "className", c.optString("className"), "teacherName", c.optString("teacherName"),
                    "classCode", c.optString("classCode"), "grade", c.optInt("grade"), "subject", c.optInt("subject"),
                    "unDoHomeworkNum", undone(c, me), "wrongQuestionNum", wrong));
        }
        return ok(o("classList", a));
    }

    private Reply checkClassCode(Req r) {
        JSONObject c = find(store.classes, "classCode", r.p("class_code"));
        if (c == null) return fail(20301, "班群不存在");
        if (Store.member(c, r.me)) return fail(20302, "你已在该班群中");
        return ok(o("classID", c.optString("classID"), "className", c.optString("className"), "teacherName", c.optString("teacherName"),
                "schoolName", store.seed.optString("school"), "grade", String.valueOf(c.optInt("grade"))));
    }

    private Reply classInfo(Req r) {
        JSONObject c = store.cls(r.p("class_id"));
        if (c == null) return fail(20301, "班群不存在");
        JSONArray students = new JSONArray();
        for (JSONObject u : store.membersOf(c))
            students.put(o("studentID", u.optString("studentID"), "userName", u.optString("userName"), "userID", u.optString("userID"),
                    "headPhoto", u.optString("headPhoto"), "sex", u.optString("sex")));
        return ok(o("classID", c.optString("classID"), "className", c.optString("className"), "classCode", c.optString("classCode"),
                "teacherName", c.optString("teacherName"), "schoolName", store.seed.optString("school"), "grade", c.optInt("grade"),
                "subject", c.optInt("subject"), "image", c.optString("image"), "studentList", students));
    }

    private Reply joinClass(Req r) {
        JSONObject c = find(store.classes, "classCode", r.p("class_code"));
        if (c == null) return fail(20301, "班群不存在");
        if (Store.member(c, r.me)) return fail(20302, "你已在该班群中");
        c.optJSONArray("students").put(r.me.optString("userID"));
        return ok(o("classID", c.optString("classID")));
    }

    private Reply outClass(Req r) {
        JSONObject c = store.cls(r.p("class_id"));
        if (c == null || !Store.member(c, r.me)) return fail(20303, "你不在该班群中");
        JSONArray s = c.optJSONArray("students"), rest = new JSONArray();
        for (int i = 0; i < s.length(); i++) if (!s.optString(i).equals(r.me.optString("userID"))) rest.put(s.optString(i));
        put(c, "students", rest);
        return ok(new JSONObject());
    }

    // ---- homework ----
    private JSONObject homework(Req r) { return store.hw(r.p("homework_id")); }

    private Reply homeworkList(Req r) {
        List<JSONObject> hs = new ArrayList<>();
        for (JSONObject h : store.homework) {
            JSONObject c = store.cls(h.optString("classID"));
            if (!h.optBoolean("withdrawn") && c != null && Store.member(c, r.me)
                    && (r.p("class_id").isEmpty() || r.p("class_id").equals(c.optString("classID")))) hs.add(h);
        }
        Collections.sort(hs, (a, b) -> a.optLong("addTime") != b.optLong("addTime") ? Long.compare(b.optLong("addTime"), a.optLong("addTime"))
                : b.optString("homeworkID").compareTo(a.optString("homeworkID")));
        int from = 0, size = r.p("page_size").isEmpty() ? 10 : Integer.parseInt(r.p("page_size"));
        for (int i = 0; i < hs.size(); i++) if (hs.get(i).optString("homeworkID").equals(r.p("last_homework_id"))) from = i + 1;
        JSONArray a = new JSONArray();
        for (JSONObject h : hs.subList(from, Math.min(hs.size(), from + size))) {
            JSONObject sub = store.submission(r.me, h);
            int corrected = 0, needCorrect = 0;
            for (JSONObject q : Store.leaves(h.optJSONArray("questions"), new ArrayList<JSONObject>()))
                if (sub != null && Store.isPhoto(q.optInt("questionType")) && !sub.optJSONObject("answers").optString(q.optString("questionID")).isEmpty()) {
                    needCorrect++;
                    if (sub.optJSONObject("scores").optInt(q.optString("questionID")) >= 0) corrected++;
                }
            a.put(o("homeworkID", h.optString("homeworkID"), "questionNum", Store.leaves(h.optJSONArray("questions"), new ArrayList<JSONObject>()).size(),
                    "addTime", h.optLong("addTime"), "classID", h.optString("classID"), "className", store.cls(h.optString("classID")).optString("className"),
                    "endTime", h.optLong("endTime"), "rightRate", sub == null ? "0" : sub.optString("rightRate"),
                    "classRightRate", rate(store.classRightRate(h)), "correctedNum", corrected, "needCorrectNum", needCorrect,
                    "isDo", sub == null ? 0 : 1, "isExpired", h.optLong("endTime") < now() ? 1 : 0, "sectionName", h.optString("sectionName"),
                    "homeworkIcon", h.optString("homeworkIcon"), "homeworkIconDesc", h.optString("homeworkIconDesc"),
                    "homeworkTitle", h.optString("homeworkTitle")));
        }
        return json(put(o("code", "success", "message", "", "data", a), "homeworkSummary",
                "http://englishapi.student-service.example/page/show/knowledge-map?class_id=" + r.p("class_id")));
    }

    /** The class's knowledge map: each knowledge point of its homework with the class's right rate on it. */
    private Reply knowledgeMap(Req r) {
        Map<String, int[]> points = new java.util.TreeMap<>();
        for (JSONObject h : store.homework)
            if (!h.optBoolean("withdrawn") && h.optString("classID").equals(r.p("class_id")))
                for (JSONObject q : list(h, "questions"))
                    if (!q.optString("knowledgePoints").isEmpty()) {
                        int[] n = points.computeIfAbsent(q.optString("knowledgePoints"), k -> new int[2]);
                        n[0] += store.classRate(h, q);
                        n[1]++;
                    }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, int[]> e : points.entrySet())
            sb.append("<p>").append(e.getKey()).append(" ").append(e.getValue()[0] / e.getValue()[1]).append("%</p>");
        return html("知识图谱", sb.length() == 0 ? "<p>暂无知识点</p>" : sb.toString());
    }

    /** A question as the detail (itemList {itemCode, questionItem}, children in questionList) or list/praise form (itemList {code, value} and child questions). */
    private JSONObject questionJson(JSONObject h, JSONObject q, JSONObject sub, boolean listForm) {
        String id = q.optString("questionID"), answer = sub == null ? "" : sub.optJSONObject("answers").optString(id);
        JSONObject j = o("questionID", id, "questionType", q.optInt("questionType"), "questionNo", q.optInt("questionNo"), "serverId", q.optInt("serverId"),
                "content", q.optString("content"), "contentSource", q.optString("contentSource"), "rightAnswer", q.optString("rightAnswer"),
                "answer", answer, "answerExplain", q.optString("answerExplain"),
                "sectionName", q.optString("sectionName", h.optString("sectionName")), "knowledgePoints", q.optString("knowledgePoints"),
                "correctRate", store.classRate(h, q), "spendTime", sub == null ? 0 : sub.optLong("spendTime"),
                "questionAudio", q.optJSONArray("questionAudio") == null ? new JSONArray() : q.optJSONArray("questionAudio"));
        StringBuilder options = new StringBuilder();
        JSONArray items = new JSONArray();
        for (JSONObject it : list(q, "items")) {
            options.append(it.optString("code"));
            items.put(listForm ? o("code", it.optString("code"), "value", it.optString("value")) : o("itemCode", it.optString("code"), "questionItem", it.optString("value")));
        }
        put(j, "options", options.toString());
        JSONArray children = new JSONArray();
        for (JSONObject c : list(q, "questionList")) children.put(questionJson(h, c, sub, listForm));
        if (listForm) for (int i = 0; i < children.length(); i++) items.put(children.opt(i));
        else if (children.length() > 0) put(j, "questionList", children);
        if (items.length() > 0) put(j, "itemList", items);
        if (sub != null) {
            JSONObject parent = store.parents.get(id);
            String topId = id;
            for (JSONObject p = parent; p != null; p = store.parents.get(p.optString("questionID"))) topId = p.optString("questionID");
            put(j, "answerID", Store.answerId(sub.optString("userID"), h.optString("homeworkID"), topId));
            JSONArray answers = new JSONArray();
            if (Store.isPhoto(q.optInt("questionType"))) for (String s : answer.split("\\|")) if (!s.isEmpty()) answers.put(s);
            put(j, "answers", answers);
            put(j, "correctScore", groupScore(q, sub));
            // the teacher's correction of this answer: overlay images, voice remarks, +/- labels
            for (String k : new String[]{"correctAnswers", "answerAudio", "positiveList", "negativeList"}) put(j, k, remark(sub, id, k));
        } else put(j, "correctScore", -1);
        return j;
    }

    /** One list of the teacher's correction of a submitted answer (seed "remarks"), empty when there is none. */
    private static JSONArray remark(JSONObject sub, String questionId, String key) {
        JSONObject r = sub.optJSONObject("remarks") == null ? null : sub.optJSONObject("remarks").optJSONObject(questionId);
        return r != null && r.optJSONArray(key) != null ? r.optJSONArray(key) : new JSONArray();
    }

    /** A leaf's score; a group's is the lowest score of its parts (any part waiting for correction makes it -1). */
    private static int groupScore(JSONObject q, JSONObject sub) {
        int min = 2;
        for (JSONObject l : Store.leaves(new JSONArray().put(q), new ArrayList<JSONObject>())) {
            int s = sub.optJSONObject("scores").optInt(l.optString("questionID"), 0);
            min = s < 0 || min < 0 ? -1 : Math.min(min, s);
        }
        return min;
    }

    private Reply homeworkDetail(Req r, JSONObject student) {
        JSONObject h = homework(r);
        if (h == null) return fail(20401, "作业不存在");
        if (h.optBoolean("withdrawn")) return fail(20601, "作业已被老师撤销");
        boolean answers = r.path.endsWith("get-answer-detail");
        JSONObject sub = store.submission(student == null ? r.me : student, h);
        if (answers && sub == null) return fail(20404, "还没有提交作业");
        JSONArray qs = new JSONArray();
        for (JSONObject q : list(h, "questions")) qs.put(questionJson(h, q, sub, false));
        return ok(o("homeworkID", h.optString("homeworkID"), "totalCount", Store.leaves(h.optJSONArray("questions"), new ArrayList<JSONObject>()).size(),
                "questionList", qs));
    }

    private Reply submit(Req r) {
        JSONObject h = homework(r);
        if (h == null) return fail(20401, "作业不存在");
        if (h.optBoolean("withdrawn")) return fail(20601, "作业已被老师撤销");
        if (!Store.member(store.cls(h.optString("classID")), r.me)) return fail(20303, "你不在该班群中");
        if (store.submission(r.me, h) != null) return fail(20402, "作业已提交");
        Map<String, String> answers = new HashMap<>();
        for (JSONObject a : list(r.body, "questions")) answers.put(a.optString("question_id"), a.optString("answer"));
        JSONObject sub = store.submit(r.me, h, answers, now(), r.body.optLong("spend_time"), null);
        return ok(o("rightRate", sub.optString("rightRate")));
    }

    private JSONObject redFlower(JSONObject h) {
        JSONObject f = h.optJSONObject("redFlowerHomework");
        return f == null ? o("homeworkIcon", "", "homeworkIconDesc", "", "homeworkProDesc", "", "homeworkProUrl", "") : f;
    }

    /** Submissions by submit time, and by right rate (then time). */
    private List<JSONObject> ordered(JSONObject h, boolean byRate) {
        List<JSONObject> subs = store.submissionsOf(h);
        Collections.sort(subs, (a, b) -> {
            int c = byRate ? Double.compare(b.optDouble("rightRate"), a.optDouble("rightRate")) : 0;
            return c != 0 ? c : Long.compare(a.optLong("submitTime"), b.optLong("submitTime"));
        });
        return subs;
    }

    private Reply answerResult(Req r) {
        JSONObject h = homework(r);
        if (h == null) return fail(20401, "作业不存在");
        JSONObject student = store.user(r.p("student_id"));
        JSONObject sub = store.submission(student == null ? r.me : student, h);
        if (sub == null) return fail(20404, "还没有提交作业");
        JSONArray qs = new JSONArray();
        for (JSONObject q : list(h, "questions")) {
            JSONArray subs = new JSONArray();
            for (JSONObject c : list(q, "questionList")) subs.put(resultItem(c, sub));
            qs.put(put(resultItem(q, sub), "questionList", subs));
        }
        return ok(o("rightRate", sub.optString("rightRate"), "classRightRate", rate(store.classRightRate(h)),
                "submitRank", ordered(h, false).indexOf(sub) + 1, "myRightrateRank", ordered(h, true).indexOf(sub) + 1,
                "redFlowerHomework", redFlower(h), "questionList", qs));
    }

    private static JSONObject resultItem(JSONObject q, JSONObject sub) {
        return o("questionID", q.optString("questionID"), "questionType", q.optInt("questionType"), "correctScore", groupScore(q, sub),
                "isAnswerAudio", remark(sub, q.optString("questionID"), "answerAudio").length() > 0 ? 1 : 0,
                "isQuestionAudio", q.optJSONArray("questionAudio") != null && q.optJSONArray("questionAudio").length() > 0 ? 1 : 0);
    }

    private int yoCount(String toUserId, String homeworkId) {
        int n = 0;
        for (JSONObject y : store.yos) if (y.optString("toUserID").equals(toUserId) && y.optString("homeworkID").equals(homeworkId)) n++;
        return n;
    }

    private boolean yoed(JSONObject from, JSONObject to, JSONObject h) {
        for (JSONObject y : store.yos)
            if (y.optString("fromUserID").equals(from.optString("userID")) && y.optString("toUserID").equals(to.optString("userID"))
                    && y.optString("homeworkID").equals(h.optString("homeworkID"))) return true;
        return false;
    }

    private Reply rank(Req r, boolean afterSubmit) {
        JSONObject h = homework(r);
        if (h == null) return fail(20401, "作业不存在");
        List<JSONObject> bySubmit = ordered(h, false), byRate = ordered(h, true);
        JSONObject mine = store.submission(r.me, h);
        double min = Double.parseDouble(h.optString("minOnRankRate", "0.6")), myRate = mine == null ? 0 : mine.optDouble("rightRate");
        int beaten = 0;
        for (JSONObject s : bySubmit) if (s.optDouble("rightRate") < myRate) beaten++;
        JSONArray students = new JSONArray();
        for (JSONObject s : afterSubmit ? byRate : bySubmit) {
            if (afterSubmit && s.optDouble("rightRate") < min) continue;
            JSONObject u = store.user(s.optString("userID"));
            int choice = 1;
            for (JSONObject q : Store.leaves(h.optJSONArray("questions"), new ArrayList<JSONObject>()))
                if (q.optInt("questionType") <= 1 && s.optJSONObject("scores").optInt(q.optString("questionID")) != 2) choice = 0;
            students.put(o("userID", u.optString("userID"), "studentID", u.optString("studentID"), "studentName", u.optString("userName"),
                    "rightRate", s.optString("rightRate"), "time", String.valueOf(s.optLong("spendTime")), "headPhoto", u.optString("headPhoto"),
                    "isYo", yoed(r.me, u, h) ? 1 : 0, "yoCount", yoCount(u.optString("userID"), h.optString("homeworkID")), "submitTime", s.optLong("submitTime"),
                    "choiceAllRight", choice, "lateSubmit", s.optInt("lateSubmit")));
        }
        return ok(o("mySubmitRank", mine == null ? -1 : bySubmit.indexOf(mine) + 1,
                "myBeatRate", rate(mine == null || bySubmit.size() < 2 ? 0 : beaten / (double) (bySubmit.size() - 1)),
                "myRightRate", mine == null ? "0" : mine.optString("rightRate"), "minOnRankRate", rate(min),
                "myRightrateRank", mine == null ? -1 : byRate.indexOf(mine) + 1, "isExpired", h.optLong("endTime") < now() ? 1 : 0,
                "redFlowerHomework", redFlower(h), "studentList", students));
    }

    // ---- napi: wrong-question book, praise, yo ----
    private static final String[] TYPE_NAMES = {"单选", "多选", "解答", "填写", "翻译", "完形", "阅读", "语法", "作文", "填空"};

    private List<JSONObject> myWrongs(Req r, String state) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject w : store.wrongs)
            if (w.optString("userID").equals(r.me.optString("userID")) && (r.p("classID").isEmpty() || w.optString("classID").equals(r.p("classID")))
                    && (state == null || w.optString("state").equals(state))) l.add(w);
        return l;
    }

    /** The section a wrong question is listed under in the book. */
    private String section(JSONObject w, JSONObject q) {
        return q.optString("sectionName", store.hw(w.optString("homeworkID")).optString("sectionName"));
    }

    private JSONObject wrongQuestion(JSONObject w) {
        JSONObject h = store.hw(w.optString("homeworkID"));
        return questionJson(h, store.questions.get(w.optString("questionID")), store.submission(store.user(w.optString("userID")), h), true);
    }

    private Reply wrongBook(Req r) {
        if (r.me == null) return fail(20001, "未登录");
        String t = r.p("transaction");
        if (t.equals("errorAnswerCount")) return top(o("count", myWrongs(r, "new").size()));
        if (t.equals("collectErrorAnswer")) {
            JSONObject w = find(store.wrongs, "answerID", r.p("answerID"));
            if (w == null || !w.optString("userID").equals(r.me.optString("userID"))) return fail(20404, "错题不存在");
            put(w, "state", "1".equals(r.p("isCollect")) ? "collect" : "ignore");
            return top(o("answerID", w.optString("answerID"), "isCollect", r.p("isCollect")));
        }
        if (t.equals("errorAnswerCatalog")) {
            JSONArray groups = new JSONArray();
            for (String state : new String[]{"collect", "ignore"}) {
                Map<String, Map<Integer, Integer>> sections = new java.util.TreeMap<>();
                List<JSONObject> ws = myWrongs(r, state);
                for (JSONObject w : ws) {
                    JSONObject q = store.questions.get(w.optString("questionID"));
                    sections.computeIfAbsent(section(w, q), k -> new java.util.TreeMap<>()).merge(q.optInt("questionType"), 1, Integer::sum);
                }
                JSONArray tops = new JSONArray();
                for (Map.Entry<String, Map<Integer, Integer>> e : sections.entrySet()) {
                    JSONArray kids = new JSONArray();
                    int n = 0;
                    for (Map.Entry<Integer, Integer> k : e.getValue().entrySet()) {
                        kids.put(o("key", e.getKey(), "value", TYPE_NAMES[k.getKey()], "type", k.getKey(), "count", k.getValue()));
                        n += k.getValue();
                    }
                    tops.put(o("key", e.getKey(), "value", e.getKey(), "type", -1, "count", n, "list", kids));
                }
                groups.put(o("isCollect", state.equals("collect") ? 1 : 0, "count", ws.size(), "list", tops));
            }
            return top(o("list", groups));
        }
        List<JSONObject> ws;
        if (t.equals("newErrorAnswer")) ws = myWrongs(r, "new");
        else if (t.equals("errorAnswerList")) {
            ws = new ArrayList<>();
            for (JSONObject w : myWrongs(r, "1".equals(r.p("isCollect")) ? "collect" : "ignore")) {
                JSONObject q = store.questions.get(w.optString("questionID"));
                if (String.valueOf(q.optInt("questionType")).equals(r.p("type"))
                        && section(w, q).equals(r.p("key"))) ws.add(w);
            }
        } else return fail(20002, "未知操作");
        JSONArray a = new JSONArray();
        for (JSONObject w : ws) a.put(wrongQuestion(w));
        return top(o("homeworkID", ws.isEmpty() ? "" : ws.get(0).optString("homeworkID"), "totalNum", ws.size(), "list", a));
    }

    private Reply praise(Req r) {
        String[] id = r.p("answerID").split("-", 3);
        JSONObject h = id.length == 3 ? store.hw(id[1]) : null;
        if (h != null && h.optBoolean("withdrawn")) return fail(20601, "作业已被老师撤销");
        JSONObject sub = store.submission(store.user(id[0]), h);
        JSONObject q = id.length == 3 ? store.questions.get(id[2]) : null;
        if (sub == null || q == null) return fail(20404, "还没有提交作业");
        return top(questionJson(h, q, sub, true));
    }

    private Reply yo(Req r) {
        if (r.me == null) return fail(20001, "未登录");
        JSONObject to = store.user(r.p("studentID"));
        JSONObject h = store.hw(r.p("homeworkID"));
        if (to == null || h == null) return fail(20002, "参数错误");
        if (!yoed(r.me, to, h)) store.yos.add(o("fromUserID", r.me.optString("userID"), "toUserID", to.optString("userID"), "homeworkID",
                h.optString("homeworkID"), "isReply", r.p("isReply").isEmpty() ? 0 : Integer.parseInt(r.p("isReply")), "addTime", now()));
        return top(o("studentID", to.optString("studentID"), "isReply", r.p("isReply"), "yoCount", yoCount(to.optString("userID"), h.optString("homeworkID"))));
    }

    private Reply yoList(Req r) {
        if (r.me == null) return fail(20001, "未登录");
        boolean mine = "1".equals(r.p("isIYo"));
        String reply = r.p("isReply"), hid = r.p("homeworkID");
        List<JSONObject> ys = new ArrayList<>();
        for (JSONObject y : store.yos)
            if (y.optString(mine ? "fromUserID" : "toUserID").equals(r.me.optString("userID")) && (hid.isEmpty() || hid.equals(y.optString("homeworkID")))
                    && ("2".equals(reply) || reply.isEmpty() || reply.equals(y.optString("isReply")))) ys.add(y);
        Collections.sort(ys, (a, b) -> Long.compare(b.optLong("addTime"), a.optLong("addTime")));
        int size = r.p("pageSize").isEmpty() ? 1000 : Integer.parseInt(r.p("pageSize")), from = (r.p("pageNum").isEmpty() ? 0 : Integer.parseInt(r.p("pageNum"))) * size;
        JSONArray a = new JSONArray();
        for (JSONObject y : ys.subList(Math.min(from, ys.size()), Math.min(ys.size(), from + size))) {
            JSONObject from_ = store.user(y.optString("fromUserID")), to = store.user(y.optString("toUserID")), other = mine ? to : from_;
            JSONObject h = store.hw(y.optString("homeworkID"));
            JSONObject c = h == null ? null : store.cls(h.optString("classID"));
            a.put(o("studentID", to.optString("studentID"), "fromStudentID", from_.optString("studentID"), "isReply", y.optInt("isReply"),
                    "addTime", y.optLong("addTime"), "userName", other.optString("userName"), "subjectCode", c == null ? 0 : c.optInt("subject"),
                    "headPhoto", other.optString("headPhoto")));
        }
        return top(o("list", a));
    }
}
