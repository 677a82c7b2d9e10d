/*
 * TextView that absorbs index-out-of-bounds errors raised while measuring or setting text. If the
 * first measure throws, the text is replaced by ImageClickSpan.stripImageSpans of the current text
 * and measured once more, and a second array index failure is dropped. setGravity makes the same
 * call again after an array index failure, and setText swallows one.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewCus extends TextView {
    Context context;

    public TextViewCus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public TextViewCus(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TextViewCus(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayIndexOutOfBoundsException exception) {
            // setText(CharSequence) goes through the overridden setText below, so a failure while
            // replacing the text is swallowed as well.
            setText(ImageClickSpan.stripImageSpans(context, getText()));
            try {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } catch (ArrayIndexOutOfBoundsException ecx) {
                ;
            }
        } catch (IndexOutOfBoundsException exception) {
            setText(ImageClickSpan.stripImageSpans(context, getText()));
            try {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } catch (ArrayIndexOutOfBoundsException ecx) {
                ;
            }
        }
    }

    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        } catch (ArrayIndexOutOfBoundsException exception) {
            super.setGravity(gravity);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (ArrayIndexOutOfBoundsException error) {
            ;
        }
    }

}
