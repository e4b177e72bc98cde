// Stand-in for the app's backend: uploads, posts, likes, comments, notices, shops, dictionaries, reports and feedback.
package com.tech.supercontacts.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.server.BackendServer.ApiError;
import com.tech.supercontacts.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.tech.supercontacts.server.State.s;

/** Routes of the moments area and the small ones around it; each reads and writes {@link State}. */
class MomentApi {
    private static final String P = "/api/app/appuserpostmsg/";
    /** Industry dictionary (type hyzd): id, name. */
    static final String[][] INDUSTRIES = {{"0", "全部"}, {"1", "互联网/IT"}, {"2", "金融"}, {"3", "教育"}, {"4", "医疗健康"},
            {"5", "房地产/建筑"}, {"6", "制造业"}, {"7", "餐饮/酒店"}, {"8", "零售/批发"}, {"9", "物流/运输"},
            {"10", "法律"}, {"11", "文化/传媒"}, {"12", "政府/事业单位"}, {"13", "其他"}};
    private static final String[][] REPORT_REASONS = {{"1", "色情低俗"}, {"2", "政治敏感"}, {"3", "诈骗"}, {"4", "广告骚扰"},
            {"5", "侮辱谩骂"}, {"6", "冒充他人"}, {"7", "其他"}};
    private static final String[][] GROUP_REPORT_REASONS = {{"11", "群内发布色情低俗内容"}, {"12", "群内发布诈骗信息"},
            {"13", "群内广告骚扰"}, {"14", "群名称或公告违规"}, {"15", "其他"}};

