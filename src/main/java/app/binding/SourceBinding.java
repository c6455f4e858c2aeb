/*
 * Binds a TextModel's text into a single title view in a RelativeLayout-rooted layout. mapBindings
 * fills three slots (0 root, 1 title, 2 marker by id), and the private constructor passes slots 2
 * and 1 to SourceBindingBase. setModel or setVariable stores the model and flags a rebind, and
 * executeBindings writes the text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import carbon.widget.RelativeLayout;

import app.BindingIds;
import app.ViewIds;
import app.model.TextModel;

public class SourceBinding extends SourceBindingBase {

  private static final IncludedLayouts includedLayouts = null;

  /**
   * Only the marker id is mapped, to slot 2.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.carbon_marker, 2);
  }

  /**
   * Bit 0 marks a model change and bit 1 a full invalidate; nonzero means a rebind is pending.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final RelativeLayout rootLayout;

  public SourceBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // Taking and zeroing the flags together keeps a concurrent setModel from being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Holds the model's text, and stays null when there is no model, which clears the title.
    java.lang.String overallImage = null;
    TextModel model = this.model;
    if ((dirtyFlags & 3L) != 0) {
      if (model != null) {
        overallImage = model.getText();
      }
    }
    // Either bit passes mask 3, so both setModel and invalidateAll rewrite the title.
    if ((dirtyFlags & 3L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, overallImage);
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
    // Only dataId is accepted; the value must be a TextModel or the cast throws, and other ids
    // give false.
    if (BindingIds.dataId == variableId) {
      setModel((TextModel) variable);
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
    // No observable fields are registered, so text changed inside the model needs setModel or
    // invalidateAll to show.
    return false;
  }

  /**
   * The model is assigned before the bit so the next pass binds it.
   */
  public void setModel(@Nullable TextModel model) {
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.dataId);
    super.requestRebind();
  }
  private SourceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (carbon.widget.TextMarker) bindings[2]
        , (carbon.widget.TextView) bindings[1]
        );
    this.titleView.setTag(null);
    this.rootLayout = (carbon.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Invalidates after setup so the first pass fills the title.
    invalidateAll();
  }

}
