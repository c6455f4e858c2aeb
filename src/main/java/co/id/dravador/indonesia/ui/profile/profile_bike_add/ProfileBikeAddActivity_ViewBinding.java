/*
 * Connects the add-motorcycle screen's back and submit buttons to the activity's onClick, and
 * removes both links on unbind.
 */
package co.id.dravador.indonesia.ui.profile.profile_bike_add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class ProfileBikeAddActivity_ViewBinding implements Unbinder {
  private ProfileBikeAddActivity target;

  private View btnBackView;

  private View btnSubmitView;

  public ProfileBikeAddActivity_ViewBinding(final ProfileBikeAddActivity target, View source) {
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
    // Submit is debounced like back, so a double tap within one main-thread cycle reaches onClick
    // only once.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Enforces the one-time contract: unbinding a second time throws instead of failing on the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
