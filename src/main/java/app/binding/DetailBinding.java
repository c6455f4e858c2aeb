/*
 * Binds a DetailModel to a layout rooted at a RelativeLayout, copying its icon, title, subtitle
 * and text into one image view and three text views. The public constructor has mapBindings walk
 * the view tree into an eight-slot array. The private constructor hands those slots to
 * DetailBindingBase, keeps the root and icon views, and marks everything dirty. setModel or
 * setVariable stores the model, sets a dirty bit and requests a rebind. executeBindings later
 * takes the flags under the lock and writes the model's values into the views.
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
import app.model.DetailModel;

public class DetailBinding extends DetailBindingBase {

  /**
   * The layout has no included sub-layouts, so mapBindings creates no nested bindings.
   */
  private static final IncludedLayouts includedLayouts = null;

  /**
   * Maps view ids to slots in the bindings array so mapBindings can place views found by id; the
   * three marker ids land in slots 5, 6 and 7.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.carbon_marker, 5);
    viewsWithIds.put(ViewIds.carbon_marker2, 6);
    viewsWithIds.put(ViewIds.carbon_marker3, 7);
  }

  /**
   * Bit 0 (1) means the model changed and bit 1 (2) means invalidate all; any nonzero value means
   * a rebind is pending. The constructor's invalidateAll replaces this initial all-bits value with
   * 2.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final ImageView iconView;

  public DetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has eight slots: 0 root layout, 1 icon, 2 detail text, 3 subtitle, 4 title, 5 to 7
    // markers.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // Reading and clearing the flags under one lock means a setModel that runs during this pass
    // sets a fresh bit and schedules another pass, so its change is not lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String subInfo = null;
    java.lang.String markerText = null;
    java.lang.String title = null;
    android.graphics.drawable.Drawable iconValue = null;
    DetailModel model = this.model;
    // Mask 3 tests both bits: after invalidateAll the flags are 2 and 2 & 3 = 2, and after
    // setModel bit 1 is set, so either case refreshes every view.
    if ((dirtyFlags & 3L) != 0) {
      // With a null model every local stays null, so the views get empty text and no drawable.
      if (model != null) {
        iconValue = model.getIcon();
        subInfo = model.getSubtitle();
        markerText = model.getText();
        title = model.getTitle();
      }
    }
    if ((dirtyFlags & 3L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, title);
      TextViewBindingAdapter.setText(this.subtitleView, subInfo);
      TextViewBindingAdapter.setText(this.detailView, markerText);
      ImageViewBindingAdapter.setImageDrawable(this.iconView, iconValue);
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
    // Only dataId is accepted; the value must be a DetailModel or the cast throws, and any other
    // id returns false to tell the caller this layout has no such variable.
    if (BindingIds.dataId == variableId) {
      setModel((DetailModel) variable);
    }
    else {
      variableSet = false;
      }
    return variableSet;
  }

  /**
   * Assigns rather than ORs, so any earlier bits are replaced by 2, which still passes the mask in
   * executeBindings.
   */
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so changes inside the model show
    // only after setModel or invalidateAll.
    return false;
  }

  /**
   * The model is stored before the bit is set, so the pass that the rebind request triggers reads
   * the new model.
   */
  public void setModel(@Nullable DetailModel model) {
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.dataId);
    super.requestRebind();
  }
  /**
   * The slots passed on are: 4 title, 5 to 7 markers, 3 subtitle, and 2 detail text, matching the
   * base constructor's parameter order.
   */
  private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (carbon.widget.TextView) bindings[4]
        , (carbon.widget.TextMarker) bindings[5]
        , (carbon.widget.TextMarker) bindings[6]
        , (carbon.widget.TextMarker) bindings[7]
        , (carbon.widget.TextView) bindings[3]
        , (carbon.widget.TextView) bindings[2]
        );
    // Clearing the tags used to locate the views during mapping leaves the bound views untagged.
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.detailView.setTag(null);
    this.rootLayout = (carbon.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView = (carbon.widget.ImageView) bindings[1];
    this.iconView.setTag(null);
    setRootTag(root);
    // Runs last, after every view field is assigned, so the first binding pass can fill all the
    // views.
    invalidateAll();
  }

}
