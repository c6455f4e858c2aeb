/*
 * Binds a RatingModel to a RelativeLayout-rooted layout: the icon, title, rating, subtitle and
 * text go into an image view, a rating bar and three text views. mapBindings fills nine slots (0
 * root, 1 icon, 2 detail, 3 rating bar, 4 title, 5 subtitle, 6 to 8 markers). The private
 * constructor passes slots 1 to 8 to RatingBindingBase, keeps the root, and invalidates. setModel
 * sets a dirty bit and requests a rebind, and executeBindings reads the model once and updates all
 * five views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import carbon.widget.RelativeLayout;

import app.BindingIds;
import app.ViewIds;
import app.model.RatingModel;

public class RatingBinding extends RatingBindingBase {

  private static final IncludedLayouts includedLayouts = null;

  /**
   * The three marker ids map to slots 6, 7 and 8, after the rating bar and text views.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.carbon_marker, 6);
    viewsWithIds.put(ViewIds.carbon_marker2, 7);
    viewsWithIds.put(ViewIds.carbon_marker3, 8);
  }

  /**
   * Bit 0 marks a model change and bit 1 a full invalidate; any nonzero value means a rebind is
   * pending.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final RelativeLayout rootLayout;

  public RatingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // Swapping out the flags under the lock means a setModel during the pass sets a new bit rather
    // than being cleared unseen.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Defaults to 0, so a null model resets the rating bar to zero while the text and image are
    // cleared.
    int ratingValue = 0;
    java.lang.String subInfo = null;
    java.lang.String markerText = null;
    android.graphics.drawable.Drawable iconValue = null;
    RatingModel model = this.model;
    java.lang.String title = null;
    // Mask 3 covers both bits, e.g. the constructor's flags of 2 give 2 & 3 = 2 and bind every
    // view.
    if ((dirtyFlags & 3L) != 0) {
      if (model != null) {
        iconValue = model.getIcon();
        subInfo = model.getSubtitle();
        markerText = model.getText();
        title = model.getTitle();
        ratingValue = model.getRating();
      }
    }
    if ((dirtyFlags & 3L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.iconView, iconValue);
      TextViewBindingAdapter.setText(this.titleView, title);
      // The int rating is widened to float for the rating bar adapter.
      RatingBarBindingAdapter.setRating(this.ratingBar, ratingValue);
      TextViewBindingAdapter.setText(this.subtitleView, subInfo);
      TextViewBindingAdapter.setText(this.detailView, markerText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only dataId is handled; the value must be a RatingModel or the cast throws, and any other id
    // returns false.
    if (BindingIds.dataId == variableId) {
      setModel((RatingModel) variable);
    }
    else {
      variableSet = false;
      }
    return variableSet;
  }

  /**
   * Assigns 2 outright, which is still caught by the mask 3 on the next pass.
   */
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a rating changed inside the model shows only after
    // setModel or invalidateAll.
    return false;
  }

  /**
   * The model is stored first so the requested rebind reads the new rating.
   */
  public void setModel(@Nullable RatingModel model) {
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.dataId);
    super.requestRebind();
  }
  private RatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the base constructor: icon 1, title 4, markers 6 to 8, rating bar
    // 3, subtitle 5, detail 2.
    super(bindingComponent, root, 0
        , (carbon.widget.ImageView) bindings[1]
        , (carbon.widget.TextView) bindings[4]
        , (carbon.widget.TextMarker) bindings[6]
        , (carbon.widget.TextMarker) bindings[7]
        , (carbon.widget.TextMarker) bindings[8]
        , (androidx.appcompat.widget.AppCompatRatingBar) bindings[3]
        , (carbon.widget.TextView) bindings[5]
        , (carbon.widget.TextView) bindings[2]
        );
    // Clears the tags that identified each bound view during mapping.
    this.iconView.setTag(null);
    this.titleView.setTag(null);
    this.ratingBar.setTag(null);
    this.subtitleView.setTag(null);
    this.detailView.setTag(null);
    this.rootLayout = (carbon.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after all fields are set so the first pass can bind all five views.
    invalidateAll();
  }

}
