/*
 * Tracks one-finger drags as a rectangle in the shared CGlobal.g_rect and draws the recognition
 * result from CGlobal.g_RecogResult over the image. On touch down the rectangle's top-left is set
 * from the first finger, and each move and the final up set its bottom-right, with each move
 * requesting a redraw. A second finger switches to a two-finger mode that tracks both finger
 * positions and a spacing ratio in scale. Once a finger lifts, the mode becomes IDLE, so the last
 * up no longer moves the corner. onDraw scales every stored symbol box by the fit factor, outlines
 * it, and writes its character beneath.
 */
package com.callalio.xueyiwork.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * The custom view for image including result symbols. It draws the result
 * symbols over the image and tracks a selection rectangle from touch input.
 */
public class ResultImageView extends ImageView implements View.OnTouchListener {
	/**
	 * Touch modes. NONE holds before the first down and after each up, and IDLE is set once a
	 * second finger lifts.
	 */
	private final static int NONE = 0;
	private final static int DRAG = 1;
	private final static int ZOOM = 2;
	private final static int IDLE = 3;
	private int touchMode = NONE;
	private PointF downPoint;
	private PointF lastPoint;
	/**
	 * Boxed so that lastDistance can be null, which means no earlier spacing sample exists for the
	 * current two-finger gesture.
	 */
	private Float oldDistance;
	private Float lastDistance;
	/**
	 * Ratio of the current two-finger spacing to the previous one; for example, 200 px then 250 px
	 * gives 1.25.
	 */
	private float scale;
	private PointF midPoint;
	private int pointerId1;
	private int pointerId2;
	private PointF secondPoint;
	/**
	 * Symbols whose offset equals this value are drawn blue, and all others red.
	 */
	private int selectedIndex = 0;
	private int defaultMode = 1;
	
	private Context context;
	
	public ResultImageView(Context context) {
		super(context);
		this.context = context;
		// Each constructor registers the view as its own touch listener, so every touch reaches
		// onTouch.
		this.setOnTouchListener(this);
	}
	
