/*
 * Shows every installed activity that can create a shortcut and lets the user pick one. The pick
 * launches that activity for a result. A RESULT_OK reply is turned into a stored shortcut: its
 * name, an icon key and the intent URI go through DbHelper. An action record then links the
 * shortcut to the widget at the next position. Finally a broadcast is sent and the screen closes.
 */
package com.mivavan.widgets.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivavan.widgets.R;
import com.mivavan.widgets.util.MyUtil;
import com.mivavan.widgets.actions.ShortcutAction;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.ActionInfor;
import com.mivavan.widgets.model.ShortcutItem;
import com.b.a.a.g;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class ShortcutsListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	
	ListView lvShortcut;
	PackageManager mPkgMgr;
	ArrayList shortcutActions;
	ShortcutAdapter mAdapter=null;

	private int mAppWidgetId=0 ;
	private DbHelper mDbHelper;
	
	//the fields for getting main data
	private int mValueType = 41;
	private int mCallFrom =222;
	private int mMode = 1;
	private int mModeSelected =1;
	private int mNumberElem = 0;
	private LoadShortcuts mTask;


    /**
     * If there are no extras, the defaults are kept. If only some keys are missing, Bundle.getInt
     * gives 0 for each missing key.
     */
    private void getDataFromIntent(){
	Bundle extras = getIntent().getExtras();
	if(extras!=null){

		mNumberElem = extras.getInt("list_size");
		mCallFrom = extras.getInt("_key_from");
		mAppWidgetId = extras.getInt("_key_widget_id");
		mMode = extras.getInt("_key_action_mode");
	}
      }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK){
			// A random key ties the stored icon to the shortcut row. The same string is given to
			// imageFileManager and saved as the shortcut icon.
			String id = UUID.randomUUID().toString();
			String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
			Bitmap icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
			
			Intent shortcutIntent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
			
			// Turning the intent into a URI string lets it be stored as text in the database.
			String uri =shortcutIntent.toUri(0);
			
			g imageFileManager =g.a(this.getApplicationContext());
			
			// If the reply has no bitmap, the icon of the activity the shortcut intent resolves to
			// is used. If that lookup fails, no image is kept, but the shortcut is still stored
			// with the key.
			if(icon==null){
				try {
					Bitmap bmap = MyUtil.toBitmap(mPkgMgr.getActivityIcon(shortcutIntent));
					try {
						imageFileManager.a(id, bmap);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

			}else{
				try {
					imageFileManager.a(id, icon);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			ShortcutAction shortcut = new ShortcutAction();
			
			shortcut.setShortcutName(name);
			shortcut.setShortcutIcon(id);
			
			shortcut.setShortcutIntent(uri);
			long shortcutId =mDbHelper.insertShortcutInfo(shortcut);
			// The action record and the broadcast happen only when the insert returns a positive
			// id.
			if(shortcutId >0){
				shortcut.setShortcutId((int)shortcutId);
				
				//insert action information
				ActionInfor actionInfor = new ActionInfor();
				actionInfor.setIdAction(44);
				actionInfor.setParent(mAppWidgetId);
				// The count is raised before use, so with list_size 3 the new action gets position
				// 4.
				++mNumberElem;
				actionInfor.setPosition(mNumberElem);
				
				actionInfor.setShortcutId((int)shortcutId);
				
				mDbHelper.insertActionInformation(actionInfor);
				
				Intent intent = new Intent("_action_add_shortcut");
				sendBroadcast(intent);
			}
			// Any RESULT_OK reply closes the screen, whether or not the insert worked. Other
			// result codes keep the list open.
			finish();
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shortcuts_list);

		
		mPkgMgr = getPackageManager();
		
		mDbHelper = DbHelper.getInstance(this);
		
		lvShortcut = (ListView) findViewById(R.id.lvShortcut);
		lvShortcut.setDividerHeight(1);
		lvShortcut.setSmoothScrollbarEnabled(true);
		lvShortcut.setFastScrollEnabled(true);
		lvShortcut.setOnItemClickListener(this);
		
		// The load runs on the thread pool and does not use the intent fields read just after.
		mTask = new LoadShortcuts(this);
		mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	
		getDataFromIntent();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		try{
			// The interrupt flag matters because LoadShortcuts checks isCancelled for each
			// provider.
			mTask.cancel(true);
		}catch(Throwable e){
			
		}
		
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ShortcutItem si = (ShortcutItem)parent.getItemAtPosition(position);
		
		// The stored package and activity class name point the create-shortcut intent at exactly
		// the chosen provider.
		ComponentName cn = new ComponentName(si.getPackageName(), si.getmShortcutName());
		Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
		
		intent.setComponent(cn);
		
		startActivityForResult(intent, 101);
	}

	
}
