/*
 * Checks how RxSingleObserver routes a finished Single to its two callbacks, through a Recorder
 * subclass that only stores what arrived. Codes 9997 and 9998 fail the call on all three response
 * bean types and show a dialog; its confirm view logs the user out and starts CardSlideActivity.
 * Other non-zero codes and stream errors reach onCallFailure only, and code 0 reaches
 * onCallSuccess. setUp builds a live Activity for the observer and stores a user id, so there is a
 * logged-in user for the logout to clear.
 */
package com.tech.supercontacts.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tech.supercontacts.R;
import com.tech.supercontacts.model.BaseResArrayBean;
import com.tech.supercontacts.model.BaseResBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.ui.activity.nearby.CardSlideActivity;
import com.tech.supercontacts.utils.PreferenceUtils;
import com.tech.supercontacts.utils.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
public class RxSingleObserverTest {

    /**
     * Rebuilt in setUp; Recorder's constructor reads it, so a Recorder built before setUp has run
     * would get null.
     */
    private Activity activity;

    /** Records what reached the two callbacks. */
    private class Recorder<T> extends RxSingleObserver<T> {
        T success;
        ApiException failure;

        Recorder() {
            super(activity);
        }

        @Override
        public void onCallSuccess(T t) {
            success = t;
        }

        @Override
        public void onCallFailure(ApiException e) {
            failure = e;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Makes UserHelper.isLogin() start out true. The first test's logout check and the second
        // test's isLogin assertion both rely on it.
        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_user_info_user_id", "42");
    }

    /**
     * Sets code and message on any BaseResBean subtype and returns the same instance, so a test
     * can later compare the delivered object by identity.
     */
    private static <B extends BaseResBean> B response(B bean, int code, String msg) {
        bean.setCode(code);
        bean.setMsg(msg);
        return bean;
    }

    /**
     * Single.just and Single.error emit synchronously on subscribe, so the returned Recorder
     * already holds the outcome when this method returns.
     */
    private <T> Recorder<T> call(Single<T> single) {
        Recorder<T> recorder = new Recorder<>();
        single.subscribe(recorder);
        return recorder;
    }

    @Test
    public void codes9997And9998FailTheCallThenLogOutOnConfirm() {
        Recorder<BaseResObjBean<String>> objCall = call(Single.just(response(new BaseResObjBean<String>(), 9998, "elsewhere")));
        assertEquals(9998, objCall.failure.getCode());
        assertEquals("elsewhere", objCall.failure.getMessage());
        assertNull(objCall.success);
        // The latest dialog is the one the 9998 response opened; only the start of its message is
        // matched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txt_message)).getText().toString().startsWith("您的账号已经在其它地方登陆"));

        // Logout and the next started activity are checked only after the confirm view is clicked.
        dialog.findViewById(R.id.txt_determine).performClick();
        assertFalse(UserHelper.isLogin());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardSlideActivity.class.getName(), next.getComponent().getClassName());

        Recorder<BaseResArrayBean<String>> arrayCall = call(Single.just(response(new BaseResArrayBean<String>(), 9997, "disabled")));
        assertEquals(9997, arrayCall.failure.getCode());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_message)).getText().toString().startsWith("该账号已被停用"));

        // Keeps the 9997 dialog so the next check can show that a repeated 9998 opens a new dialog
        // rather than reusing the earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        Recorder<BaseResBean> plainCall = call(Single.just(response(new BaseResBean(), 9998, "again")));
        assertEquals(9998, plainCall.failure.getCode());
        assertTrue(ShadowDialog.getLatestDialog() != before);
    }

    @Test
    public void otherCodesAndFailedCallsOnlyReachOnCallFailure() {
        Recorder<BaseResObjBean<String>> wrongCode = call(Single.just(response(new BaseResObjBean<String>(), 1003, "wrong code")));
        assertEquals(1003, wrongCode.failure.getCode());
        assertEquals("wrong code", wrongCode.failure.getMessage());

        // A stream error carries no response body, so it is reported with code 0 and the
        // exception's own message.
        Recorder<BaseResBean> failed = call(Single.<BaseResBean>error(new IOException("connection refused")));
        assertEquals(0, failed.failure.getCode());
        assertEquals("connection refused", failed.failure.getMessage());
        assertNull(failed.success);

        // Neither the 1003 response nor the error may open a dialog or clear the login.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(UserHelper.isLogin());

        BaseResArrayBean<String> ok = response(new BaseResArrayBean<String>(), 0, "ok");
        Recorder<BaseResArrayBean<String>> okCall = call(Single.just(ok));
        // Code 0 counts as success, and the very response object is handed to onCallSuccess.
        assertSame(ok, okCall.success);
        assertNull(okCall.failure);
    }
}