	public ResultImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOnTouchListener(this);
	}
	
	public ResultImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.setOnTouchListener(this);
	}
	
	@Override
	public boolean isInEditMode() {
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.d("Hello Android", "Got a touch event: " + event.getAction());
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Events with three or more pointers change nothing, but they are still consumed by the
		// return at the end.
		if (event.getPointerCount() < 3) {
			// Masking strips the pointer index bits, so POINTER_DOWN and POINTER_UP match
			// whichever finger caused them.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				logAction("ACTION_DOWN mode=DRAG");
				pointerId1 = event.getPointerId(0);
				downPoint = new PointF(event.getX(), event.getY());
				touchMode = DRAG;
				// Only left and top change here; right and bottom keep their previous values until
				// the first move or the up.
				setRectOrigin(downPoint);
				break;
			
			case MotionEvent.ACTION_POINTER_DOWN:
				logAction("ACTION_POINTER_DOWN");
				// Reads index 1 and keeps its pointer id, so later moves can find the same finger
				// even if indices shift.
				pointerId2 = event.getPointerId(1);
				oldDistance = spacing(event);
				secondPoint = new PointF(event.getX(1), event.getY(1));
				// A spacing of 5 px or less leaves the mode at DRAG, so two almost coincident
				// touches do not start two-finger tracking.
				if (oldDistance > 5f) {
					midPoint = midPoint(event);
					touchMode = ZOOM;
					logAction("mode=ZOOM");
				}
				break;
			
			case MotionEvent.ACTION_UP:
				logAction("ACTION_UP mode=NONE");
				lastPoint = new PointF(event.getX(), event.getY());
				// After any pointer up the mode is IDLE, so ending a two-finger gesture leaves the
				// corner where the last drag put it.
				if (touchMode != IDLE) {
					setRectCorner(lastPoint);
				}
				touchMode = NONE;
				break;
			
			case MotionEvent.ACTION_POINTER_UP:
				logAction("ACTION_POINTER_UP mode=NONE");
				touchMode = IDLE;
				// The lifting finger is still in this event, so if it is the second finger its
				// final position is kept. Clearing lastDistance makes the next two-finger gesture
				// start at scale 1.0.
				int index = event.findPointerIndex(pointerId2);
				if (index != -1) {
					secondPoint = new PointF(event.getX(index),
						event.getY(index));
					lastDistance = null;
				}
				break;
			
			case MotionEvent.ACTION_MOVE:
				logAction("ACTION_MOVE");
				if (touchMode == DRAG) {
					PointF point = new PointF(event.getX(), event.getY());
					// updateRect reads only its second argument, so either branch sets the corner
					// to the current point.
					if (lastPoint != null)
						updateRect(lastPoint, point);
					else
						updateRect(downPoint, point);
					lastPoint = point;
				}
				else if (touchMode == ZOOM) {
					// spacing measures indices 0 and 1; samples of 5 px or less are ignored.
					if (spacing(event) > 5f) {
						if (lastDistance == null)
							scale = 1.0f;
						else
							scale = spacing(event) / lastDistance;
						lastDistance = spacing(event);
						// Lookup is by id, so each stored point stays tied to the same finger; -1
						// means that finger is gone.
						int index1 = event.findPointerIndex(pointerId1);
						int index2 = event.findPointerIndex(pointerId2);
						if (index1 != -1 && index2 != -1) {
							lastPoint = new PointF(event.getX(index1),
								event.getY(index1));
							secondPoint = new PointF(event.getX(index2),
								event.getY(index2));
						}
					}
				}
				break;

			}
		}
		// Because every event returns true, View dispatch does not call onTouchEvent while this
		// view is enabled.
		return true;
	}

	protected void setRectOrigin(PointF point) {
		// Coordinates are truncated to whole view pixels.
		CGlobal.g_rect.left = (int) point.x;
		CGlobal.g_rect.top = (int) point.y;
	}

	protected void setRectCorner(PointF point) {
		CGlobal.g_rect.right = (int) point.x;
		CGlobal.g_rect.bottom = (int) point.y;
	}

	protected void updateRect(PointF lastPoint, PointF currPoint) {
		CGlobal.g_rect.right = (int) currPoint.x;
		CGlobal.g_rect.bottom = (int) currPoint.y;
		// Schedules onDraw so the change becomes visible.
		this.invalidate();
	}
	
	@SuppressLint("DrawAllocation") @Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The clip size and the bitmap size feed CGlobal.FitSize2View, and every stored bound is
		// multiplied by the factor it returns.
		Rect rect = canvas.getClipBounds();
		// Its origin is 0,0, so adding fullsize.left and fullsize.top below adds nothing.
		Rect fullsize = new Rect(0, 0, CGlobal.g_NorBitmap.getWidth(),
			CGlobal.g_NorBitmap.getHeight());
		double scale = CGlobal.FitSize2View(rect.width(), rect.height(),
			fullsize);
		
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		
		Paint paint1 = new Paint();
		paint1.setColor(Color.BLUE);
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setStrokeWidth(1.0f);
		paint1.setAntiAlias(true);
		paint1.setAlpha(255);
		
		Rect rcText = new Rect();
		// One character followed by a terminating zero, the form passed to convchar2string.
		char[] p = new char[2];
		p[1] = '\0';
		paint1.setStrokeWidth(5);
		paint1.setTextSize(60f);
		// Text baselines sit this far below each box; for example, if NOR_H were 40 and scale 0.5,
		// dy would be 10.
		int dy = (int) (CGlobal.NOR_H / 2 * scale);
		// Rows 0 to 5 inclusive, so lineLengths, chars, bounds and offsets need six rows each.
		for (int i = 0; i <= 5; i++) {
			int len = CGlobal.g_RecogResult.lineLengths[i];
			
			// In row 3 the length counts tens, so a length of 4 scans 40 slots, and boxes are
			// filtered by top rather than by width.
			if (i == 3) {
				len = len * 10;
				for (int j = 0; j < len; j++) {
					p[0] = CGlobal.g_RecogResult.chars[i][j];
					// Zero characters mark empty slots.
					if (p[0] == '\0') {
						continue;
					}
					String s = CGlobal.convchar2string(p);
					Rect rc = new Rect(CGlobal.g_RecogResult.bounds[i][j]);
					
					if (rc.top >= 5) {
						rc.left = fullsize.left + (int) (rc.left * scale);
						rc.top = fullsize.top + (int) (rc.top * scale);
						rc.right = fullsize.left + (int) (rc.right * scale);
						rc.bottom = fullsize.top + (int) (rc.bottom * scale);
						paint1.getTextBounds(s, 0, s.length(), rcText);
						paint1.setStyle(Paint.Style.STROKE);
						if (CGlobal.g_RecogResult.offsets[i][j] == selectedIndex) {
							paint1.setColor(Color.BLUE);
						} else {
							paint1.setColor(Color.RED);
						}
						canvas.drawRect(rc, paint1);
						paint1.setStyle(Paint.Style.FILL);
						// Text starts a third of the box width in from its left edge.
						canvas.drawText(s, rc.left + rc.width() / 3, rc.bottom
							+ dy, paint1);
					}
				}
			} else {
				for (int j = 0; j < len; j++) {
					p[0] = CGlobal.g_RecogResult.chars[i][j];
					if (p[0] == '\0') {
						continue;
					}
					String s = CGlobal.convchar2string(p);
					Rect rc = new Rect(CGlobal.g_RecogResult.bounds[i][j]);
					
					// Boxes with zero or negative width count as empty and are not drawn.
					if (rc.width() >= 1) {
						rc.left = fullsize.left + (int) (rc.left * scale);
						rc.top = fullsize.top + (int) (rc.top * scale);
						rc.right = fullsize.left + (int) (rc.right * scale);
						rc.bottom = fullsize.top + (int) (rc.bottom * scale);
						
						paint1.getTextBounds(s, 0, s.length(), rcText);
						paint1.setStyle(Paint.Style.STROKE);
						if (CGlobal.g_RecogResult.offsets[i][j] == selectedIndex) {
							paint1.setColor(Color.BLUE);
						} else {
							paint1.setColor(Color.RED);
						}
						canvas.drawRect(rc, paint1);
						paint1.setStyle(Paint.Style.FILL);
						canvas.drawText(s, rc.left + rc.width() / 3, rc.bottom
							+ dy, paint1);
					}
				}
			}
			
		}
	}
	
	/**
	 * Determine the space between the first two fingers
	 */
	@SuppressLint("FloatMath")
	private float spacing(MotionEvent event) {
		// Uses pointer indices 0 and 1, not pointer ids, so the result follows whichever fingers
		// hold those indices.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
	
	/**
	 * Calculate the mid point of the first two fingers
	 */
	private PointF midPoint(MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		return new PointF(x / 2, y / 2);
	}

	private void logAction(String msg) {
		// The tag is the class's toString, which is "class " followed by the full class name.
		Log.d(ResultImageView.class.toString(), msg);
	}
	
}