    static void register(BackendServer b) {
        // ---- uploads ----
        b.route("/api/file/upload", r -> key(store(r).get(0)));
        b.route("/api/file/batch/upload", r -> {
            JSONObject d = new JSONObject();
            d.put("key", store(r));
            return d;
        });

        // ---- dictionaries and settings ----
        b.route("/api/passport/aosdictionary/findlist.do", r -> {
            String type = r.need("type");
            String[][] rows = "hyzd".equals(type) ? INDUSTRIES : "reportingType".equals(type) ? REPORT_REASONS
                    : "groupReportingType".equals(type) ? GROUP_REPORT_REASONS : new String[0][];
            List<JSONObject> out = new ArrayList<>();
            for (String[] row : rows) out.add(item(row[0], row[1]));
            return r.page(out);
        });
        b.route("/api/app/apparea/findlist.do", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Map.Entry<String, String> e : r.s.areas.entrySet()) out.add(item(e.getKey(), e.getValue()));
            return new BackendServer.Page(out, out.size());
        });
        b.route("/api/app/parametersetting/get.do", r -> {
            JSONObject d = new JSONObject(), v = new JSONObject();
            d.put("locatepolling", System.getProperty("supercontacts.locatepolling", "60"));
            v.put("appvercode", "1");
            v.put("appvername", "1.0");
            v.put("sfqzsj", "0");
            v.put("apptype", r.get("apptype"));
            d.put("appversion", v);
            return d;
        });

        // ---- posts ----
        b.route(P + "add.do", r -> {
            String me = r.myId(), fblx = r.need("fblx"), zf = r.get("zf_postmsgid");
            if (!"1".equals(fblx) && !"2".equals(fblx)) throw new ApiError(1001, "参数错误");
            List<String> keys = keys(r, r.get("fbtpids"));
            if (!zf.isEmpty() && (r.s.posts.get(zf) == null || !r.s.visible(r.s.posts.get(zf), me))) {
                throw new ApiError(1017, "该动态已删除");
            }
            if (r.get("fbwznr").isEmpty() && keys.isEmpty() && zf.isEmpty()) throw new ApiError(1001, "请输入内容或选择图片");
            JSONObject p = new JSONObject();
            p.put("postmsgid", r.s.nextId());
            p.put("userid", me);
            p.put("fblx", fblx);
            p.put("type", r.get("type").isEmpty() ? "1" : r.get("type"));
            p.put("kjfw", r.get("kjfw").isEmpty() ? "1" : r.get("kjfw"));
            for (String k : new String[]{"fbwznr", "zf_postmsgid", "fbs_jd", "fbs_wd", "fbs_dlmc"}) p.put(k, r.get(k));
            p.put("keys", new JSONArray(new ArrayList<>(keys)));
            p.put("likes", new JSONArray());
            p.put("lll", 0);
            p.put("time", System.currentTimeMillis());
            p.put("cjsj", State.now());
            r.s.posts.put(p.getString("postmsgid"), p);
            for (JSONObject f : r.s.follows.values()) { // "3": a followed user posted
                if (f.getString("wgzrid").equals(me) && r.s.visible(p, f.getString("userid"))) r.s.push(f.getString("userid"), "3", 1);
            }
            return null;
        });
        b.route(P + "delete.do", r -> {
            JSONObject p = post(r, r.need("postmsgid"));
            if (!p.getString("userid").equals(r.myId())) throw new ApiError(1008, "只能删除自己的动态");
            r.s.posts.remove(p.getString("postmsgid"));
            r.s.comments.values().removeIf(c -> c.getString("postmsgid").equals(p.getString("postmsgid")));
            r.s.notices.removeIf(n -> n.getString("postmsgid").equals(p.getString("postmsgid")));
            return null;
        });
        b.route(P + "querycircleoffriends.do", r -> {
            String me = r.myId();
            return feed(r, p -> "2".equals(p.getString("fblx"))
                    && (p.getString("userid").equals(me) || r.s.isFriend(me, p.getString("userid"))));
        });
        b.route(P + "queryattcircleoffriends.do", r -> {
            String me = r.myId();
            return feed(r, p -> r.s.follow(me, p.getString("userid")) != null);
        });
        b.route(P + "queryspreadingofhearsay.do", r -> feed(r, p -> "1".equals(p.getString("fblx"))));
        b.route(P + "querypersonagedynamic.do", r -> {
            String me = r.myId(), him = AccountApi.user(r, r.need("search_userid")).getString("userid");
            boolean close = him.equals(me) || r.s.isFriend(me, him) || "2".equals(r.get("entrance_type"));
            return feed(r, p -> p.getString("userid").equals(him) && (close || "1".equals(p.getString("fblx"))));
        });
        b.route(P + "myissueinfo.do", r -> {
            JSONObject p = post(r, r.need("postmsgid"));
            if (!r.s.visible(p, r.myId())) throw new ApiError(1017, "该动态已删除");
            p.put("lll", p.getIntValue("lll") + 1);
            return dynamic(r, p);
        });
        b.route(P + "myissuelist.do", r -> {
            String me = r.myId(), fblx = r.get("fblx");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : r.s.posts.values()) {
                if (!p.getString("userid").equals(me) || !fblx.isEmpty() && !fblx.equals(p.getString("fblx"))) continue;
                JSONObject d = dynamic(r, p), row = new JSONObject();
                for (String k : new String[]{"postmsgid", "fbwznr", "type", "lll"}) row.put(k, d.get(k));
                List<?> media = d.getJSONArray("yhzp");
                row.put("fblx", p.getString("fblx"));
                row.put("userid", me);
                row.put("yhzp_count", String.valueOf(media.size()));
                row.put("tpurl", media.isEmpty() ? "" : ((JSONObject) media.get(0)).getString("tpurl"));
                row.put("cjsj", p.getString("cjsj"));
                row.put("cjsj_timestamp", String.valueOf(p.getLongValue("time")));
                rows.add(0, row);
            }
            return r.page(rows);
        });

        // ---- likes and comments ----
        b.route("/api/app/appuserpostmsgpraise/great.do", r -> {
            String me = r.myId();
            JSONObject p = post(r, r.need("postmsgid"));
            if (!r.s.visible(p, me)) throw new ApiError(1017, "该动态已删除");
            JSONArray likes = p.getJSONArray("likes");
            likes.remove(me);
            if ("1".equals(r.get("sfqxdz"))) { // "1" = like (the app sends true as "1"), "0" = take the like back
                likes.add(me);
                notice(r, p, p.getString("userid"), me, "2", "");
            }
            return null;
        });
        b.route("/api/app/appuserpostmsgcomment/add.do", r -> {
            String me = r.myId(), text = r.need("plnr"), parent = r.get("parent");
            JSONObject p = post(r, r.need("postmsgid"));
            if (!r.s.visible(p, me)) throw new ApiError(1017, "该动态已删除");
            if (!parent.isEmpty()) AccountApi.user(r, parent);
            JSONObject c = new JSONObject();
            c.put("commentid", r.s.nextId());
            c.put("postmsgid", p.getString("postmsgid"));
            c.put("plrid", me);
            c.put("plnr", text);
            c.put("parent", parent);
            c.put("cjsj", State.now());
            r.s.comments.put(c.getString("commentid"), c);
            notice(r, p, p.getString("userid"), me, "1", text);
            if (!parent.isEmpty() && !parent.equals(p.getString("userid"))) notice(r, p, parent, me, "1", text);
            return null;
        });
        b.route("/api/app/appuserpostmsgcomment/findlist.do", r -> {
            JSONObject p = post(r, r.need("postmsgid"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : r.s.comments.values()) {
                if (!c.getString("postmsgid").equals(p.getString("postmsgid"))) continue;
                JSONObject u = r.s.users.get(c.getString("plrid")), row = State.copy(c);
                row.put("plrq", c.getString("cjsj").substring(0, 10));
                row.put("plsj", c.getString("cjsj").substring(11));
                row.put("xm", u.getString("xm"));
                row.put("txurl", r.url(u.getString("txid")));
                row.put("zyrz_zt", u.getString("zyrz_zt"));
                JSONObject to = r.s.users.get(c.getString("parent"));
                row.put("parentName", to == null ? "" : to.getString("xm"));
                rows.add(row);
            }
            return r.page(rows);
        });
        b.route("/api/app/appuserpostmsgcomment/delete.do", r -> {
            String me = r.myId();
            JSONObject c = r.s.comments.get(r.need("commentid"));
            if (c == null || !c.getString("postmsgid").equals(r.get("postmsgid"))) throw new ApiError(1007, "评论不存在");
            JSONObject p = r.s.posts.get(c.getString("postmsgid"));
            if (!c.getString("plrid").equals(me) && (p == null || !p.getString("userid").equals(me))) {
                throw new ApiError(1008, "只能删除自己的评论");
            }
            r.s.comments.remove(c.getString("commentid"));
            return null;
        });

        // ---- notices of comments and likes ----
        b.route("/api/app/appnotice/findlist.do", r -> {
            String me = r.myId(), fblx = r.get("fblx");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject n : r.s.notices) {
                if (!n.getString("touserid").equals(me) || !fblx.isEmpty() && !fblx.equals(n.getString("fblx"))) continue;
                n.put("read", true);
                JSONObject from = r.s.users.get(n.getString("plrid")), row = new JSONObject();
                for (String k : new String[]{"postmsgid", "cjsj", "plrid", "plnr", "tzlx"}) row.put(k, n.get(k));
                row.put("userid", n.getString("plrid"));
                row.put("xm", from == null ? "" : from.getString("xm"));
                row.put("tpurl", from == null ? "" : r.url(from.getString("txid")));
                JSONObject p = r.s.posts.get(n.getString("postmsgid"));
                row.put("encodeFbwznr", p == null ? "" : s(p, "fbwznr"));
                rows.add(0, row);
            }
            return r.page(rows);
        });
        b.route("/api/app/appnotice/newCommentCount.do", r -> {
            JSONObject d = new JSONObject();
            d.put("count", String.valueOf(r.s.unreadNotices(r.myId(), r.get("fblx"))));
            return d;
        });
        b.route("/api/app/appnotice/clearCommentNotice.do", r -> {
            String me = r.myId(), fblx = r.get("fblx");
            r.s.notices.removeIf(n -> n.getString("touserid").equals(me) && (fblx.isEmpty() || fblx.equals(n.getString("fblx"))));
            return null;
        });

        // ---- shop goods ----
        b.route("/api/app/appusershop/add.do", r -> {
            JSONObject g = new JSONObject();
            g.put("shopid", r.s.nextId());
            g.put("userid", r.myId());
            goods(r, g);
            r.s.shops.put(g.getString("shopid"), g);
            return null;
        });
        b.route("/api/app/appusershop/update.do", r -> {
            JSONObject g = r.s.shops.get(r.need("shopid"));
            if (g == null || !g.getString("userid").equals(r.myId())) throw new ApiError(1007, "商品不存在");
            goods(r, g);
            return null;
        });
        b.route("/api/app/appusershop/delete.do", r -> {
            String me = r.myId();
            List<String> ids = new ArrayList<>();
            for (String id : r.need("shopid").split(",")) {
                JSONObject g = r.s.shops.get(id.trim());
                if (g == null || !g.getString("userid").equals(me)) throw new ApiError(1007, "商品不存在");
                ids.add(id.trim());
            }
            for (String id : ids) r.s.shops.remove(id);
            return null;
        });
        b.route("/api/app/appusershop/findlist.do", r -> {
            String him = AccountApi.user(r, r.need("search_userid")).getString("userid");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : r.s.shops.values()) {
                if (!g.getString("userid").equals(him)) continue;
                JSONObject row = State.copy(g);
                row.put("tpurl", r.url(g.getString("sptpzid")));
                rows.add(0, row);
            }
            return r.page(rows);
        });

        // ---- reports and feedback ----
        b.route("/api/app/appreport/add.do", r -> {
            r.me();
            JSONObject x = new JSONObject();
            for (String k : new String[]{"jbrid", "jbsm", "jblx", "bjbrid", "bjbpostmsgid", "teamid"}) x.put(k, r.get(k));
            x.put("jbwtid", r.need("jbwtid"));
            x.put("jbtpids", keys(r, r.get("jbtpids")));
            x.put("cjsj", State.now());
            r.s.reports.add(x);
            return null;
        });
        b.route("/api/app/appproblemfeedback/add.do", r -> {
            JSONObject x = new JSONObject();
            x.put("fkrid", r.myId());
            x.put("wtms", r.need("wtms"));
            x.put("fktpids", keys(r, r.get("fktpids")));
            x.put("cjsj", State.now());
            r.s.feedbacks.add(x);
            return null;
        });
    }

    // ---- helpers ----

    /** Stores the request's uploaded files; returns their keys. */
    static List<String> store(Req r) throws ApiError {
        if (r.files.isEmpty()) throw new ApiError(1001, "没有上传文件");
        List<String> keys = new ArrayList<>();
        for (State.Upload f : r.files) {
            String name = f.name == null ? "" : f.name, ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
            String key = "f" + r.s.nextId() + ext.replaceAll("[^.A-Za-z0-9]", "");
            r.s.files.put(key, f);
            keys.add(key);
        }
        return keys;
    }

    /** Splits a comma list of upload keys; each must be a stored file. */
    static List<String> keys(Req r, String list) throws ApiError {
        List<String> keys = new ArrayList<>();
        for (String k : list.split(",")) {
            if (k.trim().isEmpty()) continue;
            if (!r.s.files.containsKey(k.trim())) throw new ApiError(1001, "文件不存在: " + k.trim());
            keys.add(k.trim());
        }
        return keys;
    }

    private static JSONObject key(String k) {
        JSONObject d = new JSONObject();
        d.put("key", k);
        return d;
    }

    private static JSONObject item(String id, String value) {
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("value", value);
        return o;
    }

    private static void goods(Req r, JSONObject g) throws ApiError {
        g.put("spbt", r.need("spbt"));
        g.put("spms", r.get("spms"));
        g.put("spjg_zd", r.get("spjg_zd"));
        g.put("sptpzid", keys(r, r.get("sptpzid")).isEmpty() ? "" : r.get("sptpzid"));
    }

    private static JSONObject post(Req r, String id) throws ApiError {
        JSONObject p = r.s.posts.get(id);
        if (p == null) throw new ApiError(1017, "该动态已删除");
        return p;
    }

    /** Tells a user about a comment (tzlx 1) or like (tzlx 2) someone else left on a post. */
    private static void notice(Req r, JSONObject p, String to, String from, String tzlx, String text) {
        if (to.equals(from)) return;
        JSONObject n = new JSONObject();
        n.put("touserid", to);
        n.put("postmsgid", p.getString("postmsgid"));
        n.put("fblx", p.getString("fblx"));
        n.put("plrid", from);
        n.put("plnr", text);
        n.put("tzlx", tzlx);
        n.put("cjsj", State.now());
        r.s.notices.add(n);
        if ("2".equals(p.getString("fblx")) && to.equals(p.getString("userid"))) r.s.push(to, "5", r.s.unreadNotices(to, "2"));
    }

    interface Filter {
        boolean test(JSONObject p) throws ApiError;
    }

    /** Posts passing the filter and visible to the caller, newest first, one page. */
    private static Object feed(Req r, Filter f) throws ApiError {
        String me = r.myId();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : r.s.posts.values()) {
            if (f.test(p) && r.s.visible(p, me)) rows.add(0, dynamic(r, p));
        }
        return r.page(rows);
    }

    /** A post as DynamicBean reads it; a repost shows the original's media and text under zf_*. */
    private static JSONObject dynamic(Req r, JSONObject p) throws ApiError {
        String me = r.myId();
        JSONObject d = new JSONObject(), author = r.s.users.get(p.getString("userid"));
        for (String k : new String[]{"postmsgid", "fblx", "type", "kjfw", "fbwznr", "fbs_jd", "fbs_wd", "fbs_dlmc"}) d.put(k, s(p, k));
        d.put("lll", String.valueOf(p.getIntValue("lll")));
        JSONArray likes = p.getJSONArray("likes");
        d.put("like_count", String.valueOf(likes.size()));
        d.put("like_my", likes.contains(me) ? "1" : "0");
        int comments = 0;
        for (JSONObject c : r.s.comments.values()) if (c.getString("postmsgid").equals(p.getString("postmsgid"))) comments++;
        d.put("comment_count", String.valueOf(comments));
        d.put("show_time", State.showTime(p.getLongValue("time")));
        d.put("cjsj", p.getString("cjsj"));
        d.put("whether_del", p.getString("userid").equals(me) ? "1" : "0");
        d.put("jl", r.jl(p.getString("fbs_jd"), p.getString("fbs_wd")));
        d.put("appuserinfo", AccountApi.base(r, author));
        JSONObject media = p, orig = r.s.posts.get(s(p, "zf_postmsgid"));
        if (!s(p, "zf_postmsgid").isEmpty()) {
            JSONObject origAuthor = orig == null ? null : r.s.users.get(orig.getString("userid"));
            d.put("zf_postmsgid", s(p, "zf_postmsgid"));
            d.put("zf_postmsg_userid", origAuthor == null ? "" : origAuthor.getString("userid"));
            d.put("zf_postmsg_username", origAuthor == null ? "" : origAuthor.getString("xm"));
            d.put("zf_sm", orig == null ? "该动态已删除" : s(orig, "fbwznr"));
            if (orig != null && p.getJSONArray("keys").isEmpty()) {
                media = orig;
                d.put("type", s(orig, "type"));
            }
        }
        JSONArray yhzp = new JSONArray();
        List<Object> keys = new ArrayList<>(media.getJSONArray("keys"));
        for (Object key : keys) {
            String k = (String) key;
            State.Upload f = r.s.files.get(k);
            JSONObject m = new JSONObject();
            m.put("tpid", k);
            m.put("tpurl", r.url(k));
            if (f != null && f.isVideo()) {
                m.put("video_url", r.url(k));
                for (Object other : keys) { // the first picture beside a video is its cover
                    State.Upload g = r.s.files.get(other);
                    if (g != null && !g.isVideo()) m.put("tpurl", r.url((String) other));
                    if (g != null && !g.isVideo()) break;
                }
            }
            yhzp.add(m);
        }
        if (yhzp.size() > 1 && "2".equals(d.getString("type"))) yhzp.removeIf(o -> ((JSONObject) o).get("video_url") == null);
        d.put("yhzp", yhzp);
        return d;
    }
}
