/*
 * Backs the business-info editor: it reads the bundled area JSON, opens province and city picker
 * dialogs, and posts the edited profile fields to the server. loadProvinceData returns the text of
 * the areadata.json asset. showProvinceSelect takes an AreaBean, and showCitySelect takes one of
 * its DataBean entries. saveUserInfo reports the upload result to the BusinessEidtorView, and the
 * same asset and dialog code also appears in CompleteUserInfoPresenter.
 */
package com.tech.supercontacts.presenter.user;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tech.supercontacts.base.BasePresenter;
import com.tech.supercontacts.model.AreaBean;
import com.tech.supercontacts.model.BaseResObjBean;
import com.tech.supercontacts.net.HttpCore;
import com.tech.supercontacts.net.RxSingleObserver;
import com.tech.supercontacts.net.RxTransformUtils;
import com.tech.supercontacts.net.exception.ApiException;
import com.tech.supercontacts.ui.dlgfragment.CityDialogFragment;
import com.tech.supercontacts.ui.dlgfragment.ProvinceDialogFragment;
import com.tech.supercontacts.utils.CommonUtils;
import com.tech.supercontacts.utils.LogUtils;
import com.tech.supercontacts.views.user.BusinessEidtorView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class BusinessEditPresenter extends BasePresenter<BusinessEidtorView> {
    private final static String TAG = "BusinessEditPresenter";

    public BusinessEditPresenter(BusinessEidtorView view) {
        super(view);
    }

    /**
     * Reads areadata.json from the app assets as UTF-8, line by line. readLine strips line
     * terminators, so the returned string is the file with its line breaks removed. On an
     * IOException the stack trace is printed and an empty string is returned. Because result is
     * assigned only after the whole file is read, a read that fails partway never yields partial
     * text.
     */
    public String loadProvinceData(Context context) {
        String result = "";
        try {
            InputStreamReader input = new InputStreamReader(context.getAssets().open("areadata.json"), "UTF-8");
            BufferedReader reader = new BufferedReader(input);
            StringBuilder builder = new StringBuilder();
            String myJsonData = "";
            while ((myJsonData = reader.readLine()) != null) {
                builder.append(myJsonData);
            }
            input.close();
            reader.close();
            result = builder.toString();
            LogUtils.d(TAG, builder.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each call builds a new dialog and shows it through the activity's platform FragmentManager
     * under the fixed tag "ProvinceDialogFragment".
     */
    public void showProvinceSelect(Activity activity, AreaBean provinceBeanList) {
        ProvinceDialogFragment provinceDialogFragment = ProvinceDialogFragment.newInstance(provinceBeanList);
        provinceDialogFragment.show(activity.getFragmentManager(), "ProvinceDialogFragment");
    }

    /**
     * Shows the city picker for a single province entry, in the same way showProvinceSelect shows
     * the province list.
     */
    public void showCitySelect(Activity activity, AreaBean.DataBean dataBean) {
        CityDialogFragment cityDialogFragment = CityDialogFragment.newInstance(dataBean);
        cityDialogFragment.show(activity.getFragmentManager(), "CityDialogFragment");
    }

    /**
     * Starts from the CommonUtils.getParams() map. A null or empty schoolName or
     * personalIntroduction is sent as an empty string, while the other fields go in as passed. The
     * debug log leaves out the last two parameters.
     */
    public void saveUserInfo(String userName, String sex, String birthday, String companyName, String industryName, String companyAddressId, String industryId, String personalIntroduction, String schoolName) {
        LogUtils.d(TAG, userName + "-" + sex + "-" + birthday + "-" + companyName + "-" + industryName + "-" + companyAddressId + "-" + industryId + "-");
        Map<String, String> map = CommonUtils.getParams();
        map.put("xm", userName);
        map.put("xb", sex);
        map.put("csrq", birthday);
        map.put("zzgsmc", companyName);
        map.put("zy_mc", industryName);
        map.put("jxdz_id", companyAddressId);
        map.put("hy_id", industryId);
        map.put("byxxmc", TextUtils.isEmpty(schoolName)?"":schoolName);
        map.put("mobile", TextUtils.isEmpty(personalIntroduction)?"":personalIntroduction);
        HttpCore.getInstance().getRetrofitApi()
                .userUpdaBusinesss(map)
                .compose(RxTransformUtils.asNet())
                .subscribe(new RxSingleObserver<BaseResObjBean>(getContext()) {
                    @Override
                    public void onCallSuccess(BaseResObjBean baseResObjBean) {
                        // The response body is not read; the view is only told that the update
                        // succeeded.
                        if (getView() != null)
                            getView().onUpdataSuccess();
                    }

                    @Override
                    public void onCallFailure(ApiException apiException) {
                        // The view receives the ApiException itself, so it can inspect the
                        // failure.
                        if (getView() != null)
                            getView().onUpdataFail(apiException);
                    }
                });
    }

}
