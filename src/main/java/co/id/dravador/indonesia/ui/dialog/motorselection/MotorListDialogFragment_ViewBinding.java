/*
 * Connects the motor list dialog's submit button and root view to the fragment's onClick, and its
 * search field's text changes to the fragment's afterTextChanged. The constructor looks up each
 * view and attaches a debounced click listener or a text watcher. unbind detaches all of them and
 * can be called only once.
 */
package co.id.dravador.indonesia.ui.dialog.motorselection;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class MotorListDialogFragment_ViewBinding implements Unbinder {
  private MotorListDialogFragment target;

  private View btnSubmitView;

  private View rootView;

  private TextWatcher edtSelectMotorSearchTextWatcher;

  private View edtSelectMotorSearchView;

  public MotorListDialogFragment_ViewBinding(final MotorListDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view found for edt_select_motor_search is cast to TextView further down, so the id must
    // belong to a TextView or a subclass such as EditText, or binding throws ClassCastException.
    view = Utils.findRequiredView(source, R.id.edt_select_motor_search, "method 'afterTextChanged'");
    edtSelectMotorSearchView = view;
    // The watcher is kept in a field because removeTextChangedListener needs the same instance
    // later.
    edtSelectMotorSearchTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        // castParam turns the Editable into the CharSequence the fragment expects. Editable
        // extends CharSequence, so the cast cannot fail.
        target.afterTextChanged(Utils.castParam(s, "afterTextChanged", 0, "afterTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(edtSelectMotorSearchTextWatcher);
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because the target is nulled on the first call.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The anonymous listeners hold the fragment passed to the constructor, not the target field.
    // Nulling the field alone would leave the views calling into the fragment, so each listener is
    // detached from its view before the field is cleared.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    ((TextView) edtSelectMotorSearchView).removeTextChangedListener(edtSelectMotorSearchTextWatcher);
    edtSelectMotorSearchTextWatcher = null;
    edtSelectMotorSearchView = null;
  }
}
