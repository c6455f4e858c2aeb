/*
 * Keeps the views and model used by RatingBinding: a public icon view, title, rating bar, subtitle
 * and detail view, plus a protected model the subclass sets and reads. The constructor forwards
 * the root and local field count to ViewDataBinding and stores the non-marker views; the three
 * marker arguments are not kept.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.TextMarker;
import carbon.widget.TextView;

import app.model.RatingModel;

public abstract class RatingBindingBase extends ViewDataBinding {

  /**
   * Marked non-null, unlike the other views, and written with the model's icon in every binding
   * pass.
   */
  @NonNull
  public final ImageView iconView;
  @Nullable
  public final TextView titleView;
  @Nullable
  public final AppCompatRatingBar ratingBar;
  @Nullable
  public final TextView subtitleView;
  @Nullable
  public final TextView detailView;

  /**
   * Null until setModel; a null model clears the texts and image and sets the rating to 0.
   */
  protected RatingModel model;

  protected RatingBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ImageView iconView, TextView titleView, TextMarker carbonMarker, TextMarker carbonMarker2, TextMarker carbonMarker3
      , AppCompatRatingBar ratingBar, TextView subtitleView, TextView detailView) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.ratingBar = ratingBar;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
  }

}
