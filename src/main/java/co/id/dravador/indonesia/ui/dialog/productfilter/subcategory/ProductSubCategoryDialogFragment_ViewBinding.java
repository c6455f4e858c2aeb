/*
 * Binds the product subcategory dialog's submit button and root view to the fragment's onClick,
 * and the edt_search field's text changes to its afterTextChanged. The constructor finds each view
 * and attaches a debounced click listener or a stored text watcher. unbind detaches them and
 * clears the fields, and it may be called only once.
 */
package co.id.dravador.indonesia.ui.dialog.productfilter.subcategory;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class ProductSubCategoryDialogFragment_ViewBinding implements Unbinder {
  private ProductSubCategoryDialogFragment target;

  private View btnSubmitView;

  private View rootView;

  private TextWatcher edtSearchTextWatcher;

  private View edtSearchView;

  public ProductSubCategoryDialogFragment_ViewBinding(
      final ProductSubCategoryDialogFragment target, View source) {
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
    // The edt_search view is later cast to TextView to take the watcher, so the id must belong to
    // a TextView or a subclass such as EditText.
    view = Utils.findRequiredView(source, R.id.edt_search, "method 'afterTextChanged'");
    edtSearchView = view;
    edtSearchTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        // castParam hands the Editable to the fragment as a CharSequence. This always succeeds,
        // because Editable is a CharSequence.
        target.afterTextChanged(Utils.castParam(s, "afterTextChanged", 0, "afterTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(edtSearchTextWatcher);
  }

  @Override
  public void unbind() {
    // The first unbind call nulls the target, so any second call throws IllegalStateException.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed because they hold the fragment itself. The watcher is removed using
    // the stored instance, since removeTextChangedListener matches the exact object that was
    // added.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    ((TextView) edtSearchView).removeTextChangedListener(edtSearchTextWatcher);
    edtSearchTextWatcher = null;
    edtSearchView = null;
  }
}
