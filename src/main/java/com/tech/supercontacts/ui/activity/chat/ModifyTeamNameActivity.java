/*
 * Shows a team's current name in an edit box and asks the presenter to rename the team to whatever
 * non-empty text is there when the user confirms. A close icon is visible only while the box has
 * text and clears it when tapped. The presenter reports back through the success callback, which
 * closes the screen, or the failure callback, which keeps it open for another try.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tech.supercontacts.R;
import com.tech.supercontacts.base.BaseActivity;
import com.tech.supercontacts.presenter.chat.ModifyTeamNamePresenter;
import com.tech.supercontacts.utils.ToastUtils;
import com.tech.supercontacts.views.chat.ModifyTeamNameView;

public class ModifyTeamNameActivity extends BaseActivity<ModifyTeamNamePresenter> implements ModifyTeamNameView {
    @BindView(R.id.edt_input)
    EditText mEdtInput;
    @BindView(R.id.img_close)
    ImageView mImageClose;

    /**
     * team id
     */
    private String mTeamId;

    private String mOriginalTeamName;

    @Override
    protected void initData() {
        if (null != getIntent()) {
            mTeamId = getIntent().getStringExtra("key_team_id");
            mOriginalTeamName = getIntent().getStringExtra("key_original_team_name");
            // Prefilling the box fires `onTextChanged`, so the close icon appears whenever the
            // original name is non-empty.
            mEdtInput.setText(mOriginalTeamName);
        }
    }

    @OnTextChanged(value = R.id.edt_input, // view to bind to
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence text) {
        // The close icon is shown only while there is text to clear.
        if (!TextUtils.isEmpty(text)) {
            mImageClose.setVisibility(View.VISIBLE);
        } else {
            mImageClose.setVisibility(View.GONE);
        }
    }

    /**
     * Both extras are read back under the same keys in `initData`; a null team id is passed on to
     * the presenter unchanged.
     */
    public static void intentModifyTeamName(Context context, String teamId, String teamName) {
        Intent intent = new Intent(context, ModifyTeamNameActivity.class);
        intent.putExtra("key_team_id", teamId);
        intent.putExtra("key_original_team_name", teamName);
        context.startActivity(intent);
    }

    @OnClick({R.id.img_close, R.id.txt_determine})
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                // Clearing the text triggers `onTextChanged`, which hides the close icon.
                mEdtInput.setText("");
                break;
            case R.id.txt_determine:
                Editable editable = mEdtInput.getText();
                // An empty box shows a prompt and sends no request.
                if (TextUtils.isEmpty(editable)) {
                    ToastUtils.showShortToast(this, "请输入要设置的群名称");
                } else {
                    // Whitespace-only text is not empty, so it is sent as the new name.
                    getPresenter().modifyTeamName(mTeamId, editable.toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_team_name;
    }

    @Override
    public ModifyTeamNamePresenter onCreatePresenter() {
        return new ModifyTeamNamePresenter(this);
    }

    @Override
    public void onModifyTeamNameSuccess() {
        ToastUtils.showShortToast(this, "修改成功");
        // The screen closes only on success; on failure it stays open with the typed name so the
        // user can confirm again.
        finish();
    }

    @Override
    public void onModifyTeamNameFailure() {
        ToastUtils.showShortToast(this, "修改失败，请稍后重试!");
    }
}
