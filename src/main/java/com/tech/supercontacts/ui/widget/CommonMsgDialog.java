/*
 * Builds a centered message dialog with a title, a message and up to three buttons (negative,
 * positive, confirm) through a nested Builder. The setters store strings, resolving resource ids
 * right away. build() puts common_dialog into the window, copies the values into the new dialog,
 * fills the views and hides every button that has no text. Each visible button reports its press
 * to the IDialogListener together with the methodType string, then dismisses the dialog. The
 * constructor is private, so build() is the only way to get an instance.
 */
package com.tech.supercontacts.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tech.supercontacts.R;

public class CommonMsgDialog extends Dialog {

    private Button btnNegative, btnPositive, btnConfirm;
    private IDialogListener dlgListener;
    /**
     * Copied from the Builder in build(). methodType is handed back unchanged in every listener
     * callback, so one listener can tell which dialog was answered.
     */
    private String methodType, msgContent, textNegative, textPositive, textConfirm;
    private boolean isCancel = true;
    TextView tvTitle;
    TextView tvMsg;

    private CommonMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The data argument is always null from these buttons; methodType is whatever was set on the
     * Builder, possibly null.
     */
    public interface IDialogListener {
        void onNegative(String methodType, Object data);

        void onPositive(String methodType, Object data);

        void onConfirm(String methodType, Object data);
    }

    public static class Builder {
        Context context;
        /**
         * True by default; only setCancel(false) changes cancel behavior.
         */
        boolean isCancel = true;
        String methodType, dlgTitle, msgContent, textNegative, textPositive, textConfirm;

        IDialogListener dialogListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * A tag returned to the listener, never shown on screen.
         */
        public Builder setMethodType(String methodType) {
            this.methodType = methodType;
            return this;
        }

        public Builder setMethodType(@StringRes int resid) {
            this.methodType = context.getString(resid);
            return this;
        }

        public Builder setDlgTitle(String dlgTitle) {
            this.dlgTitle = dlgTitle;
            return this;
        }

        public Builder setDlgTitle(@StringRes int resid) {
            this.dlgTitle = context.getString(resid);
            return this;
        }

        public Builder setMsgContent(String msgContent) {
            this.msgContent = msgContent;
            return this;
        }

        public Builder setMsgContent(@StringRes int resid) {
            this.msgContent = context.getString(resid);
            return this;
        }

        public Builder setTextNegative(String textNegative) {
            this.textNegative = textNegative;
            return this;
        }

        public Builder setTextNegative(@StringRes int resid) {
            this.textNegative = context.getString(resid);
            return this;
        }

        public Builder setTextPositive(String textPositive) {
            this.textPositive = textPositive;
            return this;
        }

        public Builder setTextPositive(@StringRes int resid) {
            this.textPositive = context.getString(resid);
            return this;
        }

        public Builder setTextConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder setTextConfirm(@StringRes int resid) {
            this.textConfirm = context.getString(resid);
            return this;
        }

        public Builder setCancel(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        public Builder setDialogListener(IDialogListener dialogListener) {
            this.dialogListener = dialogListener;
            return this;
        }

        public CommonMsgDialog build() {
            // The layout is set on the window before any lookups, because every findViewById below
            // needs the views it holds.
            final CommonMsgDialog dialog = new CommonMsgDialog(context, R.style.CommonDlgStyle);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.common_dialog);
            window.setGravity(Gravity.CENTER);
            dialog.isCancel = this.isCancel;

            dialog.msgContent = this.msgContent;
            dialog.methodType = this.methodType;
            dialog.isCancel = this.isCancel;

            dialog.textConfirm = this.textConfirm;
            dialog.textNegative = this.textNegative;
            dialog.textPositive = this.textPositive;


            dialog.tvTitle = window.findViewById(R.id.common_dlg_title_tv);
            dialog.tvMsg = window.findViewById(R.id.common_dlg_msg_tv);

            dialog.btnNegative = window.findViewById(R.id.common_dlg_negative_btn);
            dialog.btnPositive = window.findViewById(R.id.common_dlg_positive_btn);
            dialog.btnConfirm = window.findViewById(R.id.common_dlg_confirm_btn);
            dialog.dlgListener = this.dialogListener;


            // Setting false blocks both back-press and outside-touch cancelling; true leaves
            // Dialog's defaults in place.
            if (!isCancel) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }

            // The title is made visible only when it has text; otherwise it keeps whatever
            // visibility the layout gives it.
            if (!TextUtils.isEmpty(dlgTitle)) {
                dialog.tvTitle.setVisibility(View.VISIBLE);
                dialog.tvTitle.setText(dlgTitle);
            }
            // With an empty message, the layout's own message text stays.
            if (!TextUtils.isEmpty(msgContent)) {
                TextView msgTv = window.findViewById(R.id.common_dlg_msg_tv);
                msgTv.setText(msgContent);
            }

            // Buttons without text are removed with GONE, e.g. setting only textConfirm shows a
            // single confirm button. If all three are empty no button remains, and the dialog then
            // closes only by cancelling, when that is allowed.
            if (!TextUtils.isEmpty(textNegative)) {
                dialog.btnNegative.setText(textNegative);
            } else {
                dialog.btnNegative.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(textPositive)) {
                dialog.btnPositive.setText(textPositive);
            } else {
                dialog.btnPositive.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(textConfirm)) {
                dialog.btnConfirm.setVisibility(View.GONE);
            } else {
                dialog.btnConfirm.setVisibility(View.VISIBLE);
                dialog.btnConfirm.setText(textConfirm);
            }

            // Each handler notifies the listener before dismiss() and skips the call when no
            // listener was set.
            dialog.btnNegative.setOnClickListener(view -> {
                if (null != dialog.dlgListener) {
                    dialog.dlgListener.onNegative(dialog.methodType, null);
                }
                dialog.dismiss();
            });
            dialog.btnPositive.setOnClickListener(view -> {
                if (null != dialog.dlgListener) {
                    dialog.dlgListener.onPositive(dialog.methodType, null);
                }
                dialog.dismiss();
            });
            dialog.btnConfirm.setOnClickListener(view -> {
                if (null != dialog.dlgListener) {
                    dialog.dlgListener.onConfirm(dialog.methodType, null);
                }
                dialog.dismiss();
            });
            return dialog;
        }
    }
}
