package com.callalio.xueyiwork.teacher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * RadioGroup is used to implements mutual exclusion between RadioButtons,
 * including RadioButtons placed inside a child LinearLayout.
 * 
 * @see RadioButton
 */

public class RadioGroup extends LinearLayout {
    OnCheckedChangeGroupListener checkedChangeListener;
    /**
     * -1 is the "no selection" value shared by check() and getCheckedRadioButtonId().
     */
    int checkedId = -1;
    
    private HierarchyChangeListener hierarchyWrapper;
    
    /**
     * True only while onFinishInflate applies the preset checked child.
     */
    boolean settingChecked = false;
    CompoundButton.OnCheckedChangeListener checkChangeListener;


    
    public RadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        initListeners();
    }
    
    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedId = -1;
        setOrientation(VERTICAL);
        initListeners();       
    }
    
    private void initListeners() {
        checkChangeListener = new CheckedChangeListener(this);
        hierarchyWrapper = new HierarchyChangeListener(this);
        // Goes to super because this class's override only stores a delegate inside the wrapper;
        // the wrapper itself must stay the listener the layout holds.
        super.setOnHierarchyChangeListener(hierarchyWrapper);
    }
    
       
    @Override
	public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
		hierarchyWrapper.delegate=listener;
	}
  
	@Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
       // Only when an id was set before inflation finished is that child checked and the id stored
       // again.
       if (checkedId != -1) {
            settingChecked = true;
            setChildChecked(checkedId, true);
            settingChecked = false;
            setCheckedId(checkedId);
        }
    }
    
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        
    	// Buttons are wired by touch listener when added. Nested ones are wired only one level
    	// deep inside a LinearLayout, and only those already in it when that layout is added here.
    	if (child instanceof RadioButton) {
			((RadioButton) child)
					.setOnTouchListener(new RadioButtonTouchListener(this, child));
		}
		else if(child instanceof LinearLayout)
		{
		    int count    =  ((LinearLayout) child).getChildCount();
		    for(int loopi=0;loopi<count;loopi++)
			{
		    	View LLChild = ((LinearLayout) child).getChildAt(loopi);
		    	
		    	if(LLChild instanceof RadioButton)
		    	{
		    		RadioButton radio = (RadioButton) LLChild;
		    		radio.setOnTouchListener(new NestedRadioButtonTouchListener(this, radio));
		    	}
			}
		    
		}

        super.addView(child, index, params);
    }
    
    /**
     * <p>Sets the selection to the radio button whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection.</p>
     * 
     * @param id the unique id of the radio button to select in this group
     * 
     * @see #getCheckedRadioButtonId()
     */
    public void check(int id) {
        // don't even bother
        if (id != -1 && (id == checkedId)) {
            return;
        }
        
        // The old button is unchecked before the new one is checked, so check() leaves at most one
        // checked. -1 clears the selection. No group listener is called from this path.
        if (checkedId != -1) {
            setChildChecked(checkedId, false);
        }
        
        if (id != -1) {
            setChildChecked(id, true);
        }
        
        setCheckedId(id);
    }
    
    final  void setCheckedId(int id) {
        checkedId = id;
    }
    
    final void setChildChecked(int id, boolean checked) {
        // findViewById searches the whole subtree, so nested buttons are found. A missing id or a
        // non-RadioButton match is ignored.
        View child = findViewById(id);
        if (child != null && (child instanceof RadioButton)) {
            ((RadioButton) child).setChecked(checked);
        }
    }

    /**
     * <p>Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.</p>
     * 
     * @return the unique id of the selected radio button in this group
     * 
     * @see #check(int)
     * 
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    
    /**
     * <p>Register a callback to be invoked when the checked radio button
     * changed in this group.</p>
     * 
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnCheckedChangeGroupListener listener) {
    	checkedChangeListener = listener;
    }
    
  

    /**
     * {@inheritDoc}
     */
    @Override
    public RadioGroupLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioGroupLayoutParams(getContext(), attrs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type, including plain LinearLayout.LayoutParams, count as invalid.
        return p instanceof RadioGroupLayoutParams;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new RadioGroupLayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT);
    }
    
    /**
     * {@inheritDoc}
     */
    @SuppressLint("NewApi")
	@Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see this group's class name, not LinearLayout's.
        event.setClassName(RadioGroup.class.getName());
    }
    
    /**
     * {@inheritDoc}
     */
    @SuppressLint("NewApi")
	@Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(RadioGroup.class.getName());
    }
    
    /**
     * Unchecks every RadioButton in this group, including those one level
     * deep inside a child LinearLayout, except the given one.
     */
    final void uncheckOthers(RadioButton radio)
    {
    	int count = getChildCount();
    	for(int loopi=0;loopi<count;loopi++)
    	{
	    	View childView =getChildAt(loopi);
	    	
	    	if(childView instanceof RadioButton)
			{
			// Compared by reference. The given button is left as it is, not set to checked.
			if(childView!=radio)
				((RadioButton)childView).setChecked(false);
			}
			else if(childView instanceof LinearLayout)
			{
				int count2    =  ((LinearLayout) childView).getChildCount();
				for(int loopi2=0;loopi2<count2;loopi2++)
				{
					View LLChild = ((LinearLayout) childView).getChildAt(loopi2);
			    	if(LLChild instanceof RadioButton)
			    	{
			    		if(LLChild!=radio)
			    			((RadioButton)LLChild).setChecked(false);
			    	}
				}
			}
    	}
    }
}
