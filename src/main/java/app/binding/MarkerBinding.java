/*
 * Binds an IconModel to a small layout, putting its icon into an image view and its text into
 * markerView. mapBindings fills four slots (0 root, 1 icon, 2 text view, 3 marker by id). The
 * private constructor passes slots 3 and 2 to MarkerBindingBase, keeps the root and icon, and
 * invalidates. setModel records a dirty bit and requests a rebind, and executeBindings applies
 * both values in a single pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;

import app.BindingIds;
import app.ViewIds;
import app.model.IconModel;

public class MarkerBinding extends MarkerBindingBase {

  private static final IncludedLayouts includedLayouts = null;

  /**
   * Only the marker id is mapped, to slot 3.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.carbon_marker, 3);
  }

  /**
   * Bit 0 marks a model change and bit 1 a full invalidate; zero means the views are current.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final ImageView iconView;

  public MarkerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing the flags in one locked step keeps a concurrent setModel from being
    // dropped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Both locals stay null when the model is null, so the text is cleared and the image is
    // removed.
    java.lang.String markerOverlayImage$JavaLangString = null;
    android.graphics.drawable.Drawable markerImage = null;
    IconModel model = this.model;
    if ((dirtyFlags & 3L) != 0) {
      if (model != null) {
        markerImage = model.getIcon();
        markerOverlayImage$JavaLangString = model.getText();
      }
    }
    // Mask 3 makes either bit refresh both views, e.g. flags 1 after setModel gives 1 & 3 = 1.
    if ((dirtyFlags & 3L) != 0) {
      TextViewBindingAdapter.setText(this.markerView, markerOverlayImage$JavaLangString);
      // The icon view is a private field of this class, so only this binding writes it.
      ImageViewBindingAdapter.setImageDrawable(this.iconView, markerImage);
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
    // Only dataId is handled; the value must be an IconModel or the cast throws, and any other id
    // gives false.
    if (BindingIds.dataId == variableId) {
      setModel((IconModel) variable);
    }
    else {
      variableSet = false;
      }
    return variableSet;
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so changes inside the model need a new setModel call or
    // invalidateAll.
    return false;
  }

  /**
   * The model is assigned first so the rebind the request triggers reads it.
   */
  public void setModel(@Nullable IconModel model) {
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.dataId);
    super.requestRebind();
  }
  private MarkerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is the marker and slot 2 the text view; the base class keeps the text view as
    // markerView.
    super(bindingComponent, root, 0
        , (carbon.widget.TextMarker) bindings[3]
        , (carbon.widget.TextView) bindings[2]
        );
    this.markerView.setTag(null);
    this.rootLayout = (carbon.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView = (carbon.widget.ImageView) bindings[1];
    this.iconView.setTag(null);
    setRootTag(root);
    // Marks all views dirty so the first pass fills both the text and the image.
    invalidateAll();
  }

}
