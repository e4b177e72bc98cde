// Stand-in for the app's backend: the in-memory state of the backend stand-in, and the views built from it.
package com.tech.supercontacts.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the server knows, in maps keyed by id. Records are JSONObjects whose keys are the
 * API's own field names, so what a call stores is what later answers read.
 */
public class State {
    /** Certifications by friends needed before a user counts as professionally certified. */
    public static final int AUTH_NEEDED = 3;
    /** Friend requests a user may send per day. */
    public static final int DAILY_FRIEND_REQUESTS = 20;

    public final Map<String, JSONObject> users = new LinkedHashMap<>();     // userid -> user
    public final Map<String, String> phones = new HashMap<>();              // zcsjhm -> userid
    public final Map<String, String> smsCodes = new HashMap<>();            // zcsjhm -> last code sent
    public final Map<String, String> verified = new HashMap<>();            // zcsjhm -> czlx verified by SMS
    public final Map<String, Upload> files = new LinkedHashMap<>();         // key -> uploaded file
    public final Map<String, JSONObject> works = new LinkedHashMap<>();     // workid -> entry
    public final Map<String, JSONObject> educations = new LinkedHashMap<>();
    public final Map<String, JSONObject> follows = new LinkedHashMap<>();   // attfansid -> {userid, wgzrid}
    public final Map<String, Map<String, JSONObject>> friends = new HashMap<>(); // owner -> friend id -> {hylx}
    public final Map<String, JSONObject> applications = new LinkedHashMap<>(); // applicationid -> request
    public final Map<String, JSONObject> posts = new LinkedHashMap<>();     // postmsgid -> post
    public final Map<String, JSONObject> comments = new LinkedHashMap<>();  // commentid -> comment
    public final List<JSONObject> notices = new ArrayList<>();
    /** userid -> IM custom notifications {"type","msgCount"} queued for the IM server to push. */
    public final Map<String, List<JSONObject>> pushes = new HashMap<>();
    public final Map<String, JSONObject> shops = new LinkedHashMap<>();
    public final Map<String, JSONObject> authens = new LinkedHashMap<>();   // authenperid -> invitation
    public final List<JSONObject> reports = new ArrayList<>();
    public final List<JSONObject> feedbacks = new ArrayList<>();
    public final Map<String, JSONObject> devices = new HashMap<>();         // deviceid -> last location
    /** Area id -> name, read from the app's area list when it is there. */
    public final Map<String, String> areas = new LinkedHashMap<>();
    private int seq = 1000;

    /** An uploaded file. */
    public static class Upload {
        public final String name, type;
        public final byte[] bytes;

        Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }

