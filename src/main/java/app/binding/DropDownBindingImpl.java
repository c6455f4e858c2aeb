/*
 * Binds one DropDownItem to a row made of a drop-down, an icon and an input layout. The public
 * constructor collects the views with mapBindings, clears their tags and calls invalidateAll.
 * After that, setItem or setVariable stores the item, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object lock and writes the
 * item's label, selected value and icon into the views. Because the constructor marks everything
 * dirty, the first pass writes all three views even before any item is set.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;
import app.model.DropDownItem;

import carbon.widget.DropDown;
import carbon.widget.ImageView;
import carbon.widget.InputLayout;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;

import java.io.Serializable;

public class DropDownBindingImpl extends DropDownBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The marker is found by its id rather than by a binding tag, and this entry tells
        // mapBindings to put it in slot 4.
        sViewsWithIds.put(R.id.carbon_marker, 4);
    }
    // views
    private final RelativeLayout rootLayout;
    private final ImageView icon;
    private final InputLayout inputLayout;

    public DropDownBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has five slots: 0 root layout, 1 icon, 2 input layout, 3 drop-down and 4
        // marker. The private constructor casts each slot to its widget type, so the layout must
        // match this order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DropDownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DropDown) bindings[3], (TextMarker) bindings[4]
        );
        // Each view's tag is cleared once the view has been matched to its slot.
        this.dropDown.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.inputLayout = (InputLayout) bindings[2];
        this.inputLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of dirtyFlags with 0x2, so the first
        // executeBindings pass updates every view.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed inside the lock, so a setItem that lands during the view
        // updates sets a new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String stringSelectedValue = null;
        String itemLabel = null;
        DropDownItem item = this.item;
        Serializable itemSelectedValue = null;
        Drawable itemIcon = null;

        // Mask 3 covers bit 0x1 (item) and bit 0x2 (invalidate all). For example, invalidateAll
        // followed by setItem leaves 0x3, and 0x3 & 3 = 3, so this block runs once for both.
        if ((dirtyFlags & 3) != 0) {
            // With a null item every local stays null, so the icon and label are cleared.
            // String.valueOf(Object) then turns the null selected value into the four-letter text
            // "null" in the drop-down.
            if (item != null) {
                // read item.label
                itemLabel = item.getLabel();
                // read item.selectedValue
                itemSelectedValue = item.getSelectedValue();
                // read item.icon
                itemIcon = item.getIcon();
            }
                // read String.valueOf(item.selectedValue)
                stringSelectedValue = java.lang.String.valueOf(itemSelectedValue);
                // show the selected value in dropDown
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dropDown, stringSelectedValue);
                // show item.icon in icon
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, itemIcon);
            // show item.label in inputLayout
            inputLayout.setLabel(itemLabel);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
        flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        // True from any setItem or invalidateAll until the next executeBindings clears the flags.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Accepts only BR.item. Any other id changes nothing and returns false, and a value that is
     * not a DropDownItem fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((DropDownItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The binding registers no observable fields (its field count is 0), so field changes never
     * make it dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * The field is assigned before the dirty bit is set, so the rebind requested here reads the
     * new item. Listeners on the binding are then told that BR.item changed.
     */
    public void setItem(DropDownItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
