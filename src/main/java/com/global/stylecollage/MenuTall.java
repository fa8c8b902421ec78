/*
 * Shows two text entries in the typeface loaded from the asset font.ttf, and each entry starts its
 * own chooser when clicked: the first starts ChoiceFrameActivity, the second
 * ChoiceFrameActivityStyle. The menu never calls finish, so it stays under the chooser it starts.
 */
package com.global.stylecollage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The app's menu, opened by the promo wall's SKIP: one entry for each thumbnail chooser.
 */
public class MenuTall extends Activity implements View.OnClickListener{

	private TextView txtStyle1, txtStyle2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_tall);

		txtStyle1 = (TextView) findViewById(R.id.txt_style1);
		txtStyle1.setOnClickListener(this);

		txtStyle2 = (TextView) findViewById(R.id.txt_style2);
		txtStyle2.setOnClickListener(this);

		// The typeface is loaded again on every create and applied to both entries, so they always
		// share one font.
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		txtStyle1.setTypeface(font);
		txtStyle2.setTypeface(font);
	}

	@Override
	public void onClick(View view) {
		// A click on any view other than the two entries matches no case and does nothing.
		switch (view.getId())
		{
		case R.id.txt_style1:

			startActivity(new Intent(this, ChoiceFrameActivity.class));
			break;

		case R.id.txt_style2:

			startActivity(new Intent(this, ChoiceFrameActivityStyle.class));
			break;
		}
	}
}
