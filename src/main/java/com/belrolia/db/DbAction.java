/*
 * Stores widget actions and folders in the SQLite file actionwidget.db and maps rows back to
 * SettingToggleAction objects. One shared DbAction, made by getInstance, opens the database
 * through DatabaseHelper. On first creation the helper builds the tables, adds folders 1 and 2 and
 * seeds both with actions; on upgrade it adds actions that later versions need. The static insert
 * helpers take the SQLiteDatabase as an argument so the helper can call them before any DbAction
 * exists, while instance methods use the opened mDb.
 */
package com.belrolia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrolia.librarywidget.R;
import com.belrolia.model.ActionFactory;
import com.belrolia.model.ActionFactoryHelper;
import com.belrolia.model.FolderModel;
import com.belrolia.model.SettingToggleAction;

import java.util.ArrayList;
import java.util.List;

public class DbAction {
	public static DbAction Instance;
	private Context mContext;
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;
	/**
	 * Raising this makes DatabaseHelper.onUpgrade run for existing databases with their old
	 * version.
	 */
	public static int version = 4;

	private DbAction(Context context) {
		mContext = context;
	}

	/** Returns true when no row exists yet for this action in this folder. */
	public static boolean checkIsActionIsExists(SQLiteDatabase db, int idAction, int idfolder) {
		Cursor cur = getCursorWidgetActionByIdAction(db, idAction, idfolder);

		boolean isAvailable = cur.getCount() > 0 ? false : true;
		cur.close();
		return isAvailable;
	}

	/**
	 * Matches rows on both action id and folder id; the caller closes the cursor.
	 */
	public static Cursor getCursorWidgetActionByIdAction(SQLiteDatabase db, int idAction, int idfolder) {
		Cursor cur = db.query(Tables.ActionWidget.TableName, Tables.ActionWidget.COLUMNS, Tables.ActionWidget.IDAction
				+ "= ? AND " + Tables.ActionWidget.IdFolder + "= ?", new String[] { String.valueOf(idAction),
				String.valueOf(idfolder) }, null, null, null);
		return cur;
	}

	/**
	 * Only the first call's context is kept and used to open the database; later calls ignore
	 * their argument.
	 */
	public static DbAction getInstance(Context context) {
		if (Instance == null) {
			Instance = new DbAction(context);
			Instance.open();
		}
		return Instance;
	}

	public static void initFolderTable(SQLiteDatabase db, Context context) {
		// Folder 1 gets the default widget theme and folder 2 the default notification theme, both
		// read from integer resources.
		insertFolder2(new FolderModel(1, context.getResources().getInteger(R.integer.theme_default_widget)), db);
		insertFolder2(new FolderModel(2, context.getResources().getInteger(R.integer.theme_default_notification)), db);
	}

	/**
	 * Seeds action ids 1 to 12 for the folder. insertWidgetAction2 skips ids that are unsupported
	 * or already present, so repeating this for a folder adds no duplicates.
	 */
	public static void inserDefaultAction(Context context, SQLiteDatabase db, int idFolder) {
		insertWidgetAction2(context, new SettingToggleAction(1, 0, idFolder, 6), db);
		insertWidgetAction2(context, new SettingToggleAction(2, 0, idFolder, 5), db);
		insertWidgetAction2(context, new SettingToggleAction(3, 0, idFolder, 4), db);
		insertWidgetAction2(context, new SettingToggleAction(4, 0, idFolder, 3), db);
		insertWidgetAction2(context, new SettingToggleAction(5, 0, idFolder, 2), db);
		insertWidgetAction2(context, new SettingToggleAction(6, 0, idFolder, 1), db);
		insertWidgetAction2(context, new SettingToggleAction(7, 0, idFolder, 0), db);
		insertWidgetAction2(context, new SettingToggleAction(8, 0, idFolder, 0), db);
		insertWidgetAction2(context, new SettingToggleAction(9, 0, idFolder, 0), db);
		insertWidgetAction2(context, new SettingToggleAction(10, 0, idFolder, 0), db);
		insertWidgetAction2(context, new SettingToggleAction(11, 0, idFolder, 0), db);
		insertWidgetAction2(context, new SettingToggleAction(12, 0, idFolder, 0), db);
	}

