/*
 * Base for the app's screens: shows the support action bar with a back-arrow up button, and
 * finishes the activity when it is tapped, passing other menu items to the parent.
 */
package com.mivavan.widgets.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.mivavan.widgets.CONST;
import com.mivavan.widgets.R;

public class BaseActivity extends com.mivavan.about.ui.BaseActivity
	implements CONST {
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().show();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_arrow_back);
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
		
	}
}
