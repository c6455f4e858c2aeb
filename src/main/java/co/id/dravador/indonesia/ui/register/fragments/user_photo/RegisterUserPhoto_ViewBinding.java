/*
 * Connects the skip, next and back buttons and the photo area to RegisterUserPhoto's onClick. Each
 * view is looked up in source, stored, and given a debouncing listener that hands the tapped view
 * over. The stored fields are used only by unbind, to remove those listeners again. After unbind
 * the target is null, and a repeat call throws IllegalStateException.
 */
package co.id.dravador.indonesia.ui.register.fragments.user_photo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class RegisterUserPhoto_ViewBinding implements Unbinder {
  private RegisterUserPhoto target;

  private View btnSkipView;

  private View btnNextView;

  private View btnBackView;

  private View llPhotoView;

  public RegisterUserPhoto_ViewBinding(final RegisterUserPhoto target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onClick'");
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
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
    // The photo area is bound the same way as the buttons: a tap on it reaches the same onClick,
    // which must tell it apart by the view's id.
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onClick'");
    llPhotoView = view;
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

    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
  }
}
