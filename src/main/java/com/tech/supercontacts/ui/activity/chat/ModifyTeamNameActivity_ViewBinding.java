/*
 * Wires a ModifyTeamNameActivity to its layout. The constructor finds the input field and the
 * close icon and stores them in the activity. It then attaches two click listeners that forward to
 * onClickView and a text watcher that forwards to onTextChanged. unbind undoes all of this. The
 * binding keeps its own references to each view that got a listener and to the watcher, because
 * unbind needs them to detach exactly those listeners after it has nulled the activity's fields.
 */
package com.tech.supercontacts.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tech.supercontacts.R;

/**
 * Binds the name input and its clear icon; routes their taps to onClickView and text changes
 * to onTextChanged.
 */
public class ModifyTeamNameActivity_ViewBinding implements Unbinder {
  private ModifyTeamNameActivity target;

  private View imgCloseView;
  private View txtDetermineView;
  private View edtInputView;
  private TextWatcher edtInputTextWatcher;

  @UiThread
  public ModifyTeamNameActivity_ViewBinding(ModifyTeamNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyTeamNameActivity_ViewBinding(final ModifyTeamNameActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
    // The close icon is both a bound field and a click source, so it is looked up once and then
    // cast, instead of being found twice.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImageClose' and method 'onClickView'");
    target.mImageClose = Utils.castView(view, R.id.img_close, "field 'mImageClose'", ImageView.class);
    imgCloseView = view;
    // ButterKnife's DebouncingOnClickListener drops a second tap that arrives before the first has
    // been handled, so a double tap does not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // The confirm text is bound only for its click and the activity keeps no field for it. Both
    // taps reach onClickView with the tapped view as the argument.
    view = Utils.findRequiredView(source, R.id.txt_determine, "method 'onClickView'");
    txtDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // edt_input is looked up a second time here for the watcher, so mEdtInput and edtInputView
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.edt_input, "method 'onTextChanged'");
    edtInputView = view;
    // Only onTextChanged forwards, and only the new text. The start, before and count arguments
    // and the other two callbacks are dropped.
    edtInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edtInputTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyTeamNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mEdtInput = null;
    target.mImageClose = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    txtDetermineView.setOnClickListener(null);
    txtDetermineView = null;
    ((TextView) edtInputView).removeTextChangedListener(edtInputTextWatcher);
    edtInputTextWatcher = null;
    edtInputView = null;
  }
}
