/*
 * Binds an Item's title into a text view inside a LinearLayout-rooted layout. mapBindings fills
 * three slots (0 layout, 1 title text, 2 the icon view found by id), and the private constructor
 * passes slots 2 and 1 to ImageTextBinding. setItem or setVariable stores the item and flags a
 * rebind, and executeBindings then writes the title. No value is bound to the icon view in this
 * class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import carbon.widget.LinearLayout;

import app.BindingIds;
import app.ViewIds;
import app.model.Item;

public class ItemIconBinding extends ImageTextBinding {

  private static final IncludedLayouts includedLayouts = null;

  /**
   * Only the item-icon id is mapped here, to slot 2, because that view is located by id.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.carbon_itemIcon, 2);
  }

  /**
   * Bit 0 marks an item change and bit 1 marks a full invalidate; any nonzero value means a rebind
   * is pending.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout itemLayout;

  public ItemIconBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // Copies the flags and zeroes them atomically, so an item set mid-pass raises a new bit and is
    // bound on the next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Kept as CharSequence, so styled titles reach the view unchanged; it stays null when the item
    // is null, which clears the text.
    CharSequence itemTitle = null;
    Item item = this.item;
    if ((dirtyFlags & 3L) != 0) {
      if (item != null) {
        itemTitle = item.getTitle();
      }
    }
    // Both the item bit (1) and the invalidate bit (2) pass the mask 3, so either one rewrites the
    // title.
    if ((dirtyFlags & 3L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, itemTitle);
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
    // Any id other than dataId returns false; the value must be an Item or the cast throws.
    if (BindingIds.dataId == variableId) {
      setItem((Item) variable);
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
    // With no observable fields registered, edits to the item's title show only after setItem or
    // invalidateAll.
    return false;
  }

  /**
   * The item is stored before the bit and the rebind request, so the next pass sees it.
   */
  public void setItem(@Nullable Item item) {
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.dataId);
    super.requestRebind();
  }
  private ItemIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (carbon.widget.ImageView) bindings[2]
        , (carbon.widget.TextView) bindings[1]
        );
    this.titleView.setTag(null);
    this.itemLayout = (carbon.widget.LinearLayout) bindings[0];
    this.itemLayout.setTag(null);
    setRootTag(root);
    // Run last so the first pass binds the title after all the view fields are set.
    invalidateAll();
  }

}