	public static void insertFolder2(FolderModel folderModel, SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		cv.put(Tables.FolderTable.IdFolder, folderModel.getmIDFolder());
		cv.put(Tables.FolderTable.ThemeCurrent, folderModel.getmThemeCurrent());
		// Unlike action inserts, this has no existence check; SQLiteDatabase.insert returns -1
		// instead of throwing when the row is rejected.
		db.insert(Tables.FolderTable.TableName, null, cv);

	}

	public static void insertWidgetAction2(Context context, SettingToggleAction action, SQLiteDatabase db) {
		// isSupported is checked first, so an unsupported action never costs the lookup query.
		if (action.isSupported(context) && checkIsActionIsExists(db, action.getIdAction(), action.getIdFolder())) {
			ContentValues cv = new ContentValues();
			cv.put(Tables.ActionWidget.IDAction, action.getIdAction());
			cv.put(Tables.ActionWidget.LastToggle, action.getLast_toogle());
			cv.put(Tables.ActionWidget.Pin, action.getPin());
			cv.put(Tables.ActionWidget.IdFolder, action.getIdFolder());
			db.insert(Tables.ActionWidget.TableName, null, cv);
		}

	}

	/**
	 * Returns the folder's actions whose pin column equals the given value, minus unsupported or
	 * unknown ones.
	 */
	public List getActionsWithPin(Context context, int idfolder, int pin) {
		Cursor cur = getCursorActionsWithPin(idfolder, pin);
		List listAction = mapFromCursor(context, cur);
		cur.close();
		return listAction;
	}

	/**
	 * The returned cursor stays open; the caller must close it.
	 */
	public Cursor getAllCursorrActionByFolderId(int idfolder) {
		Cursor cur = mDb.query(Tables.ActionWidget.TableName, Tables.ActionWidget.COLUMNS, Tables.ActionWidget.IdFolder
				+ "= ?", new String[] { String.valueOf(idfolder) }, null, null, null);
		return cur;

	}

	public List getAllSettingActionByFolderId(Context context, int idfolder) {
		Cursor cur = getAllCursorrActionByFolderId(idfolder);
		List listAction = mapFromCursor(context, cur);
		cur.close();
		return listAction;

	}

	public Cursor getCursorActionsWithPin(int idfolder, int pin) {
		Cursor cur = mDb.query(Tables.ActionWidget.TableName, Tables.ActionWidget.COLUMNS, Tables.ActionWidget.IdFolder
				+ "= ? AND " + Tables.ActionWidget.Pin + "= ?", new String[] { String.valueOf(idfolder),
				String.valueOf(pin) }, null, null, null);
		return cur;
	}

	public int getKeyThemeCurrent(int idfolder) {
		Cursor cur = mDb.query(Tables.FolderTable.TableName, Tables.FolderTable.COLUMNS, Tables.FolderTable.IdFolder
				+ "= ?", new String[] { String.valueOf(idfolder) }, null, null, null);
		int theme_current;
		// With no row for the folder the result is -1; for example, getKeyThemeCurrent(3) returns
		// -1 after a fresh onCreate, which adds only folders 1 and 2.
		if (cur.getCount() <= 0) {
			theme_current = -1;
		} else {
			cur.moveToNext();
			// Reads the second column of the first matching row.
			theme_current = cur.getInt(1);
		}

		cur.close();
		return theme_current;
	}

	public List mapFromCursor(Context context, Cursor cursor) {
		List listAction = new ArrayList();

		if (cursor.getCount() > 0) {
			// The factory is built from the stored mContext, while isSupported below uses the
			// context argument.
			ActionFactory factory = ActionFactoryHelper.get(mContext);
			while (cursor.moveToNext()) {
				// Columns are read by position: 0 is the action id, 1 the last toggle time, 2 the
				// pin and 3 the folder id.
				SettingToggleAction action = factory.create(cursor.getInt(0));
				// Ids the factory does not know give null and are skipped, as are actions the
				// device does not support.
				if (action != null) {
					action.setLast_toogle(cursor.getLong(1));
					action.setPin(cursor.getInt(2));
					action.setIdFolder(cursor.getInt(3));

					if (action.isSupported(context)) {
						listAction.add(action);
					}
				}
			}
		}
		return listAction;
	}

