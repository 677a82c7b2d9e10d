/*
 * Holds one row of the wheel: a resting y position plus a temporary scroll offset. Its text is
 * drawn centred horizontally, and is enlarged and recoloured while the row overlaps the centre
 * slot. moveBy folds a movement into y and clears the offset, while setOffset only shifts where
 * the row is drawn. The paint and text bounds are created on the first draw, and isVisible reads
 * those bounds, so isVisible must not run before draw.
 */
package com.callalio.xueyiwork.teacher.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

class WheelItem {
    private Paint paint;
    private Rect textBounds;
    final WheelView wheelView;

    public int index;
    public String text;
    public int x;
    public int y;
    public int offset;

    public WheelItem(WheelView wheelView) {
        super();
        this.wheelView = wheelView;
        this.index = 0;
        this.text = "";
        this.x = 0;
        this.y = 0;
        this.offset = 0;
    }

    public void draw(Canvas canvas) {
        if (this.paint == null) {
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
        }

        if (this.textBounds == null) {
            this.textBounds = new Rect();
        }

        if (this.isInCenter()) {
            this.paint.setColor(this.wheelView.selectedTextColor);
            // The distance from the row's top to the top of the centre slot, made positive just
            // below.
            float distance = this.getDistanceToCenter();
            if (!(distance > 0.0f)) {
                distance *= -1.0f;
            }
            // For example, textSize 14, selectedTextSize 20, itemHeight 40 and distance 10 give (1
            // - 0.25) * 6 + 14 = 18.5.
            float baseSize = this.wheelView.textSize;
            // grow the text towards the selected size as the item nears the center
            this.paint.setTextSize((1.0f - distance / this.wheelView.itemHeight) * (this.wheelView.selectedTextSize - this.wheelView.textSize) + baseSize);
        } else {
            this.paint.setColor(this.wheelView.textColor);
            this.paint.setTextSize(this.wheelView.textSize);
        }

        this.paint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
        if (this.isVisible()) {
            // The x position centres the text's measured width in the view; the baseline sits half
            // the text height below the middle of the row.
            canvas.drawText(this.text, this.x + this.wheelView.viewWidth / 2.0f - this.textBounds.width() / 2, this.y + this.offset + this.wheelView.itemHeight / 2 + this.textBounds.height() / 2, this.paint);
        }
    }

    public boolean isVisible() {
        // The row counts as visible while its top is not below the view and its text baseline is
        // not above the top edge.
        if (!(this.y + this.offset > this.wheelView.viewHeight) && this.y + this.offset + this.wheelView.itemHeight / 2 + this.textBounds.height() / 2 >= 0) {
            return true;
        }
        return false;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void moveBy(int distance) {
        // Clearing the offset means a committed move replaces any pending scroll offset instead of
        // adding to it.
        this.offset = 0;
        this.y += distance;
    }

    public boolean isInCenter() {
        // A row counts as centred when its top is inside the centre slot, its bottom is inside it,
        // or it spans the whole slot, with each bound narrowed by 2 pixels. For example,
        // viewHeight 200 and itemHeight 40 give bounds of 82 to 118, so a y+offset of 90 is
        // centred.
        float centerTop = this.wheelView.viewHeight / 2.0f - this.wheelView.itemHeight / 2;
        boolean inCenter = this.y + this.offset >= (centerTop + 2.0f) &&
                this.y + this.offset <= this.wheelView.viewHeight / 2.0f + this.wheelView.itemHeight / 2 - 2.0f ||
                this.y + this.offset + this.wheelView.itemHeight >= this.wheelView.viewHeight / 2.0f - this.wheelView.itemHeight / 2 + 2.0f &&
                        this.y + this.offset + this.wheelView.itemHeight <= this.wheelView.viewHeight / 2.0f + this.wheelView.itemHeight / 2 - 2.0f ||
                this.y + this.offset <= this.wheelView.viewHeight / 2.0f - this.wheelView.itemHeight / 2 + 2.0f &&
                        this.y + this.offset + this.wheelView.itemHeight >= this.wheelView.viewHeight / 2.0f + this.wheelView.itemHeight / 2 - 2.0f;

        return inCenter;
    }

    public float getDistanceToCenter() {
        // The result is positive when the row sits above the slot, negative below it, and zero
        // when its top matches the top of the slot.
        return this.wheelView.viewHeight / 2.0f - this.wheelView.itemHeight / 2 - (this.y + this.offset);
    }
}
