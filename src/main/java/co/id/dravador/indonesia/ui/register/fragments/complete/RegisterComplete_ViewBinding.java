/*
 * Attaches a debounced click listener to the registration-complete fragment's submit view that
 * calls the fragment's onClick handler, and detaches it on unbind. The stored view reference
 * exists only so that unbind can reach the view.
 */
package co.id.dravador.indonesia.ui.register.fragments.complete;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class RegisterComplete_ViewBinding implements Unbinder {
  private RegisterComplete target;

  private View btnSubmit;

  public RegisterComplete_ViewBinding(RegisterComplete target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw here instead of reaching the
    // already-nulled btnSubmit.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
