/*
 * Connects the back, scan-code and point-history views of a membership screen to the activity's
 * onClick, and disconnects them on unbind. The constructor finds each view by id and attaches a
 * forwarding listener to it. unbind clears the target first and may run only once.
 */
package co.id.dravador.indonesia.ui.membership.membership_detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class MembershipActivity_ViewBinding implements Unbinder {
  private MembershipActivity target;

  private View btnBack;

  private View btnMembershipScanCode;

  private View btnPointHistory;

  public MembershipActivity_ViewBinding(final MembershipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    // DebouncingOnClickListener ignores further clicks on any view that uses it until a reset
    // posted to the main thread runs, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_membership_scan_code, "method 'onClick'");
    btnMembershipScanCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_point_history, "method 'onClick'");
    btnPointHistory = view;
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

    // The listeners are detached because they capture the constructor's target, which keeps the
    // activity reachable for as long as the views live.
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnMembershipScanCode.setOnClickListener(null);
    btnMembershipScanCode = null;
    btnPointHistory.setOnClickListener(null);
    btnPointHistory = null;
  }
}
