/*
 * Holds the three public text views and the model that SummaryBinding binds. The constructor
 * forwards the root and local field count to ViewDataBinding and keeps the title, subtitle and
 * detail views, dropping the three marker arguments.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.TextMarker;
import carbon.widget.TextView;

import app.model.DetailModel;

public abstract class SummaryBindingBase extends ViewDataBinding {

  @Nullable
  public final TextView titleView;
  @Nullable
  public final TextView subtitleView;
  @Nullable
  public final TextView detailView;

  /**
   * Set by the subclass's setModel; null makes the next pass clear the views.
   */
  protected DetailModel model;

  protected SummaryBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextView titleView, TextMarker carbonMarker, TextMarker carbonMarker2, TextMarker carbonMarker3, TextView subtitleView, TextView detailView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
  }

}
