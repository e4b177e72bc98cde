package com.tech.supercontacts;

import static com.tech.supercontacts.ui.ScreenTestSupport.form;

import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.model.RegisterBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RetrofitApi;
import com.tech.supercontacts.server.BackendServer;
import com.tech.supercontacts.ui.ScreenTestSupport;

import org.robolectric.shadows.ShadowLooper;

/** Steps of the me-area job tests (on top of ScreenTestSupport): users with a card, friends, pickers, taps. */
public final class TestUsers {
    private static int next = 0;

    private TestUsers() {
    }

    public static RetrofitApi api() {
        TestBackend.server();
        return HttpCore.getInstance().getRetrofitApi();
    }

    /** Registers a user with a full business card (company, industry, hometown, birth, post) and returns its id. */
    public static String register(String name) {
        BackendServer server = TestBackend.server();
        String phone = String.valueOf(13700000000L + System.nanoTime() % 10000000L * 10 + (next++ % 10));
        api().sendCode(form("zcsjhm", phone, "czlx", "1")).blockingGet();
        api().verifyCode(form("zcsjhm", phone, "yzm", server.lastSmsCode(phone))).blockingGet();
        BaseResObjBean<RegisterBean> r = api().userRegister(form("zcsjhm", phone, "xm", name, "xb", "1",
                "csrq", "1990-01", "zzgsmc", "ACME", "hy_id", "1", "zy_mc", "工程师", "jxdz_id", "110100",
                "drmm", "abc123")).blockingGet();
        if (!r.isOk()) throw new IllegalStateException(r.getMsg());
        return r.getData().getUserid();
    }

    /** Registers a user and stores it as the logged-in one, the way the login screens do. */
    public static String login(String name) {
        String id = register(name);
        reopenClicks();
        ScreenTestSupport.logIn(id);
        return id;
    }

    /** Opens ButterKnife's static click gate, which stays shut for later tests when its reopening post never ran. */
    public static void reopenClicks() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes two registered users friends: a asks, b accepts through the API. */
    public static void befriend(String a, String b) {
        api().addFriendRequest(form("userid", a, "hyid", b, "hylx", "你好")).blockingGet();
        String id = state(s -> s.applications.values().stream().filter(x -> a.equals(x.getString("userid"))
                && b.equals(x.getString("hyid"))).reduce((x, y) -> y).get().getString("applicationid"));
        if (!api().newFriendsOperate(form("userid", b, "applicationid", id, "status", "2", "hylx", "2")).blockingGet().isOk()) {
            throw new IllegalStateException("friend request not accepted");
        }
    }

    /** The logged-in user's profile as the server answers it. */
    public static com.tech.supercontacts.model.UserInfoDetailBean profile(String id) {
        return api().loadUserDetail(form("userid", id, "search_userid", id)).blockingGet().getData();
    }

    /** Opens a month picker by clicking the view, turns it to year/month and confirms. */
    public static void pickMonth(android.app.Activity activity, int viewId, int year, int month) {
        activity.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
        android.view.View dialog = activity.getFragmentManager().findFragmentByTag("YearMonthsDialogFragment").getView();
        ((android.widget.DatePicker) dialog.findViewById(com.tech.supercontacts.R.id.dataPicker)).updateDate(year, month - 1, 1);
        dialog.findViewById(com.tech.supercontacts.R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the describe screen the caller just started for a result: types the text, saves, hands the result back. */
    public static void describe(android.app.Activity caller, String text) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                org.robolectric.Shadows.shadowOf(caller).getNextStartedActivityForResult();
        Class<? extends com.tech.supercontacts.ui.activity.user.EducationExperDescribeActvity> screen =
                started.intent.getComponent().getClassName().endsWith("WorkExperDescribeActvity")
                        ? com.tech.supercontacts.ui.activity.user.WorkExperDescribeActvity.class
                        : com.tech.supercontacts.ui.activity.user.EducationExperDescribeActvity.class;
        android.app.Activity editor = org.robolectric.Robolectric.buildActivity(screen, started.intent).setup().get();
        ((android.widget.EditText) editor.findViewById(com.tech.supercontacts.R.id.edt_exper_describe)).setText(text);
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again
        editor.findViewById(com.tech.supercontacts.R.id.btn_save).performClick();
        org.robolectric.shadows.ShadowActivity se = org.robolectric.Shadows.shadowOf(editor);
        org.robolectric.Shadows.shadowOf(caller).receiveResult(started.intent, se.getResultCode(), se.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Answers the picker the caller just started for a result with a fresh JPEG on disk. */
    public static void pickImage(android.app.Activity caller) throws java.io.IOException {
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                org.robolectric.Shadows.shadowOf(caller).getNextStartedActivityForResult();
        java.io.File f = new java.io.File(caller.getCacheDir(), "pick" + System.nanoTime() + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        org.robolectric.Shadows.shadowOf(caller).receiveResult(started.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(f)));
        ShadowLooper.idleMainLooper();
    }

    /** Grants the app the given permissions, as the user would at the system prompt. */
    public static void grant(String... permissions) {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Taps "确定" on the confirm dialog shown last. */
    public static void confirm() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.tech.supercontacts.R.id.txt_determine).performClick();
    }

    /** Taps the row or button showing the text: the nearest clickable one up from the TextView. */
    public static void click(android.app.Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Taps what shows the text inside a root view (a dialog's, say). */
    public static void click(android.view.View root, String text) {
        android.view.View v = find(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof android.view.View) {
            android.view.View parent = (android.view.View) v.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                ShadowLooper.idleMainLooper();
                return;
            }
            v = parent;
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The TextView (deepest first) showing exactly the text, or null. */
    public static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text) ? v : null;
    }

    /** Whether the view or one of its descendants is a TextView showing the text. */
    public static boolean shows(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The server's stored record, read under its lock. */
    public static <T> T state(java.util.function.Function<com.tech.supercontacts.server.State, T> read) {
        com.tech.supercontacts.server.State s = TestBackend.server().state();
        synchronized (s) {
            return read.apply(s);
        }
    }
}
