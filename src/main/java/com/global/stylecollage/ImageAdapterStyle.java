/*
 * Same cell adapter as the one for the plain frame grid, but it sizes cells from
 * ChoiceFrameActivityStyle.CAMERA_WIDTH, which that activity sets in onCreate before it installs
 * this adapter.
 */
package com.global.stylecollage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapterStyle extends BaseAdapter {

	private Context context;
	private final int[] mThumbIds;

	public ImageAdapterStyle(Context c, int[] mThumbIds) {
		context = c;
		this.mThumbIds = mThumbIds;
	}

	public int getCount() {
		return mThumbIds.length;
	}

	/**
	 * No item objects or ids are exposed; the click listener works with the position alone.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// create a new ImageView for each item referenced by the Adapter
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View myView = new View(context);
		// A fresh layout is inflated on each call and convertView is ignored; position must be
		// below mThumbIds.length.
		myView = inflater.inflate(R.layout.item_gridview, null);
		ImageView imageView  = (ImageView) myView.findViewById(R.id.img_moreapps);
		imageView.setImageResource(mThumbIds[position]);
		// With a width of 1081, integer division gives a height of 540, and the float width 1081 /
		// 2.2 = 491.36 is truncated to 491.
		imageView.getLayoutParams().height = (int) (ChoiceFrameActivityStyle.CAMERA_WIDTH / 2);
		imageView.getLayoutParams().width = (int) (ChoiceFrameActivityStyle.CAMERA_WIDTH / 2.2f);
		return myView;
	}	   
}
