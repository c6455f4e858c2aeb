/*
 * Binds the motorcycle detail screen's back, edit and delete buttons to the activity's onClick.
 * The constructor wires them in that order, and unbind removes each listener and clears every
 * field.
 */
package co.id.dravador.indonesia.ui.profile.profile_bike_detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class ProfileBikeDetailActivity_ViewBinding implements Unbinder {
  private ProfileBikeDetailActivity target;

  private View btnBackView;

  private View btnEditView;

  private View btnDeleteMotorView;

  public ProfileBikeDetailActivity_ViewBinding(final ProfileBikeDetailActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Delete gets no extra step here; its click goes straight to the activity's onClick, like the
    // other two buttons.
    view = Utils.findRequiredView(source, R.id.btn_delete_motor, "method 'onClick'");
    btnDeleteMotorView = view;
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

    // Each listener holds the activity through the captured parameter, so these removals, not the
    // null target, are what free the activity from the views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnDeleteMotorView.setOnClickListener(null);
    btnDeleteMotorView = null;
  }
}
