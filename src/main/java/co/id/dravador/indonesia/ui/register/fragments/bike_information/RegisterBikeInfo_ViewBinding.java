/*
 * Binds five clickable views of the bike-information registration fragment to the fragment's
 * single onClick handler, and releases them on unbind. The five are next, back and three ll_
 * views. The constructor looks up each view by id, stores it for teardown and attaches a debounced
 * listener. Unbind must come after the constructor and throws if repeated, because it checks the
 * target before clearing anything.
 */
package co.id.dravador.indonesia.ui.register.fragments.bike_information;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class RegisterBikeInfo_ViewBinding implements Unbinder {
  private RegisterBikeInfo target;

  private View btnNext;

  private View btnBack;

  private View llSubscribe;

  private View llAlreadyOwn;

  private View llPlanTo;

  public RegisterBikeInfo_ViewBinding(RegisterBikeInfo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNext = view;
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
    // The three ll_ views route to the same handler as the two buttons, so onClick must tell all
    // five apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_subscribe, "method 'onClick'");
    llSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_already_own, "method 'onClick'");
    llAlreadyOwn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plan_to, "method 'onClick'");
    llPlanTo = view;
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

    // Each stored view has its listener detached before its reference is dropped, so none of them
    // can call the fragment after unbind.
    btnNext.setOnClickListener(null);
    btnNext = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
    llSubscribe.setOnClickListener(null);
    llSubscribe = null;
    llAlreadyOwn.setOnClickListener(null);
    llAlreadyOwn = null;
    llPlanTo.setOnClickListener(null);
    llPlanTo = null;
  }
}
