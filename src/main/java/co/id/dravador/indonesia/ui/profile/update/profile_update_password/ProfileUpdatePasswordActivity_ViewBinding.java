/*
 * Connects a password-update screen's save and back views to the activity's one onClick handler,
 * and later disconnects them. The constructor binds, and unbind reverses that work; unbind may run
 * only once, since a second call throws.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_password;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class ProfileUpdatePasswordActivity_ViewBinding implements Unbinder {
  private ProfileUpdatePasswordActivity target;

  private View btnSave;

  private View btnBack;

  public ProfileUpdatePasswordActivity_ViewBinding(ProfileUpdatePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSave = view;
    // Both listeners call the same onClick, so the activity must tell the two buttons apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A cleared target marks a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnSave.setOnClickListener(null);
    btnSave = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