	public void open() {
		mDbHelper = new DatabaseHelper(mContext);
		// Opening the writable database is what triggers DatabaseHelper.onCreate or onUpgrade when
		// needed.
		mDb = mDbHelper.getWritableDatabase();
	}

	public void updateLastToggleAction(SettingToggleAction action) {
		ContentValues values = new ContentValues();
		// The stored time is the current clock, not the action's own last-toggle value, and the
		// passed action object is not changed.
		values.put(Tables.ActionWidget.LastToggle, System.currentTimeMillis());
		mDb.update(Tables.ActionWidget.TableName, values, Tables.ActionWidget.IDAction + "= ? AND "
				+ Tables.ActionWidget.IdFolder + "= ?",
				new String[] { String.valueOf(action.getIdAction()), String.valueOf(action.getIdFolder()) });
	}

	public void updatePinAction(SettingToggleAction action) {
		ContentValues values = new ContentValues();
		values.put(Tables.ActionWidget.Pin, action.getPin());
		// Writes the action's in-memory pin to its row; if no row matches the action and folder,
		// nothing changes.
		mDb.update(Tables.ActionWidget.TableName, values, Tables.ActionWidget.IDAction + "= ? AND "
				+ Tables.ActionWidget.IdFolder + "= ?",
				new String[] { String.valueOf(action.getIdAction()), String.valueOf(action.getIdFolder()) });

	}

	public void updateTableFolder(FolderModel folderModel) {
		ContentValues values = new ContentValues();
		values.put(Tables.FolderTable.ThemeCurrent, folderModel.getmThemeCurrent());
		mDb.update(Tables.FolderTable.TableName, values, Tables.FolderTable.IdFolder + "= ?",
				new String[] { String.valueOf(folderModel.getmIDFolder()) });
	}

	public static class DatabaseHelper extends SQLiteOpenHelper {
		Context mContext;
		
		public DatabaseHelper(Context context) {
			super(context, "actionwidget.db", null, DbAction.version);
			mContext = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Tables are created before any inserts, since the existence check queries
			// ActionWidget.
			Tables.ActionWidget.setup(db);
			Tables.FolderTable.setup(db);
			DbAction.initFolderTable(db, mContext);
			DbAction.inserDefaultAction(mContext, db, 1);
			DbAction.inserDefaultAction(mContext, db, 2);
			// action for widget
			SettingToggleAction action0 = new SettingToggleAction(14, 0, 1, 0);
			DbAction.insertWidgetAction2(mContext, action0, db);
			// action for notification
			SettingToggleAction action1 = new SettingToggleAction(14, 0,2, 0);
			DbAction.insertWidgetAction2(mContext, action1, db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The version checks have no else, so they accumulate: an old version 1 runs all three
			// blocks, while version 3 runs only the last. In the version 1 case, action 12 from
			// the second block is skipped because the first block already inserted it.
			if (oldVersion <= 1) {
				DbAction.inserDefaultAction(mContext, db, 1);
				DbAction.inserDefaultAction(mContext, db, 2);
			}

			if (oldVersion <= 2) {
				SettingToggleAction action0 = new SettingToggleAction(12, 0, 1, 0);
				DbAction.insertWidgetAction2(mContext, action0, db);
				SettingToggleAction action1 = new SettingToggleAction(12, 0,2, 0);
				DbAction.insertWidgetAction2(mContext, action1, db);
			}
			if (oldVersion <= 3) {
				// action for widget
				SettingToggleAction action0 = new SettingToggleAction(14, 0, 1, 0);
				DbAction.insertWidgetAction2(mContext, action0, db);
				// action for notification
				SettingToggleAction action1 = new SettingToggleAction(14, 0,2, 0);
				DbAction.insertWidgetAction2(mContext, action1, db);
			}
		}

	}
}
