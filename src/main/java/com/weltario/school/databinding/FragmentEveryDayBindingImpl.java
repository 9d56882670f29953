/*
 * Concrete binding for fragment_every_day that locates the eight id-tagged views in one
 * mapBindings pass. It passes them up in the order the parent constructor declares. It keeps a
 * dirty flag only to mark the first bind as pending. With no variables or observed fields,
 * executeBindings has nothing to apply and just clears the flag.
 */
package com.weltario.school.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.weltario.school.R;

public class FragmentEveryDayBindingImpl extends FragmentEveryDayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers run from 1 for toolbar to 8 for mRecyclerView, and slot 0 holds the root, which
     * gives the 9 passed to mapBindings. Each cast in the private constructor must read the slot
     * listed here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.ivLeft, 3);
        sViewsWithIds.put(R.id.tvDateMonth, 4);
        sViewsWithIds.put(R.id.ivRight, 5);
        sViewsWithIds.put(R.id.calendarLayout, 6);
        sViewsWithIds.put(R.id.calendarView, 7);
        sViewsWithIds.put(R.id.mRecyclerView, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentEveryDayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEveryDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CalendarLayout) bindings[6]
            , (CalendarView) bindings[7]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (RecyclerView) bindings[8]
            , (LinearLayout) bindings[2]
            , (Toolbar) bindings[1]
            , (TextView) bindings[4]
            );
        // The root is a LinearLayout, so the cast on slot 0 depends on the layout's top element
        // staying that type.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
