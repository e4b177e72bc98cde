// Stand-in for the NetEase IM cloud and SDK core: a small in-memory IM living in the app's process; it also stands in
// for the app server's IM sync and the IM server's push (friends, friend requests, custom notifications and user infos
// are taken from the backend stand-in)
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Holds every account's data (token, user info, friends, history, recent sessions, system messages)
 * and the teams; the services act for the logged-in account. Calls that return a future do their
 * work on the main thread, after the caller returns, and then answer the callback; observers hear
 * of changes to the logged-in account's data.
 */
public final class NimCloud implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve,
        SystemMessageService, SystemMessageObserver, FriendService, FriendServiceObserve, TeamService,
        TeamServiceObserver, UserService {

    /** How often the logged-in account syncs with the backend, in ms. */
    private static final long SYNC_MS = 1000;
    private static volatile NimCloud cloud = new NimCloud();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Acc> accounts = new HashMap<>();
    private final Map<String, TeamData> teams = new LinkedHashMap<>();
    private final Map<String, User> infos = new HashMap<>();
    private final Map<String, List<Observer<?>>> observers = new HashMap<>();
    private String me;
    private StatusCode status = StatusCode.UNLOGIN;
    private MsgAttachmentParser parser;
    private long nextId = 1;
    /** Bumped by each login and logout; a sync thread runs for one of them. */
    private int session;

    {
        // the official assistant's account
        infos.put("100000", new User("100000", "官方小助手", null, null));
    }

    /** A new process starts with an empty IM. */
    public static void start() {
        // A restart also drops every account's history, recent sessions and system messages,
        // unlike the SDK, which keeps messages in a local database across restarts.
        cloud = new NimCloud();
    }

    public static NimCloud get() {
        return cloud;
    }

    public synchronized String getAccount() {
        return me;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    // ---- plumbing

    /** A failed call: its code goes to onFailed. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            super("code " + code);
            this.code = code;
        }
    }

    interface Op<T> {
        T run();
    }

    static final class Future<T> implements AbortableFuture<T> {
        private RequestCallback<T> callback;
        private boolean done, aborted, told;
        private T value;
        private int code = ResponseCode.RES_SUCCESS;
        private Throwable error;

        @Override
        public void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
            tell();
        }

        @Override
        public boolean abort() {
            aborted = true;
            return !done;
        }

        private void tell() {
            if (!done || aborted || told || callback == null) return;
            told = true;
            if (error != null) callback.onException(error);
            else if (code != ResponseCode.RES_SUCCESS) callback.onFailed(code);
            else callback.onSuccess(value);
        }
    }

    private <T> Future<T> async(Op<T> op) {
        Future<T> f = new Future<>();
        main.post(() -> {
            if (f.aborted) return;
            try {
                synchronized (this) {
                    f.value = op.run();
                }
            } catch (Fail e) {
                f.code = e.code;
            } catch (RuntimeException e) {
                f.error = e;
            }
            f.done = true;
            f.tell();
        });
        return f;
    }

    private synchronized void observe(String key, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.get(key);
        if (list == null) observers.put(key, list = new ArrayList<>());
        list.remove(observer);
        if (register) list.add(observer);
    }

    /** Tells the observers of key, when the change concerns the logged-in account. */
    @SuppressWarnings("unchecked")
    private void fire(String key, String account, Object event) {
        if (account == null || !account.equals(me) || observers.get(key) == null) return;
        for (Observer<?> o : new ArrayList<>(observers.get(key))) {
            main.post(() -> {
                if (cloud == this) ((Observer<Object>) o).onEvent(event);
            });
        }
    }

    private Acc acc(String account) {
        Acc a = accounts.get(account);
        if (a == null) accounts.put(account, a = new Acc(account));
        return a;
    }

    private Acc self() {
        if (me == null) throw new Fail(ResponseCode.RES_EUNKNOWN);
        return accounts.get(me);
    }

    private static String key(String id, SessionTypeEnum type) {
        return type + "/" + id;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- auth

    /** Logs in: an account seen for the first time is opened with its token, later logins must match it. */
    public synchronized LoginInfo loginNow(LoginInfo info) {
        if (empty(info.getAccount()) || empty(info.getToken())) throw new Fail(ResponseCode.RES_EPASSWORD);
        Acc a = acc(info.getAccount());
        if (a.token == null) a.token = info.getToken();
        if (!a.token.equals(info.getToken())) {
            status = StatusCode.PWD_ERROR;
            fire("online", me, status);
            throw new Fail(ResponseCode.RES_EPASSWORD);
        }
        me = a.id;
        status = StatusCode.LOGINED;
        fire("online", me, status);
        pull();
        startSync();
        return info;
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return async(() -> loginNow(info));
    }

    @Override
    public synchronized void logout() {
        fire("online", me, StatusCode.UNLOGIN);
        me = null;
        status = StatusCode.UNLOGIN;
        session++;
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe("online", observer, register);
    }

    // ---- messages

    /** A message; received copies carry their attachment as text and parse it back with the registered parser. */
    public static final class Msg implements IMMessage {
        String uuid = UUID.randomUUID().toString();
        String sessionId, from, content, attachText;
        final SessionTypeEnum sessionType;
        final MsgTypeEnum msgType;
        MsgAttachment attachment;
        MsgDirectionEnum direct = MsgDirectionEnum.Out;
        MsgStatusEnum status = MsgStatusEnum.sending;
        public long time;
        String pushContent;
        Map<String, Object> pushPayload;

        public Msg(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.content = content;
            this.attachment = attachment;
        }

        @Override public String getUuid() { return uuid; }
        @Override public String getSessionId() { return sessionId; }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        @Override public String getFromAccount() { return from; }
        @Override public MsgTypeEnum getMsgType() { return msgType; }
        @Override public String getContent() { return content; }
        @Override public MsgAttachment getAttachment() { return attachment; }
        @Override public MsgDirectionEnum getDirect() { return direct; }
        @Override public MsgStatusEnum getStatus() { return status; }
        @Override public long getTime() { return time; }
        @Override public void setPushContent(String pushContent) { this.pushContent = pushContent; }
        @Override public void setPushPayload(Map<String, Object> pushPayload) { this.pushPayload = pushPayload; }
    }

    static final class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum type;
        int unread;
        Msg last;

        Recent(String contactId, SessionTypeEnum type) {
            this.contactId = contactId;
            this.type = type;
        }

        @Override public String getContactId() { return contactId; }
        @Override public SessionTypeEnum getSessionType() { return type; }
        @Override public int getUnreadCount() { return unread; }
        @Override public MsgTypeEnum getMsgType() { return last.msgType; }
        @Override public String getContent() { return last.content; }
        @Override public MsgAttachment getAttachment() { return last.attachment; }
        @Override public MsgStatusEnum getMsgStatus() { return last.status; }
        @Override public long getTime() { return last.time; }
    }

    private void store(Acc a, Msg m) {
        String k = key(m.sessionId, m.sessionType);
        List<Msg> h = a.history.get(k);
        if (h == null) a.history.put(k, h = new ArrayList<>());
        h.add(m);
        Recent r = a.recents.get(k);
        if (r == null) a.recents.put(k, r = new Recent(m.sessionId, m.sessionType));
        r.last = m;
        if (m.direct == MsgDirectionEnum.In) r.unread++;
        fire("recent", a.id, Collections.<RecentContact>singletonList(r));
    }

    private void deliver(String to, Msg m, String sessionId) {
        Msg in = new Msg(sessionId, m.sessionType, m.msgType, m.content, null);
        in.uuid = m.uuid;
        in.from = m.from;
        in.time = m.time;
        in.direct = MsgDirectionEnum.In;
        in.status = MsgStatusEnum.success;
        in.attachText = m.attachText;
        in.attachment = m.attachText == null ? null : m.msgType == MsgTypeEnum.location ? new LocationAttachment(m.attachText)
                : parser == null ? null : parser.parse(m.attachText);
        store(acc(to), in);
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Msg m = (Msg) message;
        return async(() -> {
            m.status = MsgStatusEnum.fail;
            Acc a = self();
            List<String> to = new ArrayList<>();
            if (m.sessionType == SessionTypeEnum.Team) {
                TeamData t = member(m.sessionId);
                to.addAll(t.members.keySet());
            } else {
                to.add(m.sessionId);
            }
            to.remove(me);
            m.from = me;
            m.direct = MsgDirectionEnum.Out;
            m.time = System.currentTimeMillis();
            m.attachText = m.attachment == null ? null : m.attachment.toJson(false);
            m.status = MsgStatusEnum.success;
            List<Msg> h = a.history.get(key(m.sessionId, m.sessionType));
            if (h == null || !h.contains(m)) store(a, m);
            for (String account : to) {
                deliver(account, m, m.sessionType == SessionTypeEnum.Team ? m.sessionId : me);
            }
            return null;
        });
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return async(() -> {
            List<Msg> h = self().history.get(key(anchor.getSessionId(), anchor.getSessionType()));
            List<IMMessage> out = new ArrayList<>();
            if (h == null) return out;
            boolean old = direction == QueryDirectionEnum.QUERY_OLD;
            for (Msg m : h) {
                if (old ? m.time < anchor.getTime() : m.time > anchor.getTime()) out.add(m);
            }
            if (out.size() > limit) out = new ArrayList<>(old ? out.subList(out.size() - limit, out.size()) : out.subList(0, limit));
            if (!asc) Collections.reverse(out);
            return out;
        });
    }

    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        if (me != null) self().history.remove(key(account, sessionType));
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return async(() -> {
            List<RecentContact> list = new ArrayList<>(self().recents.values());
            Collections.sort(list, (x, y) -> Long.compare(y.getTime(), x.getTime()));
            return list;
        });
    }

    @Override
    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Recent r = me == null ? null : self().recents.get(key(account, sessionType));
        if (r != null) r.unread = 0;
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (Recent r : me == null ? Collections.<Recent>emptyList() : self().recents.values()) n += r.unread;
        return n;
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe("recent", observer, register);
    }

    @Override
    public synchronized void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        if (me != null) self().recents.remove(key(account, sessionType));
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        return async(() -> {
            notification.setFromAccount(me);
            List<String> to = notification.getSessionType() == SessionTypeEnum.Team
                    ? new ArrayList<>(member(notification.getSessionId()).members.keySet())
                    : Collections.singletonList(notification.getSessionId());
            // Fire only reaches observers when the account is the logged-in one, so a notification
            // addressed to any other account is dropped here, unlike the SDK, which hands it to
            // the IM server for delivery to that recipient.
            for (String account : to) fire("custom", account, notification);
            return null;
        });
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe("custom", observer, register);
    }

    // ---- system messages

    private void systemMessage(String to, String from, AddFriendNotify.Event event) {
        SystemMessage s = new SystemMessage(nextId++, SystemMessageType.AddFriend, from, new AddFriendNotify(event));
        acc(to).system.add(0, s);
        fire("system", to, s);
    }

    @Override
    public synchronized List<SystemMessage> querySystemMessageByTypeBlock(List<SystemMessageType> types, int offset, int limit) {
        List<SystemMessage> out = new ArrayList<>();
        if (me == null) return out;
        for (SystemMessage s : self().system) {
            if (types.contains(s.getType())) out.add(s);
        }
        return new ArrayList<>(out.subList(Math.min(offset, out.size()), (int) Math.min((long) offset + limit, out.size())));
    }

    @Override
    public synchronized int querySystemMessageUnreadCountByType(List<SystemMessageType> types) {
        int n = 0;
        for (SystemMessage s : querySystemMessageByTypeBlock(types, 0, Integer.MAX_VALUE)) {
            if (s.isUnread()) n++;
        }
        return n;
    }

    @Override
    public synchronized void deleteSystemMessage(long messageId) {
        if (me == null) return;
        for (SystemMessage s : new ArrayList<>(self().system)) {
            if (s.getMessageId() == messageId) self().system.remove(s);
        }
    }

    @Override
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        observe("system", observer, register);
    }

    // ---- friends

    static final class Buddy implements Friend {
        final String account;
        final Map<String, Object> extension;

        Buddy(String account, String friendType) {
            this.account = account;
            extension = friendType == null ? null : Collections.<String, Object>singletonMap("friendType", friendType);
        }

        @Override public String getAccount() { return account; }
        @Override public Map<String, Object> getExtension() { return extension; }
    }

    /** POSTs a form to the backend stand-in; its answer's data, or null when it can't be reached or refuses. */
    private static Object call(String path, String form) {
        String base = System.getProperty("supercontacts.api.url");
        if (base == null) return null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            org.json.JSONObject res = new org.json.JSONObject(body.toString("UTF-8"));
            return res.optInt("code", -1) == 0 ? res.opt("data") : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Asks the backend as the logged-in account: userid=me plus the given form. */
    private static Object call(String path, String account, String form) {
        try {
            return call(path, "userid=" + URLEncoder.encode(account, "UTF-8") + form);
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    /** A user info from a backend user row; only a certified user (zyrz_zt 1) carries authstatus. */
    private User info(String id, org.json.JSONObject r) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("userid", r.optString("userid", id));
        ext.put("company", r.optString("zzgsmc"));
        ext.put("position", r.optString("zy_mc"));
        if ("1".equals(r.optString("zyrz_zt"))) ext.put("authstatus", "1");
        User u = new User(id, r.optString("xm", id), r.optString("tpurl", r.optString("txurl")), ext);
        infos.put(id, u);
        return u;
    }

    /** Takes a user's info from the backend (as the logged-in account asks for it); null when it is not known there. */
    private User fetch(String account) {
        Object data = me == null ? null : call("api/app/appuserinfo/get.do", me, "&search_userid=" + account);
        return data instanceof org.json.JSONObject ? info(account, (org.json.JSONObject) data) : null;
    }

    /**
     * The app server's IM sync: the logged-in account's friends, their friend type (hylx) and their user infos
     * as the backend's friend list has them. Kept as they are when the backend can't be reached or refuses.
     */
    private synchronized void pull() {
        if (me != null) takeFriends(call("api/app/appuserfriend/findlist.do", me, ""));
    }

    private void takeFriends(Object data) {
        if (!(data instanceof org.json.JSONArray)) return;
        org.json.JSONArray rows = (org.json.JSONArray) data;
        Map<String, String> types = new LinkedHashMap<>();
        for (int i = 0; i < rows.length(); i++) {
            org.json.JSONObject r = rows.optJSONObject(i);
            String id = r.optString("hyid");
            types.put(id, r.optString("hylx"));
            info(id, r);
        }
        Acc a = self();
        if (types.equals(a.friendTypes) && a.friends.equals(types.keySet())) return;
        a.friendTypes.clear();
        a.friendTypes.putAll(types);
        a.friends.clear();
        a.friends.addAll(types.keySet());
        fire("friend", me, new FriendChangedNotify());
    }

    /**
     * The IM server's push: while an account stays logged in (and this IM is the process's), a daemon thread syncs
     * it with the backend every SYNC_MS; what changed reaches the observers on the main thread.
     */
    private void startSync() {
        int run = ++session;
        Thread t = new Thread(() -> {
            while (sync(run)) {
                try {
                    Thread.sleep(SYNC_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-sync");
        t.setDaemon(true);
        t.start();
    }

    /**
     * One sync: friend changes, each new pending friend request as an AddFriend system message, and the custom
     * notifications the backend queued for the account. False once the login it runs for is over.
     */
    private boolean sync(int run) {
        String account;
        synchronized (this) {
            if (cloud != this || session != run) return false;
            account = me;
        }
        Object friends = call("api/app/appuserfriend/findlist.do", account, "");
        Object requests = call("api/app/appuserapplication/findlist.do", account, "");
        Object pushes = call("im/pushes.do", account, "");
        synchronized (this) {
            if (cloud != this || session != run) return false;
            takeFriends(friends);
            for (int i = 0; requests instanceof org.json.JSONArray && i < ((org.json.JSONArray) requests).length(); i++) {
                org.json.JSONObject r = ((org.json.JSONArray) requests).optJSONObject(i);
                if ("1".equals(r.optString("status")) && self().requests.add(r.optString("applicationid"))) {
                    systemMessage(me, r.optString("userid"), AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST);
                }
            }
            for (int i = 0; pushes instanceof org.json.JSONArray && i < ((org.json.JSONArray) pushes).length(); i++) {
                CustomNotification n = new CustomNotification();
                n.setSessionId(me);
                n.setContent(String.valueOf(((org.json.JSONArray) pushes).opt(i)));
                fire("custom", me, n);
            }
        }
        return true;
    }

    private void link(String a, String b, boolean friends) {
        for (String[] p : new String[][]{{a, b}, {b, a}}) {
            if (friends) acc(p[0]).friends.add(p[1]);
            else acc(p[0]).friends.remove(p[1]);
            fire("friend", p[0], new FriendChangedNotify());
        }
    }

    @Override
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        return async(() -> {
            self();
            if (empty(data.getAccount()) || data.getAccount().equals(me)) throw new Fail(ResponseCode.RES_EPARAM);
            if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
                link(me, data.getAccount(), true);
                systemMessage(data.getAccount(), me, AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT);
            } else {
                systemMessage(data.getAccount(), me, AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST);
            }
            return null;
        });
    }

    @Override
    public InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
        return async(() -> {
            boolean asked = false;
            for (SystemMessage s : self().system) {
                if (account.equals(s.getFromAccount()) && s.getStatus() == SystemMessageStatus.init
                        && ((AddFriendNotify) s.getAttachObject()).getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                    s.setStatus(agree ? SystemMessageStatus.passed : SystemMessageStatus.declined);
                    asked = true;
                }
            }
            if (!asked) throw new Fail(ResponseCode.RES_ENONEXIST);
            if (agree) link(me, account, true);
            systemMessage(account, me, agree ? AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND : AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND);
            return null;
        });
    }

    @Override
    public InvocationFuture<Void> deleteFriend(String account) {
        return async(() -> {
            if (!self().friends.contains(account)) throw new Fail(ResponseCode.RES_ENONEXIST);
            link(me, account, false);
            return null;
        });
    }

    @Override
    public synchronized List<String> getFriendAccounts() {
        // Pull makes a blocking HTTP call to the backend on the caller's thread before answering,
        // unlike the SDK, which answers this from its local cache.
        pull();
        return me == null ? new ArrayList<>() : new ArrayList<>(self().friends);
    }

    @Override
    public synchronized List<Friend> getFriends() {
        List<Friend> out = new ArrayList<>();
        if (me != null) for (String f : self().friends) out.add(new Buddy(f, self().friendTypes.get(f)));
        return out;
    }

    @Override
    public synchronized boolean isMyFriend(String account) {
        return me != null && self().friends.contains(account);
    }

    @Override
    public synchronized boolean isNeedMessageNotify(String account) {
        return me == null || !self().silenced.contains(account);
    }

    @Override
    public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        return async(() -> {
            if (notify) self().silenced.remove(account);
            else self().silenced.add(account);
            return null;
        });
    }

    @Override
    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        observe("friend", observer, register);
    }

    // ---- teams

    static final class TeamData {
        final String id;
        String name;
        final Map<String, TeamMemberType> members = new LinkedHashMap<>();

        TeamData(String id) {
            this.id = id;
        }
    }

    /** A team as the logged-in account sees it. */
    static final class TeamView implements Team {
        final String id, name;
        final TeamMessageNotifyTypeEnum notifyType;

        TeamView(TeamData t, TeamMessageNotifyTypeEnum notifyType) {
            id = t.id;
            name = t.name;
            this.notifyType = notifyType;
        }

        @Override public String getId() { return id; }
        @Override public String getName() { return name; }
        @Override public TeamMessageNotifyTypeEnum getMessageNotifyType() { return notifyType; }
    }

    static final class Member implements TeamMember {
        final String account;
        final TeamMemberType type;

        Member(String account, TeamMemberType type) {
            this.account = account;
            this.type = type;
        }

        @Override public String getAccount() { return account; }
        @Override public TeamMemberType getType() { return type; }
    }

    private TeamView view(TeamData t) {
        TeamMessageNotifyTypeEnum n = self().teamNotify.get(t.id);
        return new TeamView(t, n == null ? TeamMessageNotifyTypeEnum.All : n);
    }

    private TeamData team(String id) {
        TeamData t = teams.get(id);
        if (t == null) throw new Fail(ResponseCode.RES_ETEAM_ENOTEXIST);
        return t;
    }

    private TeamData member(String id) {
        TeamData t = team(id);
        if (!t.members.containsKey(self().id)) throw new Fail(ResponseCode.RES_ETEAM_NOTMEMBER);
        return t;
    }

    private TeamData owned(String id) {
        TeamData t = member(id);
        if (t.members.get(me) != TeamMemberType.Owner) throw new Fail(ResponseCode.RES_ETEAM_ENACCESS);
        return t;
    }

    private List<TeamMember> members(TeamData t) {
        List<TeamMember> out = new ArrayList<>();
        for (Map.Entry<String, TeamMemberType> e : t.members.entrySet()) out.add(new Member(e.getKey(), e.getValue()));
        return out;
    }

    private void changed(TeamData t) {
        if (t.members.containsKey(me)) fire("team", me, Collections.singletonList(view(t)));
    }

    @Override
    public InvocationFuture<Team> createTeam(Map<TeamFieldEnum, Serializable> fields, List<String> members) {
        return async(() -> {
            TeamData t = new TeamData(String.valueOf(nextId++));
            // Only the Name field is read and the other fields are ignored, unlike the SDK, which
            // applies every field given.
            t.name = (String) fields.get(TeamFieldEnum.Name);
            t.members.put(self().id, TeamMemberType.Owner);
            for (String m : members) {
                if (!t.members.containsKey(m)) t.members.put(acc(m).id, TeamMemberType.Normal);
            }
            teams.put(t.id, t);
            return view(t);
        });
    }

    @Override
    public InvocationFuture<Team> searchTeam(String teamId) {
        return async(() -> view(team(teamId)));
    }

    @Override
    public InvocationFuture<Team> applyJoinTeam(String teamId, String postscript) {
        return async(() -> {
            TeamData t = team(teamId);
            // The postscript is ignored and the caller joins at once, whatever the team's
            // settings, unlike the SDK, where a team that needs verification turns this into a
            // request.
            if (!t.members.containsKey(self().id)) t.members.put(me, TeamMemberType.Normal);
            changed(t);
            return view(t);
        });
    }

    @Override
    public InvocationFuture<List<Team>> queryTeamList() {
        return async(this::queryTeamListBlock);
    }

    @Override
    public synchronized List<Team> queryTeamListBlock() {
        List<Team> out = new ArrayList<>();
        for (TeamData t : teams.values()) {
            if (me != null && t.members.containsKey(me)) out.add(view(t));
        }
        return out;
    }

    @Override
    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        return async(() -> members(member(teamId)));
    }

    @Override
    public InvocationFuture<TeamMember> queryTeamMember(String teamId, String account) {
        return async(() -> {
            TeamData t = member(teamId);
            if (!t.members.containsKey(account)) throw new Fail(ResponseCode.RES_ETEAM_NOTMEMBER);
            return new Member(account, t.members.get(account));
        });
    }

    @Override
    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        return async(() -> {
            TeamData t = owned(teamId);
            // The field argument is ignored and the value is always taken as the new name, unlike
            // the SDK, which updates the field named.
            t.name = (String) value;
            changed(t);
            return null;
        });
    }

    @Override
    public InvocationFuture<List<String>> addMembers(String teamId, List<String> accounts) {
        return async(() -> {
            TeamData t = member(teamId);
            for (String a : accounts) {
                if (!t.members.containsKey(a)) t.members.put(acc(a).id, TeamMemberType.Normal);
            }
            changed(t);
            return new ArrayList<>();
        });
    }

    @Override
    public InvocationFuture<Void> removeMembers(String teamId, List<String> accounts) {
        return async(() -> {
            TeamData t = owned(teamId);
            if (accounts.contains(me)) throw new Fail(ResponseCode.RES_EPARAM);
            for (String a : accounts) t.members.remove(a);
            changed(t);
            return null;
        });
    }

    @Override
    public InvocationFuture<List<TeamMember>> transferTeam(String teamId, String account, boolean quit) {
        return async(() -> {
            TeamData t = owned(teamId);
            if (account.equals(me) || !t.members.containsKey(account)) throw new Fail(ResponseCode.RES_EPARAM);
            t.members.put(account, TeamMemberType.Owner);
            List<TeamMember> out = new ArrayList<>();
            out.add(new Member(account, TeamMemberType.Owner));
            if (quit) {
                t.members.remove(me);
            } else {
                t.members.put(me, TeamMemberType.Normal);
                out.add(new Member(me, TeamMemberType.Normal));
            }
            changed(t);
            return out;
        });
    }

    @Override
    public InvocationFuture<Void> quitTeam(String teamId) {
        return async(() -> {
            TeamData t = member(teamId);
            if (t.members.get(me) == TeamMemberType.Owner) throw new Fail(ResponseCode.RES_ETEAM_ENACCESS);
            t.members.remove(me);
            return null;
        });
    }

    @Override
    public InvocationFuture<Void> dismissTeam(String teamId) {
        return async(() -> {
            teams.remove(owned(teamId).id);
            return null;
        });
    }

    @Override
    public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        return async(() -> {
            TeamData t = member(teamId);
            self().teamNotify.put(teamId, notifyType);
            changed(t);
            return null;
        });
    }

    @Override
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        observe("team", observer, register);
    }

    // ---- users

    static final class User implements NimUserInfo {
        final String account, name, avatar;
        final Map<String, Object> extension;

        User(String account, String name, String avatar, Map<String, Object> extension) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
            this.extension = extension;
        }

        @Override public String getAccount() { return account; }
        @Override public String getName() { return name; }
        @Override public String getAvatar() { return avatar; }
        @Override public Map<String, Object> getExtensionMap() { return extension; }
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        // When the info is not cached, fetch makes a blocking HTTP call on the caller's thread,
        // unlike the SDK, which answers this call from its local cache only.
        if (infos.containsKey(account) || fetch(account) != null) return infos.get(account);
        return accounts.containsKey(account) ? new User(account, account, null, null) : null;
    }

    @Override
    public synchronized List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> out = new ArrayList<>();
        for (String a : accounts) {
            NimUserInfo u = getUserInfo(a);
            if (u != null) out.add(u);
        }
        return out;
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return async(() -> {
            pull();
            for (String a : accounts) {
                if (me != null && !self().friends.contains(a)) fetch(a);
            }
            return getUserInfoList(accounts);
        });
    }

    /** One account's data in the IM. */
    static final class Acc {
        final String id;
        String token;
        final Set<String> friends = new java.util.LinkedHashSet<>();
        final Map<String, String> friendTypes = new HashMap<>();
        final Set<String> silenced = new HashSet<>();
        final Map<String, List<Msg>> history = new HashMap<>();
        final Map<String, Recent> recents = new LinkedHashMap<>();
        final List<SystemMessage> system = new ArrayList<>();
        /** Backend friend requests already delivered as system messages. */
        final Set<String> requests = new HashSet<>();
        final Map<String, TeamMessageNotifyTypeEnum> teamNotify = new HashMap<>();

        Acc(String id) {
            this.id = id;
        }
    }
}
