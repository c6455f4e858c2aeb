/*
 * Holds a public title view and an untyped value for a binding subclass. The constructor passes
 * the root and local field count to ViewDataBinding and keeps only titleView; the CheckBox and
 * TextMarker arguments are not stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.CheckBox;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class ObjectBindingBase extends ViewDataBinding {

  @Nullable
  public final TextView titleView;

  /**
   * Declared as Object, so any subclass that reads it must check or cast the type itself.
   */
  protected Object value;

  protected ObjectBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , CheckBox markerOverlay, TextMarker markerLink, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
  }

}
