/*
 * Feeds a grid with one inflated image cell per drawable id, sized from the screen width stored in
 * ChoiceFrameActivity.CAMERA_WIDTH.
 */
package com.global.stylecollage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {

	private Context context;
	private final int[] mThumbIds;

	public ImageAdapter(Context c, int[] mThumbIds) {
		context = c;
		this.mThumbIds = mThumbIds;
	}

	public int getCount() {
		return mThumbIds.length;
	}

	/**
	 * No item objects or ids are exposed; callers work with the position alone.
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
		// Inflates a new view on every call and never reuses convertView; the View made just above
		// is replaced at once.
		myView = inflater.inflate(R.layout.item_gridview, null);
		ImageView imageView  = (ImageView) myView.findViewById(R.id.img_moreapps);
		imageView.setImageResource(mThumbIds[position]);
		// Integer division for the height and float division for the width, so a width of 720
		// gives 360 high by 327 wide (720 / 2.2 = 327.27, truncated).
		imageView.getLayoutParams().height = (int) (ChoiceFrameActivity.CAMERA_WIDTH / 2);
		imageView.getLayoutParams().width = (int) (ChoiceFrameActivity.CAMERA_WIDTH / 2.2f);
		return myView;
	}	   
}
