/*
 * Shows a centered download-progress dialog that is assembled through a nested Builder. The
 * Builder collects a title, progress text, button text, a cancel flag and an
 * IDownloadDialogListener. build() puts dialog_app_download into the window, looks up the views,
 * applies only the texts that are non-empty and wires the button. Afterwards the caller drives the
 * display through getProgressBar() and gettvProgres(), which return the views build() found. The
 * constructor is private, so build() is the only way to obtain an instance.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tech.supercontacts.R;

public class AppDownloadDialog extends Dialog {

    private TextView tvTitle, tvProgress;
    private Button btnCancel;
    private ProgressBar pbDownload;
    private boolean isCancel = true;

    private AppDownloadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Hands the bar to the caller so download code can call setProgress on it; build() has already
     * reset it to 0.
     */
    public ProgressBar getProgressBar() {
        return pbDownload;
    }

    /**
     * Returns the text view under the bar, so the caller can write progress text such as a
     * percentage.
     */
    public TextView gettvProgres() {
        return tvProgress;
    }

    /**
     * Called only from the cancel button. Dismissing by back press or by an outside touch never
     * reaches it, because build() registers no OnCancelListener.
     */
    public interface IDownloadDialogListener {
        void onCancel();
    }

    public static class Builder {
        Context context;
        /**
         * Defaults to true, so the dialog stays cancelable unless setCancel(false) is called.
         */
        boolean isCancel = true;
        String dataTvTitle, dataTvProgress, dataTvCancle;

        IDownloadDialogListener mDownloadDialogListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setDlgTitle(String dlgTitle) {
            this.dataTvTitle = dlgTitle;
            return this;
        }

        /**
         * Resource-id overloads resolve the string at once through the Builder's context; the last
         * setter called for a field wins.
         */
        public Builder setDlgTitle(@StringRes int resid) {
            this.dataTvTitle = context.getString(resid);
            return this;
        }


        public Builder setTvProgress(@StringRes int resid) {
            this.dataTvProgress = context.getString(resid);
            return this;
        }

        public Builder setTvProgress(String dataTvProgress) {
            this.dataTvProgress = dataTvProgress;
            return this;
        }


        public Builder setBtnText(String dataBtnText) {
            this.dataTvCancle = dataBtnText;
            return this;
        }

        public Builder setBtnText(@StringRes int resid) {
            this.dataTvCancle = context.getString(resid);
            return this;
        }

        public Builder setCancel(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        public Builder setDialogListener(IDownloadDialogListener dialogListener) {
            this.mDownloadDialogListener = dialogListener;
            return this;
        }

        public AppDownloadDialog build() {
            final AppDownloadDialog dialog = new AppDownloadDialog(context, R.style.CommonDlgStyle);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_app_download);
            window.setGravity(Gravity.CENTER);

            dialog.tvTitle = window.findViewById(R.id.dlg_app_download_title_tv);
            dialog.pbDownload = window.findViewById(R.id.dlg_download_pb);
            dialog.tvProgress = window.findViewById(R.id.dlg_download_pb_tv);
            dialog.btnCancel = window.findViewById(R.id.dlg_app_download_cancel_btn);
            // Starts at 0 regardless of any progress the layout declares.
            dialog.pbDownload.setProgress(0);

            // Only the false case changes anything, switching off both back-press and
            // outside-touch cancelling; true keeps Dialog's defaults.
            if (!isCancel) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }

            // Null or empty texts are skipped and the layout's own text stays, e.g.
            // setDlgTitle("") keeps the layout title.
            if (!TextUtils.isEmpty(dataTvTitle)) {
                dialog.tvTitle.setText(dataTvTitle);
            }
            if (!TextUtils.isEmpty(dataTvProgress)) {
                dialog.tvProgress.setText(dataTvProgress);
            }
            if (!TextUtils.isEmpty(dataTvCancle)) {
                dialog.btnCancel.setText(dataTvCancle);
            }
            // The listener runs before dismiss(), so it still sees the dialog showing; with no
            // listener set, the button only dismisses.
            dialog.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDownloadDialogListener != null) {
                        mDownloadDialogListener.onCancel();
                    }
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
