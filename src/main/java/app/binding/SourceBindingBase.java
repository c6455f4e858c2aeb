/*
 * Holds the public title view and the model for SourceBinding. The constructor forwards to
 * ViewDataBinding and keeps only the TextView argument, not the marker.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.TextMarker;
import carbon.widget.TextView;

import app.model.TextModel;

public abstract class SourceBindingBase extends ViewDataBinding {

  @Nullable
  public final TextView titleView;

  /**
   * Written by setModel and read in executeBindings; null clears the title.
   */
  protected TextModel model;

  protected SourceBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextMarker markerLink, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
  }

}
