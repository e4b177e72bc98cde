/*
 * Builds a centered prompt from the common_dialog layout, the same layout CommonMsgDialog uses,
 * with an optional title, a message and negative, positive and confirm buttons. The nested Builder
 * gathers texts, a cancel flag, a methodType tag and an IDialogListener. build() creates the
 * dialog, copies those values, finds the views, hides buttons without text and attaches click
 * handlers. A click calls the matching listener method with the tag and null data, then closes the
 * dialog. The constructor is private, so instances come only from build().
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

public class HometownDialog extends Dialog {

    private Button btnNegative, btnPositive, btnConfirm;
    private IDialogListener dlgListener;
    /**
     * Filled only by build(); methodType is read again inside the click handlers.
     */
    private String methodType, msgContent, textNegative, textPositive, textConfirm;
    private boolean isCancel = true;
    TextView tvTitle;
    TextView tvMsg;

    private HometownDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A separate interface from CommonMsgDialog.IDialogListener, so listeners cannot be swapped
     * between the two dialogs even though the callbacks match.
     */
    public interface IDialogListener {
        void onNegative(String methodType, Object data);

        void onPositive(String methodType, Object data);

        void onConfirm(String methodType, Object data);
    }

    public static class Builder {
        Context context;
        boolean isCancel = true;
        String methodType, dlgTitle, msgContent, textNegative, textPositive, textConfirm;

        IDialogListener dialogListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setMethodType(String methodType) {
            this.methodType = methodType;
            return this;
        }

        /**
         * Resource-id setters resolve the string immediately through the Builder's context.
         */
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

        public HometownDialog build() {
            // The layout is attached to the window first, since every findViewById below depends
            // on it.
            final HometownDialog dialog = new HometownDialog(context, R.style.CommonDlgStyle);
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


            dialog.tvTitle = (TextView) window.findViewById(R.id.common_dlg_title_tv);
            dialog.tvMsg = (TextView) window.findViewById(R.id.common_dlg_msg_tv);

            dialog.btnNegative = (Button) window.findViewById(R.id.common_dlg_negative_btn);
            dialog.btnPositive = (Button) window.findViewById(R.id.common_dlg_positive_btn);
            dialog.btnConfirm = (Button) window.findViewById(R.id.common_dlg_confirm_btn);
            // Stored on the dialog so that the click lambdas read it from there.
            dialog.dlgListener = this.dialogListener;


            // Only false changes cancelling, turning off both back press and outside touch.
            if (!isCancel) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }

            // The title view is made visible only when a title exists; without one, the layout's
            // visibility applies.
            if (!TextUtils.isEmpty(dlgTitle)) {
                dialog.tvTitle.setVisibility(View.VISIBLE);
                dialog.tvTitle.setText(dlgTitle);
            }
            // An empty message leaves the layout's text in place.
            if (!TextUtils.isEmpty(msgContent)) {
                TextView msgTv = (TextView) window.findViewById(R.id.common_dlg_msg_tv);
                msgTv.setText(msgContent);
            }

            // A null or empty label hides its button with GONE so it takes no space, e.g. labels
            // only for negative and positive give a two-button dialog with confirm hidden.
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
            // Confirm is set VISIBLE explicitly when it has a label, so it shows whatever the
            // layout's default is.
            if (TextUtils.isEmpty(textConfirm)) {
                dialog.btnConfirm.setVisibility(View.GONE);
            } else {
                dialog.btnConfirm.setVisibility(View.VISIBLE);
                dialog.btnConfirm.setText(textConfirm);
            }

            // Listener first, dismiss second: the callback runs while the dialog is still showing,
            // and a missing listener still lets the button close it.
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
