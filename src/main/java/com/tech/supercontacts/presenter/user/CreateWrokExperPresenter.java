/*
 * Supports creating a work-history entry: it offers a year-picker dialog and posts the entry to
 * the server, reporting the result to a CreateWrokExperView. The two methods share no state.
 */
package com.tech.supercontacts.presenter.user;

import android.app.Activity;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.ui.dlgfragment.LoopViewSelectDialogFragment;
import com.tech.supercontacts.views.user.CreateWrokExperView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CreateWrokExperPresenter extends BasePresenter<CreateWrokExperView> {
    public CreateWrokExperPresenter(CreateWrokExperView view) {
        super(view);
    }

    /**
     * Lists the current calendar year and the 39 before it, newest first: for a year Y the list is
     * Y, Y-1, …, Y-39. In year - i + "" the subtraction runs first and the result is then turned
     * into a string. The caller's tag goes to newInstance, while the fragment itself is shown
     * under the fixed tag "LoopViewSelectDialogFragment".
     */
    public void showYearSelect(Activity activity, String tag) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        ArrayList<String> years = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            years.add(year - i + "");
        }
        LoopViewSelectDialogFragment.newInstance(tag, years).show(activity.getFragmentManager(), "LoopViewSelectDialogFragment");
    }

    /**
     * Builds a new HashMap in which all six fields are put as given, null included. No field is
     * optional here, unlike xlmc in CreateEducationExperPresenter.
     */
    public void createWorkExper(String userid, String company, String position, String startTime, String endTime, String description) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("gsmx", company);
        map.put("zw", position);
        map.put("kssj", startTime);
        map.put("jssj", endTime);
        map.put("jlms", description);

        HttpCore.getInstance().getRetrofitApi()
                .createWorkExper(map)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean baseResObjBean) {
                        // The response body is not read; the view is only told that creation
                        // succeeded, if getView() is non-null.
                        if (getView() != null)
                            getView().onCreateSuccess();
                    }

                    @Override
                    public void onCallFailure(ApiException apiException) {
                        // The ApiException is passed to the view unchanged.
                        if (getView() != null)
                            getView().onCreateFail(apiException);
                    }
                });

    }
}
