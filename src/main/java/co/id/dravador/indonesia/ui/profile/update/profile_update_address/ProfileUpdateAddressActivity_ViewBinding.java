/*
 * Wires the address update screen's back button and add-address row to the activity's onClick
 * through debounced listeners, and undoes that wiring on unbind.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_address;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class ProfileUpdateAddressActivity_ViewBinding implements Unbinder {
  private ProfileUpdateAddressActivity target;

  private View btnBackView;

  private View llAddAddressView;

  public ProfileUpdateAddressActivity_ViewBinding(final ProfileUpdateAddressActivity target, View source) {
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
    // ll_add_address is looked up as a plain View, so any view type with that id works as long as
    // it is present; an absent id throws from the constructor.
    view = Utils.findRequiredView(source, R.id.ll_add_address, "method 'onClick'");
    llAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llAddAddressView.setOnClickListener(null);
    llAddAddressView = null;
  }
}
