/*
 * Watches children being added to or removed from a RadioGroup. On add it attaches the group's
 * check listener to each direct RadioButton child, and on remove it detaches it. Both events are
 * then passed on to an optional delegate.
 */
package com.callalio.xueyiwork.teacher.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {

    final RadioGroup group;
    ViewGroup.OnHierarchyChangeListener delegate;

    HierarchyChangeListener(RadioGroup group) {
        this.group = group;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (parent == group && child instanceof RadioButton) {
            int id = child.getId();
            // generates an id if it's missing
            if (id == View.NO_ID) {
                // The view's hashCode becomes its id, so the group can record and address a button
                // that was added without one.
                id = child.hashCode();
                child.setId(id);
            }
            ((RadioButton) child).setOnCheckedChangeListener(
                    group.checkChangeListener);
        }

        // The delegate is called for every added child, including views that are not RadioButtons
        // and children of other parents.
        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (parent == group && child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(null);
        }

        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
    }
}
