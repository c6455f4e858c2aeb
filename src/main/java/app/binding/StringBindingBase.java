/*
 * Holds the public title view and the string value that StringBinding writes into it. The
 * constructor forwards to ViewDataBinding and keeps only the TextView, not the marker argument.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.TextMarker;
import carbon.widget.TextView;

public abstract class StringBindingBase extends ViewDataBinding {

  @Nullable
  public final TextView titleView;

  /**
   * Set by setValue; null leaves the title empty after the next pass.
   */
  protected String value;

  protected StringBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextMarker markerLink, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
  }

}
