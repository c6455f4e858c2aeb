/*
 * Connects three views of the profile-info screen to its single onClick. The constructor finds the
 * socialFacebook, btn_back and btn_save views inside source, keeps each one in a field and gives
 * it a debouncing listener. That listener passes the tapped view to target.onClick, which has to
 * tell the three apart. unbind clears the target, every listener and every field, so the views
 * stop holding the screen.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class ProfileUpdateInfoActivity_ViewBinding implements Unbinder {
  private ProfileUpdateInfoActivity target;

  private View socialFacebookView;

  private View btnBackView;

  private View btnSaveView;

  public ProfileUpdateInfoActivity_ViewBinding(final ProfileUpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.socialFacebook, "method 'onClick'");
    socialFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before any field is touched, because the view fields are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    socialFacebookView.setOnClickListener(null);
    socialFacebookView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
