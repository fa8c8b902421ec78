/*
 * Draws a polyline through a list of points in one colour and stroke width on a transparent frame
 * layout. The constructor builds the path once, and onDraw strokes that same path each time the
 * view draws.
 */
package com.global.stylecollage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class CustomLayout extends FrameLayout {

	Paint paint;
	Path path;
	List<Point> listPoint;
	int colorFile;

	/**
	 * listPoint needs at least one point, since get(0) throws on an empty list; the path is left
	 * open, with no segment back to the first point.
	 */
	public CustomLayout(Context context, List<Point> listPoint, int color, int size) {
		super(context);
		setBackgroundColor(Color.TRANSPARENT);
		this.listPoint = listPoint;
		this.colorFile = color;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();

		// Software layer, so the path drawing and clipping in onDraw are rendered on the CPU.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		paint.setStrokeWidth(size);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setAntiAlias(true);

		path.moveTo(listPoint.get(0).x, listPoint.get(0).y);

		for (int i = 1; i < listPoint.size(); i++) {
			path.lineTo(listPoint.get(i).x, listPoint.get(i).y);
		}
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas); //call super
		if (paint != null) {
			canvas.save(Canvas.MATRIX_SAVE_FLAG);
			canvas.drawPath(path, paint);
			canvas.clipPath(path);
			canvas.restore();
		}
	}
	Region region;
}