        boolean isVideo() {
            String n = name == null ? "" : name.toLowerCase();
            return (type != null && type.startsWith("video/")) || n.endsWith(".mp4") || n.endsWith(".3gp") || n.endsWith(".mov");
        }
    }

    State() {
        // the official assistant's account
        users.put("100000", new JSONObject().fluentPut("userid", "100000").fluentPut("yx_accid", "100000")
                .fluentPut("xm", "官方小助手").fluentPut("photos", new JSONArray()));
        Path p = Paths.get(System.getProperty("supercontacts.areadata", "src/main/assets/areadata.json"));
        try {
            if (Files.exists(p)) {
                collectAreas(JSON.parse(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            System.out.println("[server] area list not read: " + e);
        }
    }

    private void collectAreas(Object o) {
        if (o instanceof JSONObject) {
            JSONObject j = (JSONObject) o;
            if (j.get("areaId") != null && j.get("areaName") != null) {
                areas.put(j.getString("areaId"), j.getString("areaName"));
            }
            for (Object v : j.values()) collectAreas(v);
        } else if (o instanceof JSONArray) {
            for (Object v : (JSONArray) o) collectAreas(v);
        }
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A shallow copy (new JSONObject(map) would share the map). */
    static JSONObject copy(JSONObject o) {
        return new JSONObject(new LinkedHashMap<>(o));
    }

    static String s(JSONObject o, String k) {
        String v = o.getString(k);
        return v == null ? "" : v;
    }

    // ---- relations ----

    JSONObject follow(String from, String to) {
        for (JSONObject f : follows.values()) {
            if (f.getString("userid").equals(from) && f.getString("wgzrid").equals(to)) return f;
        }
        return null;
    }

    /** gzgx of me towards him: 0 none, 1 I follow, 2 he follows me, 3 both. */
    String gzgx(String me, String him) {
        return String.valueOf((follow(me, him) != null ? 1 : 0) + (follow(him, me) != null ? 2 : 0));
    }

    Map<String, JSONObject> friendsOf(String id) {
        return friends.computeIfAbsent(id, k -> new LinkedHashMap<>());
    }

    boolean isFriend(String a, String b) {
        return friendsOf(a).containsKey(b);
    }

    int fans(String id) {
        int n = 0;
        for (JSONObject f : follows.values()) if (f.getString("wgzrid").equals(id)) n++;
        return n;
    }

    /** Influence: fans, plus likes and comments others left on the user's posts. */
    int yxl(String id) {
        int n = fans(id);
        for (JSONObject p : posts.values()) {
            if (!p.getString("userid").equals(id)) continue;
            for (Object liker : p.getJSONArray("likes")) if (!id.equals(liker)) n++;
            for (JSONObject c : comments.values()) {
                if (c.getString("postmsgid").equals(p.getString("postmsgid")) && !id.equals(c.getString("plrid"))) n++;
            }
        }
        return n;
    }

    /** National rank by influence, 1 = highest. */
    int rank(String id) {
        int mine = yxl(id), r = 1;
        for (String other : users.keySet()) if (!other.equals(id) && yxl(other) > mine) r++;
        return r;
    }

    /** Queues an IM custom notification for a user, where the app server would send one. */
    void push(String to, String type, int msgCount) {
        JSONObject n = new JSONObject(true);
        n.put("type", type);
        n.put("msgCount", String.valueOf(msgCount));
        pushes.computeIfAbsent(to, k -> new ArrayList<>()).add(n);
    }

    /** A user's unread notices of comments and likes, on posts of one fblx ("" for all). */
    int unreadNotices(String to, String fblx) {
        int n = 0;
        for (JSONObject x : notices) {
            if (x.getString("touserid").equals(to) && !x.getBooleanValue("read") && (fblx.isEmpty() || fblx.equals(x.getString("fblx")))) n++;
        }
        return n;
    }

    int shopCount(String id) {
        int n = 0;
        for (JSONObject sh : shops.values()) if (sh.getString("userid").equals(id)) n++;
        return n;
    }

    /** Who may see a post: kjfw 1 all, 4 not life friends, 5 not work friends, 6 only the author; friend-circle posts only friends. */
    boolean visible(JSONObject post, String viewer) {
        String author = post.getString("userid");
        if (author.equals(viewer)) return true;
        String kjfw = s(post, "kjfw");
        if ("6".equals(kjfw)) return false;
        JSONObject rel = viewer == null ? null : friendsOf(author).get(viewer);
        if ("2".equals(post.getString("fblx")) && rel == null) return false;
        if (rel != null && "4".equals(kjfw) && "1".equals(rel.getString("hylx"))) return false;
        if (rel != null && "5".equals(kjfw) && "2".equals(rel.getString("hylx"))) return false;
        return true;
    }

    /** Distance in metres between two points given as strings, or null when one is unknown. */
    static Long distance(String jd1, String wd1, String jd2, String wd2) {
        try {
            double lo1 = Math.toRadians(Double.parseDouble(jd1)), la1 = Math.toRadians(Double.parseDouble(wd1));
            double lo2 = Math.toRadians(Double.parseDouble(jd2)), la2 = Math.toRadians(Double.parseDouble(wd2));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String jl(Long d) {
        return d == null ? "" : String.valueOf(d);
    }

    static String showTime(long t) {
        long m = (System.currentTimeMillis() - t) / 60000;
        if (m < 1) return "刚刚";
        if (m < 60) return m + "分钟前";
        if (m < 24 * 60) return (m / 60) + "小时前";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }
}
