// Stands in for the app's server (the .example hosts in StudentUrls): its in-memory data, seeded from seed.json beside this file.
package com.cyvorio.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Store {
    /** One SMS the server "sent": phone, 4-digit code, kind ("register" or "password"), time in seconds. */
    public static final class Sms {
        public final String phone, code, kind;
        public final long time;
        Sms(String phone, String code, String kind, long time) { this.phone = phone; this.code = code; this.kind = kind; this.time = time; }
    }

    static final long CODE_LIFE = 1800;
    public final JSONObject seed;
    public final List<JSONObject> users = new ArrayList<>(), classes = new ArrayList<>(), homework = new ArrayList<>(),
            submissions = new ArrayList<>(), wrongs = new ArrayList<>(), yos = new ArrayList<>(), reports = new ArrayList<>(),
            feedback = new ArrayList<>(), devices = new ArrayList<>(), traces = new ArrayList<>();
    public final List<Sms> outbox = new ArrayList<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> verifyTokens = new HashMap<>();
    final Map<String, Long> uploadTokens = new HashMap<>();
    final Map<String, JSONObject> questions = new HashMap<>(), parents = new HashMap<>();
    int nextId = 7000, triggers;
    byte[] apk;

    Store() throws Exception {
        String text = readSeed();
        seed = new JSONObject(text);
        long now = now();
        for (JSONObject u : list(seed, "users")) users.add(u);
        for (JSONObject c : list(seed, "classes")) classes.add(c);
        for (JSONObject h : list(seed, "homework")) {
            put(h, "addTime", now - h.optLong("addDaysAgo") * 86400);
            put(h, "endTime", now + h.optLong("endDays") * 86400);
            homework.add(h);
            index(h.optJSONArray("questions"), null);
        }
        for (JSONObject s : list(seed, "submissions")) {
            Map<String, String> answers = new HashMap<>();
            JSONObject a = s.optJSONObject("answers");
            for (Iterator<String> it = a.keys(); it.hasNext();) { String k = it.next(); answers.put(k, a.optString(k)); }
            JSONObject sub = submit(user(s.optString("userID")), hw(s.optString("homeworkID")), answers,
                    now - s.optLong("submitHoursAgo") * 3600, s.optLong("spendTime"), s.optJSONObject("corrections"));
            if (s.has("remarks")) put(sub, "remarks", s.optJSONObject("remarks"));
            JSONObject marks = s.optJSONObject("wrongStates");
            if (marks != null) for (JSONObject w : wrongs)
                if (w.optString("userID").equals(sub.optString("userID")) && w.optString("homeworkID").equals(sub.optString("homeworkID")) && marks.has(w.optString("questionID")))
                    put(w, "state", marks.optString(w.optString("questionID")));
        }
        media(text);
        for (JSONObject y : list(seed, "yos")) put(y, "addTime", now - y.optLong("hoursAgo") * 3600).remove("hoursAgo");
        yos.addAll(list(seed, "yos"));
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            z.putNextEntry(new ZipEntry("version.txt"));
            z.write(seed.optJSONObject("version").toString().getBytes(StandardCharsets.UTF_8));
        }
        apk = bo.toByteArray();
    }

    private static String readSeed() throws Exception {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream(new File("stubs/server/com/cyvorio/stubserver/seed.json"));
        try (InputStream i = in) { return new String(readAll(i), StandardCharsets.UTF_8); }
    }

    /** The seed's files under fileDomain: answer photos and correction overlays as PNG, voice remarks and explanations as silent WAV of their "len" seconds. */
    private void media(String text) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(seed.optString("fileDomain") + "/")
                + "([\\w.-]+)\"(?:, \"len\": (\\d+))?").matcher(text);
        while (m.find()) {
            String key = m.group(1);
            if (key.endsWith(".wav")) files.put(key, wav(m.group(2) == null ? 1 : Integer.parseInt(m.group(2))));
            else {
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB);
                java.awt.Graphics2D g = img.createGraphics();
                g.setColor(key.contains("correct") ? java.awt.Color.RED : java.awt.Color.LIGHT_GRAY);
                if (key.contains("correct")) g.drawLine(8, 32, 24, 48); else g.fillRect(0, 0, 64, 64);
                g.dispose();
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                javax.imageio.ImageIO.write(img, "png", bo);
                files.put(key, bo.toByteArray());
            }
        }
    }

    /** A mono 8-bit 4 kHz WAV of silence. */
    static byte[] wav(int seconds) {
        int n = seconds * 4000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(4000).putInt(4000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private void index(JSONArray qs, JSONObject parent) {
        for (int i = 0; qs != null && i < qs.length(); i++) {
            JSONObject q = qs.optJSONObject(i);
            put(q, "serverId", questions.size() + 1);
            questions.put(q.optString("questionID"), q);
            if (parent != null) parents.put(q.optString("questionID"), parent);
            index(q.optJSONArray("questionList"), q);
        }
    }

    // ---- look-ups ----
    static long now() { return System.currentTimeMillis() / 1000; }

    static List<JSONObject> list(JSONObject o, String key) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = o == null ? null : o.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.optJSONObject(i));
        return l;
    }

    static JSONObject put(JSONObject o, String k, Object v) {
        try { return o.put(k, v); } catch (JSONException e) { throw new IllegalStateException(e); }
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject find(List<JSONObject> l, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JSONObject o : l) if (value.equals(o.optString(key))) return o;
        return null;
    }

    JSONObject user(String userOrStudentId) {
        JSONObject u = find(users, "userID", userOrStudentId);
        return u != null ? u : find(users, "studentID", userOrStudentId);
    }

    JSONObject userByMobile(String mobile) { return find(users, "mobile", mobile); }
    JSONObject cls(String id) { return find(classes, "classID", id); }
    JSONObject hw(String id) { return find(homework, "homeworkID", id); }

    static boolean member(JSONObject c, JSONObject u) {
        JSONArray s = c.optJSONArray("students");
        for (int i = 0; s != null && i < s.length(); i++) if (s.optString(i).equals(u.optString("userID"))) return true;
        return false;
    }

    List<JSONObject> classesOf(JSONObject u) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : classes) if (member(c, u)) l.add(c);
        return l;
    }

    List<JSONObject> membersOf(JSONObject c) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray s = c.optJSONArray("students");
        for (int i = 0; s != null && i < s.length(); i++) { JSONObject u = user(s.optString(i)); if (u != null) l.add(u); }
        return l;
    }

    JSONObject submission(JSONObject u, JSONObject h) {
        if (u == null || h == null) return null;
        for (JSONObject s : submissions)
            if (s.optString("userID").equals(u.optString("userID")) && s.optString("homeworkID").equals(h.optString("homeworkID"))) return s;
        return null;
    }

    List<JSONObject> submissionsOf(JSONObject h) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject s : submissions) if (s.optString("homeworkID").equals(h.optString("homeworkID"))) l.add(s);
        return l;
    }

    static List<JSONObject> leaves(JSONArray qs, List<JSONObject> out) {
        for (int i = 0; qs != null && i < qs.length(); i++) {
            JSONObject q = qs.optJSONObject(i);
            if (q.optJSONArray("questionList") != null) leaves(q.optJSONArray("questionList"), out); else out.add(q);
        }
        return out;
    }

    static boolean isPhoto(int type) { return type == 2 || type == 8 || type == 9; }

    static String answerId(String userId, String homeworkId, String questionId) { return userId + "-" + homeworkId + "-" + questionId; }

    static String rate(double r) { return BigDecimal.valueOf(r).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(); }

    // ---- SMS codes: 4 digits per phone, hashed with the client's salt in replies ----
    Sms sendCode(String phone, String kind) {
        Sms s = new Sms(phone, String.format("%04d", new java.util.Random().nextInt(10000)), kind, now());
        outbox.add(s);
        return s;
    }

    /** 0 = valid, 20506 = no such code, 20507 = the code has expired. */
    int checkCode(String phone, String kind, String code) {
        int r = 20506;
        for (Sms s : outbox)
            if (s.phone.equals(phone) && s.kind.equals(kind) && s.code.equals(code)) r = now() - s.time <= CODE_LIFE ? 0 : 20507;
        return r;
    }

    JSONArray hashedCodes(String phone, String kind) {
        JSONArray a = new JSONArray();
        for (Sms s : outbox)
            if (s.phone.equals(phone) && s.kind.equals(kind) && now() - s.time <= CODE_LIFE) a.put(md5(s.code + seed.optString("smsSalt")));
        return a;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---- scoring: 2 right, 1 half right (part of a multi choice), 0 wrong, -1 waits for correction ----
    static int score(JSONObject q, String answer) {
        int type = q.optInt("questionType");
        if (answer == null || answer.trim().isEmpty()) return 0;
        if (isPhoto(type)) return -1;
        boolean part = false;
        for (String right : q.optString("rightAnswer").split("\\|\\|")) {
            if (type == 1) {
                String a = sorted(answer), r = sorted(right);
                if (a.equals(r)) return 2;
                boolean sub = true;
                for (char c : a.toCharArray()) sub &= r.indexOf(c) >= 0;
                part |= sub;
            } else if (right.trim().equalsIgnoreCase(answer.trim())) return 2;
        }
        return part ? 1 : 0;
    }

    private static String sorted(String s) {
        char[] c = s.trim().toUpperCase().toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /** Stores and scores a submission; objective wrong or half-right answers go to the wrong-question book as new. */
    JSONObject submit(JSONObject u, JSONObject h, Map<String, String> answers, long time, long spend, JSONObject corrections) {
        JSONObject scores = new JSONObject(), ans = new JSONObject();
        double points = 0;
        int counted = 0;
        for (JSONObject q : leaves(h.optJSONArray("questions"), new ArrayList<JSONObject>())) {
            String id = q.optString("questionID"), a = answers.containsKey(id) ? answers.get(id) : "";
            int sc = corrections != null && corrections.has(id) ? corrections.optInt(id) : score(q, a);
            put(ans, id, a);
            put(scores, id, sc);
            if (sc >= 0) { counted++; points += sc / 2.0; }
        }
        JSONObject sub = o("userID", u.optString("userID"), "homeworkID", h.optString("homeworkID"), "submitTime", time,
                "spendTime", spend, "answers", ans, "scores", scores, "rightRate", rate(counted == 0 ? 0 : points / counted),
                "lateSubmit", time > h.optLong("endTime") ? 1 : 0);
        submissions.add(sub);
        JSONArray tops = h.optJSONArray("questions");
        for (int i = 0; i < tops.length(); i++) {
            JSONObject top = tops.optJSONObject(i);
            boolean wrong = false;
            for (JSONObject q : leaves(new JSONArray().put(top), new ArrayList<JSONObject>())) {
                int sc = scores.optInt(q.optString("questionID"));
                wrong |= sc == 0 || sc == 1;
            }
            if (wrong) wrongs.add(o("answerID", answerId(u.optString("userID"), h.optString("homeworkID"), top.optString("questionID")),
                    "userID", u.optString("userID"), "classID", h.optString("classID"), "homeworkID", h.optString("homeworkID"),
                    "questionID", top.optString("questionID"), "state", "new", "addTime", time));
        }
        return sub;
    }

    /** Right rate of the whole class on one question (leaf or group), 0..100. */
    int classRate(JSONObject h, JSONObject q) {
        List<JSONObject> ls = leaves(new JSONArray().put(q), new ArrayList<JSONObject>());
        double pts = 0;
        int n = 0;
        for (JSONObject s : submissionsOf(h))
            for (JSONObject l : ls) {
                int sc = s.optJSONObject("scores").optInt(l.optString("questionID"), -1);
                if (sc >= 0) { n++; pts += sc / 2.0; }
            }
        return n == 0 ? 0 : (int) Math.round(pts * 100 / n);
    }

    double classRightRate(JSONObject h) {
        List<JSONObject> subs = submissionsOf(h);
        double sum = 0;
        for (JSONObject s : subs) sum += s.optDouble("rightRate");
        return subs.isEmpty() ? 0 : sum / subs.size();
    }
}
