/*
 * Shows two text options in a font loaded from the app's assets: the first opens this app's store
 * page with a view intent, the second closes the screen.
 */
package com.global.stylecollage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class MenuSave extends Activity implements View.OnClickListener{

	private TextView txtStyle1, txtStyle2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_save);
		
		txtStyle1 = (TextView) findViewById(R.id.txt_style1);
		txtStyle1.setOnClickListener(this);
		
		txtStyle2 = (TextView) findViewById(R.id.txt_style2);
		txtStyle2.setOnClickListener(this);
		
		// createFromAsset throws if font.ttf is not in the assets folder.
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		txtStyle1.setTypeface(font);
		txtStyle2.setTypeface(font);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) 
		{
		case R.id.txt_style1:
			
			String url = "https://play.google.com/store/apps/details?id=com.global.stylecollage";
			// Any app that handles the URL may answer; if none does, startActivity throws
			// ActivityNotFoundException.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			break;
			
		case R.id.txt_style2:
			
			// Closes this screen and returns to the one below it in the back stack.
			finish();

			break;
		}
	}
}
