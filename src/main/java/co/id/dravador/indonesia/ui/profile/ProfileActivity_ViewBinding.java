/*
 * Binds eight clickable views of the profile screen, from the back button to the add-motorcycle
 * row, to the activity's single onClick handler. The constructor looks each id up under source in
 * turn and gives it its own debounced listener, which forwards the clicked view. unbind clears the
 * target and then walks the same eight views, removing each listener and nulling the field.
 */
package co.id.dravador.indonesia.ui.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View btnBackView;

  private View llChangePhotoView;

  private View llUserInformationView;

  private View btnEditView;

  private View llUserAddressView;

  private View llUserPasswordView;

  private View btnMembershipView;

  private View llAddMotorcycleView;

  /**
   * These are eight required lookups in sequence. The layout must contain every one of these ids;
   * the first that is missing throws and leaves the listeners set before it still attached.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.ll_change_photo, "method 'onClick'");
    llChangePhotoView = view;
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
    // btn_edit and the user-information row are separate views with the same handler, so both
    // reach onClick, each passing its own view.
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    btnEditView = view;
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
    // All eight listeners share Butter Knife's global debounce flag. A second tap on any of these
    // views in the same main-thread cycle as the first is ignored, so one burst of taps cannot
    // start two profile actions.
    view = Utils.findRequiredView(source, R.id.btn_membership, "method 'onClick'");
    btnMembershipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_motorcycle, "method 'onClick'");
    llAddMotorcycleView = view;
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
    // Clearing the target does not release the activity on its own, because each listener captured
    // the constructor parameter; the removals below are what break that chain.
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llChangePhotoView.setOnClickListener(null);
    llChangePhotoView = null;
    llUserInformationView.setOnClickListener(null);
    llUserInformationView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    llUserAddressView.setOnClickListener(null);
    llUserAddressView = null;
    llUserPasswordView.setOnClickListener(null);
    llUserPasswordView = null;
    btnMembershipView.setOnClickListener(null);
    btnMembershipView = null;
    llAddMotorcycleView.setOnClickListener(null);
    llAddMotorcycleView = null;
  }
}
