/*
 * Edits a free-text experience description and returns it to the screen that started it. initData
 * pre-fills the editor from the "data" extra. Saving puts the trimmed text under getResultKey()
 * with result code 2000 and finishes.
 */
package com.tech.supercontacts.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.presenter.user.EducationExperDescribePresenter;
import com.tech.supercontacts.views.user.EducationExperDescribeView;

public class EducationExperDescribeActvity extends BaseActivity<EducationExperDescribePresenter> implements EducationExperDescribeView{
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_exper_describe)
    EditText edtExperDescribe;
    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            String data = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                edtExperDescribe.setText(data);
                // Moves the cursor to the end of the pre-filled text so that typing appends to it.
                edtExperDescribe.setSelection(data.length());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_exper_describe;
    }

    @Override
    public EducationExperDescribePresenter onCreatePresenter() {
        return new EducationExperDescribePresenter(this);
    }

    /**
     * Extra the description is returned under; WorkExperDescribeActvity returns it under its own.
     */
    protected String getResultKey() {
        return "educatExperDescribeData";
    }

    @OnClick({R.id.img_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_save:
                // Empty or whitespace-only text finishes without setResult, so the caller gets no
                // data Intent and keeps its old description.
                String workExperDescribe = edtExperDescribe.getText().toString().trim();
                if (!TextUtils.isEmpty(workExperDescribe)) {
                    Intent intent = new Intent();
                    intent.putExtra(getResultKey(), workExperDescribe);
                    // 2000 is the result code CreateWokExperActivity checks for, together with its
                    // request code.
                    setResult(2000, intent);
                }
                finish();
                break;
        }
    }
}
