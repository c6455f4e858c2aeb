/*
 * Connects the dealer detail screen's back and call-now buttons to the activity's onClick, and
 * disconnects them on unbind.
 */
package co.id.dravador.indonesia.ui.dealer.dealer_detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class DealerDetailActivity_ViewBinding implements Unbinder {
  private DealerDetailActivity target;

  private View btnBackView;

  private View btnCallNowView;

  /**
   * Both views must exist in the layout under source. The first absent one makes findRequiredView
   * throw and leaves the binding half built.
   */
  public DealerDetailActivity_ViewBinding(final DealerDetailActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.btn_call_now, "method 'onClick'");
    btnCallNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, which would otherwise fail on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCallNowView.setOnClickListener(null);
    btnCallNowView = null;
  }
}
