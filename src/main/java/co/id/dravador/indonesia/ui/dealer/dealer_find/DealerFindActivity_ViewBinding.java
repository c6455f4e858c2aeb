/*
 * Binds the dealer search screen. Clicks on the back button go to onClick, and every edit of the
 * search field reaches afterTextChanged as a CharSequence. The constructor keeps the watcher it
 * adds so that unbind can remove that exact instance before dropping the references.
 */
package co.id.dravador.indonesia.ui.dealer.dealer_find;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class DealerFindActivity_ViewBinding implements Unbinder {
  private DealerFindActivity target;

  private View btnBackView;

  private TextWatcher edtSearchDealerFindTextWatcher;

  private View edtSearchDealerFindView;

  public DealerFindActivity_ViewBinding(final DealerFindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_search_dealer_find, "method 'afterTextChanged'");
    edtSearchDealerFindView = view;
    // Only afterTextChanged forwards anything; the other two callbacks are empty. The target
    // therefore sees the text once per change, after the change has been applied.
    edtSearchDealerFindTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // castParam hands the Editable on typed as a CharSequence, the parameter type that the
        // target's afterTextChanged takes.
        target.afterTextChanged(Utils.castParam(s, "afterTextChanged", 0, "afterTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(edtSearchDealerFindTextWatcher);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ((TextView) edtSearchDealerFindView).removeTextChangedListener(edtSearchDealerFindTextWatcher);
    edtSearchDealerFindTextWatcher = null;
    edtSearchDealerFindView = null;
  }
}
