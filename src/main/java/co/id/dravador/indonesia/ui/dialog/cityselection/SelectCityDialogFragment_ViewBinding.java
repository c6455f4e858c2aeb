/*
 * Binds the city selection dialog. Taps on its root view and submit button go to onClick, and each
 * change to the search field goes to afterTextChanged. The constructor wires the three views in
 * order and keeps the text watcher so that unbind can remove that same object. Each view is set to
 * null after its listener is removed, and the target field records whether unbinding has happened.
 */
package co.id.dravador.indonesia.ui.dialog.cityselection;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class SelectCityDialogFragment_ViewBinding implements Unbinder {
  private SelectCityDialogFragment target;

  private View rootView;

  private View btnSubmitView;

  private TextWatcher edtSelectCitySearchTextWatcher;

  private View edtSelectCitySearchView;

  public SelectCityDialogFragment_ViewBinding(final SelectCityDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is looked up as a plain View and cast to TextView when the watcher is added. The
    // id must therefore belong to a TextView or a subclass such as EditText, or the cast throws.
    view = Utils.findRequiredView(source, R.id.edt_select_city_search, "method 'afterTextChanged'");
    edtSelectCitySearchView = view;
    edtSelectCitySearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(Utils.castParam(s, "afterTextChanged", 0, "afterTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(edtSelectCitySearchTextWatcher);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rootView.setOnClickListener(null);
    rootView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ((TextView) edtSelectCitySearchView).removeTextChangedListener(edtSelectCitySearchTextWatcher);
    edtSelectCitySearchTextWatcher = null;
    edtSelectCitySearchView = null;
  }
}
