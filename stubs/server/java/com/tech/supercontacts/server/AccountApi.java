// Stand-in for the app's backend: accounts, profiles, cards, people search, follows, friends and certification.
package com.tech.supercontacts.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.server.BackendServer.ApiError;
import com.tech.supercontacts.server.BackendServer.Req;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.tech.supercontacts.server.State.s;

/** Routes of the user area; each reads and writes {@link State}. */
class AccountApi {
    private static final String U = "/api/app/appuserinfo/";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Fields a user edits on the business card (update.do) and sets at registration. */
    private static final String[] CARD = {"xm", "xb", "csrq", "zzgsmc", "hy_id", "zy_mc", "byxxmc", "jxdz_id", "mobile"};

    static void register(BackendServer b) {
        // ---- account ----
        b.route(U + "verificationcode.do", r -> {
            String phone = phone(r), czlx = r.need("czlx");
            boolean known = r.s.phones.containsKey(phone);
            if ("1".equals(czlx) && known) throw new ApiError(1004, "该手机号已注册");
            if (!"1".equals(czlx) && !known) throw new ApiError(1005, "该手机号未注册");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            r.s.smsCodes.put(phone, code);
            System.out.println("[sms] to " + phone + ": verification code " + code);
            JSONObject d = new JSONObject();
            d.put("zcsjhm", phone);
            return d;
        });
        b.route(U + "verifyverificationcode.do", r -> {
            String phone = phone(r);
            takeCode(r, phone);
            r.s.verified.put(phone, "1");
            return null;
        });
        b.route(U + "register.do", r -> {
            String phone = phone(r);
            if (r.s.phones.containsKey(phone)) throw new ApiError(1004, "该手机号已注册");
            if (r.s.verified.remove(phone) == null) throw new ApiError(1003, "请先验证手机号");
            r.need("xm");
            String id = r.s.nextId();
            JSONObject u = new JSONObject();
            u.put("userid", id);
            u.put("zcsjhm", phone);
            u.put("drmm", r.get("drmm"));
            for (String k : CARD) u.put(k, r.get(k));
            u.put("txid", r.get("txid"));
            u.put("yhbm", String.valueOf(800000 + Integer.parseInt(id)));
            u.put("yx_accid", id);
            u.put("yx_token", Long.toHexString(RANDOM.nextLong()));
            u.put("zcsj", State.now());
            u.put("isshowmobile", "0");
            u.put("ishiding", "0");
            u.put("strangersDisturbed", "0");
            u.put("workDisturbed", "0");
            u.put("zyrz_zt", "0");
            u.put("qmnr", "");
            u.put("photos", new JSONArray());
            r.s.users.put(id, u);
            r.s.phones.put(phone, id);
            return account(r, u);
        });
        b.route(U + "login.do", r -> {
            String phone = phone(r);
            JSONObject u = r.s.users.get(r.s.phones.get(phone));
            if (u == null) throw new ApiError(1005, "该手机号未注册");
            if (!r.get("yzm").isEmpty()) {
                takeCode(r, phone);
            } else if (s(u, "drmm").isEmpty() || !s(u, "drmm").equals(r.get("drmm"))) {
                throw new ApiError(1006, "密码错误");
            }
            u.put("online", true);
            return account(r, u);
        });
        b.route(U + "logout.do", r -> {
            JSONObject u = r.s.users.get(r.get("userid"));
            if (u != null) u.put("online", false);
            return null;
        });
        b.route(U + "forgetpassword.do", r -> {
            String phone = phone(r), pwd = r.need("drmm");
            JSONObject u = r.s.users.get(r.s.phones.get(phone));
            if (u == null) throw new ApiError(1005, "该手机号未注册");
            if (r.s.verified.remove(phone) == null) throw new ApiError(1003, "请先验证手机号");
            u.put("drmm", pwd);
            return null;
        });
        b.route("/api/app/appuserseting/set.do", r -> {
            String[] keys = {"isshowmobile", "ishiding", "strangersDisturbed", "workDisturbed"};
            int type = r.num("type", 0);
            String v = r.need("value");
            if (type < 1 || type > 4 || !("0".equals(v) || "1".equals(v))) throw new ApiError(1001, "参数错误");
            r.me().put(keys[type - 1], v);
            return null;
        });

        // ---- profile ----
        b.route(U + "update.do", r -> {
            JSONObject me = r.me();
            for (String k : CARD) if (r.p.containsKey(k)) me.put(k, r.get(k));
            return null;
        });
        b.route("/api/app/appusersignature/add.do", r -> {
            r.me().put("qmnr", r.get("qmnr"));
            return null;
        });
        b.route(U + "updateheadportrait.do", r -> {
            r.me().put("txid", MomentApi.store(r).get(0));
            return null;
        });
        b.route(U + "saveappuserphoto.do", r -> {
            r.me().put("photos", new JSONArray(new ArrayList<>(MomentApi.keys(r, r.get("tpids")))));
            return null;
        });
        b.route(U + "queryappuserinfo.do", r -> detail(r, user(r, r.need("search_userid"))));
        b.route(U + "get.do", r -> {
            JSONObject u = user(r, r.need("search_userid")), d = base(r, u);
            d.put("bz", "");
            if (r.s.isFriend(r.myId(), u.getString("userid")) && "0".equals(u.getString("isshowmobile"))) {
                d.put("zcsjhm", u.getString("zcsjhm"));
            }
            return d;
        });
        b.route("/api/app/appuserwork/add.do", r -> entry(r, r.s.works, "workid", "gsmx", "zw", "kssj", "jssj", "jlms"));
        b.route("/api/app/appuserwork/update.do", r -> update(r, r.s.works, "workid", "gsmx", "zw", "kssj", "jssj", "jlms"));
        b.route("/api/app/appuserwork/delete.do", r -> {
            r.s.works.remove(own(r, r.s.works, "workid").getString("workid"));
            return null;
        });
        b.route("/api/app/appusereducation/add.do", r -> entry(r, r.s.educations, "educationid", "xxmc", "zymc", "xlmc", "kssj", "jssj", "jlms"));
        b.route("/api/app/appusereducation/update.do", r -> update(r, r.s.educations, "educationid", "xxmc", "zymc", "xlmc", "kssj", "jssj", "jlms"));
        b.route("/api/app/appusereducation/delete.do", r -> {
            r.s.educations.remove(own(r, r.s.educations, "educationid").getString("educationid"));
            return null;
        });

        // ---- location, cards, search ----
        b.route("/api/app/appuserlocation/add.do", r -> {
            JSONObject loc = new JSONObject();
            loc.put("jd", r.need("jd"));
            loc.put("wd", r.need("wd"));
            if (!r.get("deviceid").isEmpty()) r.s.devices.put(r.get("deviceid"), loc);
            if (!r.get("userid").isEmpty()) r.me().putAll(loc);
            return null;
        });
        b.route(U + "searchappuser.do", AccountApi::cards);
        b.route(U + "lookingforcontacts.do", r -> {
            String me = r.myId();
            JSONObject mine = r.me();
            String word = r.get("whatx"), sx = r.get("sx_zt"), hy = r.get("hy_id");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject u : r.s.users.values()) {
                if (u.getString("userid").equals(me) || "1".equals(u.getString("ishiding"))) continue;
                if (!hy.isEmpty() && !hy.equals(u.getString("hy_id"))) continue;
                if (!word.isEmpty()) {
                    String text = s(u, "xm") + s(u, "zzgsmc") + s(u, "zy_mc") + s(u, "byxxmc") + hyMc(s(u, "hy_id")) + areaName(r, s(u, "jxdz_id"));
                    if (!text.contains(word)) continue;
                } else if ("1".equals(sx) && u.getString("jd") == null
                        || "2".equals(sx) && !same(mine, u, "jxdz_id")
                        || "3".equals(sx) && !same(mine, u, "byxxmc")
                        || "4".equals(sx) && !same(mine, u, "hy_id")) {
                    continue;
                }
                found.add(result(r, u));
            }
            if ("1".equals(sx) && word.isEmpty()) found.sort(Comparator.comparingLong(o -> Long.parseLong(o.getString("jl").isEmpty() ? "0" : o.getString("jl"))));
            BackendServer.Page page = r.page(found);
            if (page.data.isEmpty()) throw new ApiError(1010, "暂无数据");
            return page;
        });
        b.route("/api/app/apprankinglist/findlist.do", r -> {
            r.me();
            String city = r.get("city_name").replace("市", "");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : r.s.users.values()) {
                if ("1".equals(r.get("type")) && (city.isEmpty() || !s(u, "city").replace("市", "").equals(city))) continue;
                rows.add(result(r, u));
            }
            rows.sort((a, c) -> Integer.parseInt(c.getString("yxl")) - Integer.parseInt(a.getString("yxl")));
            return r.page(rows);
        });
        b.route(U + "searchaddfriend.do", r -> {
            String me = r.myId(), q = r.need("id_or_phone");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : r.s.users.values()) {
                if (u.getString("userid").equals(me) || !(q.equals(u.getString("yhbm")) || q.equals(u.getString("zcsjhm")))) continue;
                JSONObject row = base(r, u);
                row.put("isfriend", r.s.isFriend(me, u.getString("userid")) ? "1" : "0");
                row.put("jl", r.jl(u.getString("jd"), u.getString("wd")));
                rows.add(row);
            }
            return r.page(rows);
        });

        // ---- follows ----
        b.route("/api/app/appuserattfans/myattention.do", r -> {
            String me = r.myId(), to = user(r, r.need("wgzrid")).getString("userid");
            if (to.equals(me)) throw new ApiError(1001, "不能关注自己");
            if (r.s.follow(me, to) == null) {
                JSONObject f = new JSONObject();
                f.put("attfansid", r.s.nextId());
                f.put("userid", me);
                f.put("wgzrid", to);
                f.put("cjsj", State.now());
                r.s.follows.put(f.getString("attfansid"), f);
                r.s.push(to, "2", 1); // a new fan
            }
            return null;
        });
        b.route("/api/app/appuserattfans/cancelattention.do", r -> {
            JSONObject f = r.s.follow(r.myId(), r.need("wgzrid"));
            if (f == null) throw new ApiError(1007, "未关注该用户");
            r.s.follows.remove(f.getString("attfansid"));
            return null;
        });
        b.route("/api/app/appuserattfans/querymyattentionlist.do", r -> followList(r, true));
        b.route("/api/app/appuserattfans/querymyfanslist.do", r -> followList(r, false));

        // ---- friends ----
        b.route("/api/app/appuserapplication/add.do", r -> {
            String me = r.myId(), to = user(r, r.need("hyid")).getString("userid");
            if (to.equals(me)) throw new ApiError(1001, "不能添加自己");
            if (r.s.isFriend(me, to)) throw new ApiError(1011, "你们已经是好友");
            if (sentToday(r, me) >= State.DAILY_FRIEND_REQUESTS) throw new ApiError(1009, "今日添加好友次数已用完");
            JSONObject a = new JSONObject();
            a.put("applicationid", r.s.nextId());
            a.put("userid", me);
            a.put("hyid", to);
            a.put("hylx", r.get("hylx"));
            a.put("status", "1");
            a.put("cjsj", State.now());
            r.s.applications.put(a.getString("applicationid"), a);
            return null;
        });
        b.route("/api/app/appuserapplication/todayAddFriendCount.do", r -> {
            int used = sentToday(r, r.myId());
            JSONObject d = new JSONObject();
            d.put("count", String.valueOf(State.DAILY_FRIEND_REQUESTS - used));
            d.put("usedcount", String.valueOf(used));
            d.put("allcount", String.valueOf(State.DAILY_FRIEND_REQUESTS));
            return d;
        });
        b.route("/api/app/appuserapplication/findlist.do", r -> {
            String me = r.myId();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : r.s.applications.values()) {
                if (!a.getString("hyid").equals(me) || a.getBooleanValue("cleared")) continue;
                JSONObject from = r.s.users.get(a.getString("userid")), row = new JSONObject();
                row.put("applicationid", a.getString("applicationid"));
                row.put("userid", from.getString("userid"));
                row.put("hyid", me);
                row.put("xm", from.getString("xm"));
                row.put("zzgsmc", from.getString("zzgsmc"));
                row.put("zy_mc", from.getString("zy_mc"));
                row.put("txurl", r.url(from.getString("txid")));
                row.put("status", a.getString("status"));
                row.put("hylx", a.getString("hylx"));
                row.put("content", a.getString("hylx"));
                rows.add(row);
            }
            Collections.reverse(rows);
            return r.page(rows);
        });
        b.route("/api/app/appuserapplication/userApplicationOpt.do", r -> {
            String me = r.myId(), status = r.need("status");
            JSONObject a = r.s.applications.get(r.need("applicationid"));
            if (a == null || !a.getString("hyid").equals(me)) throw new ApiError(1007, "申请不存在");
            if (!"1".equals(a.getString("status"))) throw new ApiError(1008, "申请已处理");
            if (!"2".equals(status) && !"3".equals(status)) throw new ApiError(1001, "参数错误");
            a.put("status", status);
            if ("2".equals(status)) {
                String from = a.getString("userid");
                befriend(r, me, from, "2".equals(r.get("hylx")) ? "2" : "1");
                if (!r.s.isFriend(from, me)) befriend(r, from, me, "1");
            }
            return null;
        });
        b.route("/api/app/appuserapplication/clear.do", r -> {
            String me = r.myId();
            for (JSONObject a : r.s.applications.values()) if (a.getString("hyid").equals(me)) a.put("cleared", true);
            return null;
        });
        b.route("/api/app/appuserfriend/isFriend.do", r -> {
            JSONObject d = new JSONObject();
            d.put("isFriend", r.s.isFriend(r.myId(), r.need("hyid")) ? "1" : "0");
            return d;
        });
        b.route("/api/app/appuserfriend/findlist.do", r -> {
            String me = r.myId(), type = r.get("hylx");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : r.s.friendsOf(me).values()) {
                if (!type.isEmpty() && !type.equals(f.getString("hylx"))) continue;
                JSONObject u = r.s.users.get(f.getString("hyid")), row = new JSONObject();
                row.put("friendid", f.getString("friendid"));
                row.put("hyid", u.getString("userid"));
                row.put("userid", u.getString("userid"));
                row.put("hylx", f.getString("hylx"));
                row.put("tpurl", r.url(u.getString("txid")));
                for (String k : new String[]{"xm", "zy_mc", "zyrz_zt", "zzgsmc"}) row.put(k, u.getString(k));
                rows.add(row);
            }
            return r.page(rows);
        });
        b.route("/api/app/appuserfriend/changeFriendType.do", r -> {
            JSONObject f = r.s.friendsOf(r.myId()).get(r.need("hyid"));
            String type = r.need("hylx");
            if (f == null) throw new ApiError(1012, "对方不是你的好友");
            if (!"1".equals(type) && !"2".equals(type)) throw new ApiError(1001, "参数错误");
            f.put("hylx", type);
            return null;
        });
        b.route("/api/app/appuserfriend/delete.do", r -> {
            String me = r.myId(), him = r.need("hyid");
            if (r.s.friendsOf(me).remove(him) == null) throw new ApiError(1012, "对方不是你的好友");
            r.s.friendsOf(him).remove(me);
            return null;
        });

        // The IM server's push (the IM stand-in's path, not the app's): the custom notifications queued for a user, taken once.
        b.route("/im/pushes.do", r -> {
            List<JSONObject> queued = r.s.pushes.remove(r.myId());
            return queued == null ? new ArrayList<>() : queued;
        });

        // ---- professional certification by friends ----
        b.route("/api/app/appuserauthen/sponsorfriendauthen.do", r -> {
            String me = r.myId(), text = r.need("yqnr"), authenid = r.s.nextId();
            List<String> ids = new ArrayList<>();
            for (String id : r.need("byqrids").split(",")) {
                if (!r.s.isFriend(me, id.trim())) throw new ApiError(1012, "只能邀请好友认证");
                ids.add(id.trim());
            }
            for (String id : ids) {
                JSONObject a = new JSONObject();
                a.put("authenperid", r.s.nextId());
                a.put("authenid", authenid);
                a.put("userid", me);
                a.put("byqrid", id);
                a.put("yqnr", text);
                a.put("yqsj", State.now());
                a.put("clzt", "3");
                a.put("clsj", "");
                r.s.authens.put(a.getString("authenperid"), a);
            }
            return null;
        });
        b.route("/api/app/appuserauthenper/findlist.do", r -> {
            String me = r.myId();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : r.s.authens.values()) {
                if (!a.getString("byqrid").equals(me) || a.getBooleanValue("cleared")) continue;
                JSONObject from = r.s.users.get(a.getString("userid")), row = new JSONObject();
                for (String k : new String[]{"authenperid", "authenid", "userid", "byqrid", "yqnr", "yqsj", "clzt", "clsj"}) row.put(k, a.get(k));
                row.put("username", from.getString("xm"));
                row.put("txurl", r.url(from.getString("txid")));
                row.put("company", from.getString("zzgsmc"));
                row.put("position", from.getString("zy_mc"));
                row.put("anthenStatus", from.getString("zyrz_zt"));
                rows.add(0, row);
            }
            return r.page(rows);
        });
        b.route("/api/app/appuserauthen/frienddisposeresult.do", r -> {
            JSONObject a = r.s.authens.get(r.need("authenperid"));
            String clzt = r.need("clzt");
            if (a == null || !a.getString("byqrid").equals(r.myId())) throw new ApiError(1007, "认证邀请不存在");
            if (!"3".equals(a.getString("clzt"))) throw new ApiError(1008, "认证邀请已处理");
            if (!"1".equals(clzt) && !"2".equals(clzt)) throw new ApiError(1001, "参数错误");
            a.put("clzt", clzt);
            a.put("clsj", State.now());
            String inviter = a.getString("userid");
            Set<String> certifiers = new HashSet<>();
            for (JSONObject x : r.s.authens.values()) {
                if (x.getString("userid").equals(inviter) && "1".equals(x.getString("clzt"))) certifiers.add(x.getString("byqrid"));
            }
            if (certifiers.size() >= State.AUTH_NEEDED) r.s.users.get(inviter).put("zyrz_zt", "1");
            return null;
        });
        b.route("/api/app/appuserauthenper/clearAuthenRecord.do", r -> {
            String me = r.myId();
            for (JSONObject a : r.s.authens.values()) if (a.getString("byqrid").equals(me)) a.put("cleared", true);
            return null;
        });
    }

    // ---- helpers ----

    private static String phone(Req r) throws ApiError {
        String phone = r.need("zcsjhm");
        if (!phone.matches("1[3-9]\\d{9}")) throw new ApiError(1001, "手机号格式不正确");
        return phone;
    }

    /** Checks and uses up the SMS code sent to a phone. */
    private static void takeCode(Req r, String phone) throws ApiError {
        String code = r.s.smsCodes.get(phone);
        if (code == null || !code.equals(r.get("yzm"))) throw new ApiError(1003, "验证码错误");
        r.s.smsCodes.remove(phone);
    }

    static JSONObject user(Req r, String id) throws ApiError {
        JSONObject u = r.s.users.get(id);
        if (u == null) throw new ApiError(1007, "用户不存在");
        return u;
    }

    static String hyMc(String id) {
        for (String[] t : MomentApi.INDUSTRIES) if (t[0].equals(id)) return t[1];
        return "";
    }

    static String areaName(Req r, String id) {
        String n = r.s.areas.get(id);
        return n == null ? "" : n;
    }

    private static boolean same(JSONObject a, JSONObject b, String k) {
        return !s(a, k).isEmpty() && s(a, k).equals(s(b, k));
    }

    /** The public part of a user, as every list and card shows it. */
    static JSONObject base(Req r, JSONObject u) {
        JSONObject d = new JSONObject();
        for (String k : new String[]{"userid", "xm", "xb", "csrq", "zzgsmc", "zy_mc", "hy_id", "jxdz_id", "byxxmc", "txid", "yhbm", "yx_accid", "zyrz_zt", "qmnr"}) {
            d.put(k, s(u, k));
        }
        d.put("hy_mc", hyMc(s(u, "hy_id")));
        d.put("jxdz_mc", areaName(r, s(u, "jxdz_id")));
        d.put("txurl", r.url(u.getString("txid")));
        d.put("yxl", String.valueOf(r.s.yxl(u.getString("userid"))));
        return d;
    }

    /** What register and login answer: the user's own account with settings and IM credentials. */
    private static JSONObject account(Req r, JSONObject u) {
        JSONObject d = base(r, u);
        for (String k : new String[]{"zcsjhm", "mobile", "yx_token", "isshowmobile", "ishiding", "strangersDisturbed", "workDisturbed", "zcsj"}) {
            d.put(k, s(u, k));
        }
        d.put("cjsj", s(u, "zcsj"));
        d.put("yh_zt", "1");
        return d;
    }

    private static JSONObject result(Req r, JSONObject u) throws ApiError {
        JSONObject d = base(r, u);
        d.put("isfriend", r.s.isFriend(r.get("userid"), u.getString("userid")) ? "1" : "0");
        d.put("jl", r.jl(u.getString("jd"), u.getString("wd")));
        return d;
    }

    /** A user's full card: profile, relation to the caller, work, education and photos. */
    private static JSONObject detail(Req r, JSONObject u) throws ApiError {
        String id = u.getString("userid"), me = r.get("userid");
        JSONObject d = base(r, u);
        d.put("mobile", s(u, "mobile"));
        d.put("isshowmobile", s(u, "isshowmobile"));
        if (id.equals(me)) d.put("zcsjhm", u.getString("zcsjhm"));
        d.put("shop_count", String.valueOf(r.s.shopCount(id)));
        d.put("gzgx", r.s.gzgx(me, id));
        d.put("gzjl", owned(r.s.works, id));
        d.put("jyjl", owned(r.s.educations, id));
        JSONArray photos = new JSONArray();
        for (Object key : u.getJSONArray("photos")) {
            JSONObject ph = new JSONObject();
            ph.put("tpid", key);
            ph.put("tpurl", r.url((String) key));
            photos.add(ph);
        }
        d.put("yhzp", photos);
        return d;
    }

    private static List<JSONObject> owned(Map<String, JSONObject> entries, String id) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : entries.values()) {
            if (!e.getString("userid").equals(id)) continue;
            rows.add(State.copy(e));
        }
        rows.sort((a, b) -> s(b, "kssj").compareTo(s(a, "kssj")));
        return rows;
    }

    private static Object entry(Req r, Map<String, JSONObject> into, String idKey, String... fields) throws ApiError {
        String me = r.myId();
        r.need(fields[0]);
        JSONObject e = new JSONObject();
        e.put(idKey, r.s.nextId());
        e.put("userid", me);
        for (String f : fields) e.put(f, month(f, r.get(f)));
        into.put(e.getString(idKey), e);
        return null;
    }

    private static JSONObject own(Req r, Map<String, JSONObject> in, String idKey) throws ApiError {
        JSONObject e = in.get(r.need(idKey));
        if (e == null || !e.getString("userid").equals(r.myId())) throw new ApiError(1007, "记录不存在");
        return e;
    }

    private static Object update(Req r, Map<String, JSONObject> in, String idKey, String... fields) throws ApiError {
        JSONObject e = own(r, in, idKey);
        r.need(fields[0]);
        for (String f : fields) if (r.p.containsKey(f)) e.put(f, month(f, r.get(f)));
        return null;
    }

    /** Start/end months are kept as yyyy-MM (the app sends "2015-3" and reads back chars 5..7). */
    private static String month(String field, String v) {
        return ("kssj".equals(field) || "jssj".equals(field)) && v.matches("\\d{4}-\\d") ? v.replace("-", "-0") : v;
    }

    private static void befriend(Req r, String owner, String friend, String type) {
        JSONObject f = new JSONObject();
        f.put("friendid", r.s.nextId());
        f.put("hyid", friend);
        f.put("hylx", type);
        r.s.friendsOf(owner).put(friend, f);
    }

    private static int sentToday(Req r, String me) {
        String today = State.now().substring(0, 10);
        int n = 0;
        for (JSONObject a : r.s.applications.values()) {
            if (a.getString("userid").equals(me) && a.getString("cjsj").startsWith(today)) n++;
        }
        return n;
    }

    /** My follows (mine = true) or my fans, each with the other person and our relation. */
    private static Object followList(Req r, boolean mine) throws ApiError {
        String me = r.myId();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : r.s.follows.values()) {
            String other = mine ? f.getString("wgzrid") : f.getString("userid");
            if (!(mine ? f.getString("userid") : f.getString("wgzrid")).equals(me)) continue;
            JSONObject u = r.s.users.get(other), back = r.s.follow(me, other), row = new JSONObject(), info = new JSONObject();
            // Rows of the fans list carry my own follow record when I follow back, so it can be cancelled.
            row.put("attfansid", mine || back == null ? f.getString("attfansid") : back.getString("attfansid"));
            row.put("wgzrid", other);
            row.put("gzgx", r.s.gzgx(me, other));
            for (String k : new String[]{"userid", "xm", "xb", "txid", "qmnr", "zyrz_zt"}) info.put(k, s(u, k));
            info.put("txurl", r.url(u.getString("txid")));
            info.put("jl", r.jl(u.getString("jd"), u.getString("wd")));
            row.put("wgzr_info", info);
            rows.add(0, row);
        }
        return r.page(rows);
    }

    /** Nearby cards: people with a known location within jl metres (widened when auto_scope_state is 1). */
    private static Object cards(Req r) throws ApiError {
        String me = r.get("userid").isEmpty() ? null : r.myId();
        if (me != null && !r.get("city").isEmpty()) r.me().put("city", r.get("city"));
        String jd = r.need("jd"), wd = r.need("wd"), hy = r.get("hy_id"), xb = r.get("xb");
        Set<String> seen = new HashSet<>(Arrays.asList(r.get("look_userid").split(",")));
        List<JSONObject> near = new ArrayList<>();
        for (JSONObject u : r.s.users.values()) {
            String id = u.getString("userid");
            if (id.equals(me) || seen.contains(id) || "1".equals(u.getString("ishiding"))) continue;
            if (!hy.isEmpty() && !hy.equals(u.getString("hy_id")) || !xb.isEmpty() && !xb.equals(u.getString("xb"))) continue;
            Long d = State.distance(jd, wd, u.getString("jd"), u.getString("wd"));
            if (d == null) continue;
            JSONObject card = base(r, u);
            card.put("jl", String.valueOf(d));
            near.add(card);
        }
        near.sort(Comparator.comparingLong(c -> Long.parseLong(c.getString("jl"))));
        long range = Math.max(1, r.num("jl", 3000));
        List<JSONObject> cards = new ArrayList<>();
        while (true) {
            for (JSONObject c : near) if (Long.parseLong(c.getString("jl")) <= range && !cards.contains(c)) cards.add(c);
            if (!cards.isEmpty() || !"1".equals(r.get("auto_scope_state")) || range > 40000000L) break;
            range *= 2;
        }
        int size = r.num("pageSize", 50);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : cards.subList(0, Math.min(size, cards.size()))) {
            String id = c.getString("userid");
            c.put("content_type", "1");
            c.put("zpsl", String.valueOf(r.s.users.get(id).getJSONArray("photos").size()));
            c.put("shop_count", String.valueOf(r.s.shopCount(id)));
            c.put("serial_number", String.valueOf(r.s.rank(id)));
            boolean posted = false;
            for (JSONObject p : r.s.posts.values()) posted |= p.getString("userid").equals(id) && r.s.visible(p, me);
            c.put("dtzt", posted ? "1" : "0");
            out.add(c);
        }
        return out;
    }
}
