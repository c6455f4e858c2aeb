/*
 * Connects the back button and the user-information, address and password rows to the screen's
 * single onClick. Each view is found in source, kept in a field and given a debouncing listener
 * that forwards the tapped view, so onClick must choose by the view's id. unbind undoes this in
 * the same order and may run only once.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class ProfileUpdateListActivity_ViewBinding implements Unbinder {
  private ProfileUpdateListActivity target;

  private View btnBackView;

  private View llUserInformationView;

  private View llUserAddressView;

  private View llUserPasswordView;

  public ProfileUpdateListActivity_ViewBinding(final ProfileUpdateListActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the onClick binding, when the layout has no view with this id, so a missing
    // view fails at bind time instead of leaving a row that cannot be tapped.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The debounce drops further taps until the main looper has run again, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_information, "method 'onClick'");
    llUserInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_address, "method 'onClick'");
    llUserAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_password, "method 'onClick'");
    llUserPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llUserInformationView.setOnClickListener(null);
    llUserInformationView = null;
    llUserAddressView.setOnClickListener(null);
    llUserAddressView = null;
    llUserPasswordView.setOnClickListener(null);
    llUserPasswordView = null;
  }
}
