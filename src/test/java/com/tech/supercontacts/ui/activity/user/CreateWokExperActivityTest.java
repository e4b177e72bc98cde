package com.tech.supercontacts.ui.activity.user;

import static com.tech.supercontacts.TestUsers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.R;
import com.tech.supercontacts.TestUsers;
import com.tech.supercontacts.model.UserInfoDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 43: add a work experience, then edit it, then delete it. */
@RunWith(RobolectricTestRunner.class)
public class CreateWokExperActivityTest {

    private static JSONObject work(String me) {
        return TestUsers.state(s -> s.works.values().stream().filter(w -> me.equals(w.getString("userid"))).findFirst().orElse(null));
    }

    @Test
    public void addEditAndDeleteWorkExperience() throws Exception {
        String me = TestUsers.login("周八");
        CreateWokExperActivity create = Robolectric.buildActivity(CreateWokExperActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.edt_company)).setText("星辰科技");
        ((EditText) create.findViewById(R.id.edt_job)).setText("经理");
        TestUsers.pickMonth(create, R.id.tv_start_time, 2015, 3);
        TestUsers.pickMonth(create, R.id.tv_end_time, 2018, 6);
        create.findViewById(R.id.tv_work_exper).performClick();
        TestUsers.describe(create, "带团队");
        create.findViewById(R.id.btn_save).performClick();
        assertTrue(await(create::isFinishing));
        assertEquals("星辰科技", work(me).getString("gsmx"));
        assertEquals("带团队", work(me).getString("jlms"));

        UserInfoDetailBean.GzjlBean bean = TestUsers.profile(me).getGzjl().get(0);
        UpdateWokExperActivity update = Robolectric.buildActivity(UpdateWokExperActivity.class,
                new android.content.Intent().putExtra("data", bean)).setup().get();
        ((EditText) update.findViewById(R.id.edt_job)).setText("总监");
        update.findViewById(R.id.btn_save).performClick();
        assertTrue(await(update::isFinishing));
        assertEquals("总监", work(me).getString("zw"));

        UpdateWokExperActivity delete = Robolectric.buildActivity(UpdateWokExperActivity.class,
                new android.content.Intent().putExtra("data", bean)).setup().get();
        delete.findViewById(R.id.tv_delete).performClick();
        TestUsers.confirm();
        assertTrue(await(delete::isFinishing));
        assertEquals(null, work(me));
    }
}
