/*
 * Holds the markerView and the model that MarkerBinding uses. The constructor stores its second
 * argument, a TextView, as markerView; the TextMarker argument is accepted but not kept.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.TextMarker;
import carbon.widget.TextView;

import app.model.IconModel;

public abstract class MarkerBindingBase extends ViewDataBinding {

  @Nullable
  public final TextView markerView;

  /**
   * Written by setModel and read by executeBindings; null clears the bound views.
   */
  protected IconModel model;

  protected MarkerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextMarker markerView, TextView markerView2) {
    super(bindingComponent, root, localFieldCount);
    this.markerView = markerView2;
  }

}
