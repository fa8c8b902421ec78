/*
 * Adapts parallel arrays of image URLs and names to grid cells built from item_frame. Each cell is
 * sizex by sizey, with a square icon near the top and the name below it. All positions inside a
 * cell are fractions of sizex, and icons are loaded through an ImageLoader created from the
 * application context. The item count equals link.length, and getItem and getItemId return the
 * position.
 */
package com.renronex;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.stylecollage.R;

public class LazyAdapter extends BaseAdapter {
   
    private Context activity;
    private String[] link;
 
    /**
     * The inflater is static and is replaced by every constructor call.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    int sizex ; 
    int sizey;
    private String [] name;
    public LazyAdapter(Context a, String[] d, String[] name, int sizex, int sizeY) {
        activity = a;
        
        link=d;
        this.sizex = sizex ;
        this.sizey = sizeY;
        this.name = name;
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return link.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // A recycled view keeps its old text and params, so every field below is rewritten for the
        // new position.
        if(convertView==null)
            vi = inflater.inflate(R.layout.item_frame, null);
        FrameLayout layoutRot = (FrameLayout) vi.findViewById(R.id.layout_item);
        layoutRot.getLayoutParams().width = sizex;
		layoutRot.getLayoutParams().height = sizey;
		

		
	
				
        ImageView image=(ImageView)vi.findViewById(R.id.icon); 
        TextView text=(TextView)vi.findViewById(R.id.text_name);
		
		text.setText(name[position]);
		text.setTextColor(Color.BLACK);
		
		FrameLayout.LayoutParams parText = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		parText.gravity = Gravity.CENTER_HORIZONTAL|Gravity.TOP;
		// The text starts at 0.93 of sizex, just below the icon, which ends at 0.09 + 0.82 = 0.91.
		// For a sizex of 345 the icon spans 31 to 313 px and the text starts at 320.
		parText.topMargin = (int) (sizex*0.93);
		text.setLayoutParams(parText);
		
		
		// The icon is a square of 0.82 of sizex, so sizey only affects the cell, not the image.
		FrameLayout.LayoutParams parImage = new FrameLayout.LayoutParams((int)(sizex*0.82),(int)(sizex*0.82));
		parImage.topMargin = (int) (sizex*0.09);
		parImage.gravity = Gravity.CENTER_HORIZONTAL;
		
		image.setLayoutParams(parImage);
		
		
        imageLoader.DisplayImage(link[position], image);
        return vi;
    }
}
