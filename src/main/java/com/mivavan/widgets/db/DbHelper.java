/*
 * Stores home-screen widget components, the actions attached to each one, shortcut and app
 * details, and per-action usage counts in one SQLite database. getInstance builds a single shared
 * DbHelper and calls open, which sets the mDb handle that every other method relies on, so open
 * must run before any query or write. Action rows link to a component by putting the component id
 * in their Parent column. Writes build ContentValues from the model objects, and reads map cursor
 * rows back through the getShortcutInfo, getAppInfo and mapTo helpers. Usage counters start at 0
 * and step up by one through updateActionCount, and getListAutoActions reads them back in
 * descending order.
 */
package com.mivavan.widgets.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivavan.util.PrefUtils;
import com.mivavan.widgets.R;
import com.mivavan.widgets.actions.ApplicationAction;
import com.mivavan.widgets.actions.ShortcutAction;
import com.mivavan.widgets.model.ActionInfor;
import com.mivavan.widgets.model.RWComponentInfor;

import java.util.ArrayList;

public class DbHelper {
    /**
     * Created on the first getInstance call and never reset by any code here.
     */
    private static DbHelper instance = null;
    /**
     * Set by open; checkExists, checkExistsShortcut and checkExistsApp also ask it for a handle.
     */
    private RWDatabaseHelper mDatabaseHelper;
    /**
     * Null until open runs; every method here reads or writes through it.
     */
    private SQLiteDatabase mDb;
    private Context mContext;

    public DbHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first call uses its context argument; later calls return the same already-opened
     * object whatever context they pass.
     */
    public static DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
            instance.open();
        }
        return instance;
    }

    /**
     * getWritableDatabase creates the file through onCreate on first use, or runs onUpgrade when
     * the stored version is older than RWDatabaseHelper.version.
     */
    public void open() {
        mDatabaseHelper = new RWDatabaseHelper(mContext);
        mDb = mDatabaseHelper.getWritableDatabase();
    }

    /**
     * The null guard lets the finally blocks below close a cursor without checking it first.
     */
    public void tryCloseCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Adds one component row and then one row for each action. The list must hold only ActionInfor
     * objects, because each element is cast. Each action keeps the Parent value set on its own
     * ActionInfor; this method does not set it from the component.
     */
    public void insertComponent(RWComponentInfor componentInfor,
                                ArrayList arrListActionsInfor) {
        ContentValues vals = new ContentValues();
        vals.put(Tables.ComponentInfor.ComponentId, componentInfor.getId());
        vals.put(Tables.ComponentInfor.Theme, componentInfor.getTheme());
        vals.put(Tables.ComponentInfor.ModeSelected,
                componentInfor.getModeSelected());
        vals.put(Tables.ComponentInfor.TypeWidget,
                componentInfor.getTypeWidget());
        vals.put(Tables.ComponentInfor.ComponentType,
                componentInfor.getComponentType());
        mDb.insert(Tables.ComponentInfor.TableName, null, vals);

        // An empty list adds the component with no actions.
        for (Object object : arrListActionsInfor) {
            ActionInfor actionInfor = (ActionInfor) object;
            insertActionInformation(actionInfor);
        }
    }

    /**
     * Overwrites the component row whose id matches and then replaces its whole action set. If no
     * row has that id, the update changes nothing and creates nothing, but the action rows are
     * still replaced.
     */
    public void updateComponentInfor(RWComponentInfor componentInfor,
                                     ArrayList arrListActionsInfor) {
        int componentId = componentInfor.getId();
        ContentValues vals = new ContentValues();
        vals.put(Tables.ComponentInfor.ComponentId, componentInfor.getId());
        vals.put(Tables.ComponentInfor.Theme, componentInfor.getTheme());
        vals.put(Tables.ComponentInfor.ModeSelected,
                componentInfor.getModeSelected());
        vals.put(Tables.ComponentInfor.TypeWidget,
                componentInfor.getTypeWidget());
        vals.put(Tables.ComponentInfor.ComponentType, componentInfor.getComponentType());

        // The id is passed as a bound argument, so it is compared as text converted by SQLite,
        // never spliced into the SQL.
        mDb.update(Tables.ComponentInfor.TableName, vals,
                Tables.ComponentInfor.ComponentId + " = ?",
                new String[]{String.valueOf(componentInfor.getId())});
        // Clears the old rows before inserting the new list so old and new actions don't mix. For
        // example, if component 12 had actions A and B and the new list is C with Parent 12, only
        // C remains afterwards.
        deleteActionInformation(componentId);

        for (Object object : arrListActionsInfor) {
            ActionInfor actionInfor = (ActionInfor) object;
            insertActionInformation(actionInfor);
        }
    }

    /**
     * Writes the component row alone; no action rows are added or touched.
     */
    public void insertComponentForOK(RWComponentInfor componentInfor) {
        ContentValues vals = new ContentValues();
        vals.put(Tables.ComponentInfor.ComponentId, componentInfor.getId());
        vals.put(Tables.ComponentInfor.Theme, componentInfor.getTheme());
        vals.put(Tables.ComponentInfor.ModeSelected,
                componentInfor.getModeSelected());
        vals.put(Tables.ComponentInfor.TypeWidget,
                componentInfor.getTypeWidget());
        vals.put(Tables.ComponentInfor.ComponentType, componentInfor.getComponentType());
        mDb.insert(Tables.ComponentInfor.TableName, null, vals);
    }

    /**
     * Starts a counter row at 0 for an action that has none yet.
     */
    public void insertIdActionCount(int idAction) {
        ContentValues vals = new ContentValues();
        vals.put(Tables.ActionsCount.ActionId, idAction);
        vals.put(Tables.ActionsCount.Count, 0);
        mDb.insert(Tables.ActionsCount.TableName, null, vals);
    }

    /**
     * getCountByIdAction returns -1 when no row exists, so the first call only creates the row at
     * 0. For action 5 used three times, the stored count goes 0, 1, 2.
     */
    public void updateActionCount(int idAction) {
        int count = getCountByIdAction(idAction);
        if (count == -1) {
            insertIdActionCount(idAction);
        } else {
            // The value is incremented in memory and written back; it is not an SQL increment.
            count++;
            ContentValues vals = new ContentValues();
            vals.put(Tables.ActionsCount.ActionId, idAction);
            vals.put(Tables.ActionsCount.Count, count);
            mDb.update(Tables.ActionsCount.TableName, vals,
                    Tables.ActionsCount.ActionId + " = ?",
                    new String[]{String.valueOf(idAction)});
        }
    }

    /**
     * Copies the five action fields as they are, with no duplicate check.
     * insertActionInfoItemSelected runs the checks before calling it.
     */
    public void insertActionInformation(ActionInfor actionInfor) {
        ContentValues vals = new ContentValues();
        vals.put(Tables.ActionInformation.ActionId, actionInfor.getIdAction());
        vals.put(Tables.ActionInformation.Parent, actionInfor.getParent());
        vals.put(Tables.ActionInformation.Position, actionInfor.getPosition());
        vals.put(Tables.ActionInformation.ShortcutId, actionInfor.getShortcutId());
        vals.put(Tables.ActionInformation.AppId, actionInfor.getAppId());
        mDb.insert(Tables.ActionInformation.TableName, null, vals);
    }

    /**
     * Removes every action row whose Parent equals the argument, for any action id.
     */
    public void deleteActionInformation(int parent) { // id cua widget
        mDb.delete(Tables.ActionInformation.TableName,
                Tables.ActionInformation.Parent + " = ?",
                new String[]{String.valueOf(parent)});
    }

    /**
     * True when at least one action row matches both the action id and the parent.
     */
    public boolean checkExists(int actionId, int parent) {
        boolean result = false;
        // Reassigns the shared mDb field, which every later call then uses.
        mDb = mDatabaseHelper.getReadableDatabase();
        Cursor c = mDb.query(Tables.ActionInformation.TableName,
                Tables.ActionInformation.COLUMNS, Tables.ActionInformation.ActionId
                        + " = ? and " + Tables.ActionInformation.Parent + " = ?",
                new String[]{String.valueOf(actionId),
                        String.valueOf(parent)}, null, null, null);
        try {
            // moveToFirst is false on an empty cursor, which gives the false result.
            if (c.moveToFirst()) {
                result = true;
            } else {
                result = false;
            }
        } finally {
            tryCloseCursor(c);
        }
        return result;
    }

    /**
     * Matches on shortcut id instead of action id, so one parent can hold several shortcut entries
     * that share the same action id.
     */
    public boolean checkExistsShortcut(int shortcutId, int parent) {
        boolean result = false;
        mDb = mDatabaseHelper.getReadableDatabase();
        Cursor c = mDb.query(Tables.ActionInformation.TableName,
                Tables.ActionInformation.COLUMNS, Tables.ActionInformation.ShortcutId
                        + " = ? and " + Tables.ActionInformation.Parent + " = ?",
                new String[]{String.valueOf(shortcutId),
                        String.valueOf(parent)}, null, null, null);
        try {
            if (c.moveToFirst()) {
                result = true;
            } else {
                result = false;
            }
        } finally {
            tryCloseCursor(c);
        }
        return result;
    }

    /**
     * Works like checkExistsShortcut but keyed on the app id column.
     */
    public boolean checkExistsApp(int appId, int parent) {
        boolean result = false;
        mDb = mDatabaseHelper.getReadableDatabase();
        Cursor c = mDb.query(Tables.ActionInformation.TableName,
                Tables.ActionInformation.COLUMNS, Tables.ActionInformation.AppId
                        + " = ? and " + Tables.ActionInformation.Parent + " = ?",
    		new String[]{String.valueOf(appId),
                        String.valueOf(parent)}, null, null, null);
        try {
            if (c.moveToFirst()) {
                result = true;
            } else {
                result = false;
            }
        } finally {
            tryCloseCursor(c);
        }
        return result;
    }

    /**
     * Deletes the component's action rows first, then the component row, so no action is left
     * pointing at a removed parent.
     */
    public void deleteComponentInforById(int idComponent) { // id cua widget
        deleteActionInformation(idComponent);

        mDb.delete(Tables.ComponentInfor.TableName,
                Tables.ComponentInfor.ComponentId + " = ?",
                new String[]{String.valueOf(idComponent)});
    }

    /**
     * Inserts each item that its parent does not already hold. For example, items with action 44
     * and shortcut ids 3 and 7 under parent 12 are both added, but a later item with shortcut 3
     * under parent 12 is skipped. A repeat inside the same list is also skipped, because the check
     * sees the row added earlier in the loop.
     */
    public void insertActionInfoItemSelected(ArrayList list) {
        for (Object object : list) {
            ActionInfor actionInfor = (ActionInfor) object;
        	
        	// 44 is a shortcut action, 45 an application action; both are keyed by their own id
        	if (actionInfor.getIdAction() == 44 || actionInfor.getIdAction() == 45) {
        		if (actionInfor.getIdAction() == 44) {
    	        	if (!checkExistsShortcut(actionInfor.getShortcutId(), actionInfor.getParent())) {
    	        		insertActionInformation(actionInfor);
    	        	}
            	} else {
    	        	if (!checkExistsApp(actionInfor.getAppId(), actionInfor.getParent())) {
    	        		insertActionInformation(actionInfor);
    	        	}
            	}
        	} else {
        		// All other actions count as duplicates when the parent already has the same
        		// action id.
        		if (!checkExists(actionInfor.getIdAction(),
                        actionInfor.getParent())) {
                    insertActionInformation(actionInfor);
                }	
        	}
        }
    }

    /**
     * Returns the parent's actions sorted by Position, lowest first. If mapping a row throws, the
     * error is printed and the rows mapped so far are returned.
     */
    public ArrayList getAllActionByParent(int parentId) {
        Cursor c = mDb.query(Tables.ActionInformation.TableName,
                Tables.ActionInformation.COLUMNS, Tables.ActionInformation.Parent
                        + " = ?", new String[]{String.valueOf(parentId)}, null,
                null, Tables.ActionInformation.Position + " ASC");
        ArrayList list = new ArrayList();

        try {
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        do {
                            ActionInfor actionInfor = mapToActionInfor(c);
                            if (actionInfor != null) {
                                list.add(actionInfor);
                            }
                        } while (c.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            tryCloseCursor(c);
        }
        return list;
    }

    /**
     * Returns the action ids as boxed Integers, highest count first; an empty table gives an empty
     * list. SQLite gives no fixed order among equal counts.
     */
    public ArrayList getListAutoActions() {
        ArrayList listActionTop = new ArrayList();
        Cursor c = mDb.query(Tables.ActionsCount.TableName,
                Tables.ActionsCount.COLUMNS, null, null, null, null,
                Tables.ActionsCount.Count + " DESC");
        try {
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        // The column index is looked up once because it is the same for every row.
                        int indIdAction = c
                                .getColumnIndex(Tables.ActionsCount.ActionId);
                        do {
                            int idAction = c.getInt(indIdAction);
                            listActionTop.add(idAction);
                        } while (c.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            tryCloseCursor(c);
        }
        return listActionTop;
    }

    /**
     * Returns -1 when the action has no counter row; updateActionCount depends on this value. If
     * several rows share the id, the loop keeps the count from the last one.
     */
    public int getCountByIdAction(int actionId) {
        int count = -1;
        Cursor c = mDb.query(Tables.ActionsCount.TableName,
                Tables.ActionsCount.COLUMNS, Tables.ActionsCount.ActionId + " = ?",
                new String[]{String.valueOf(actionId)}, null, null, null);
        try {
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        int indCount = c.getColumnIndex(Tables.ActionsCount.Count);
                        do {
                            count = c.getInt(indCount);
                        } while (c.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            tryCloseCursor(c);
        }
        return count;
    }

    /**
     * Lists only the component rows whose ComponentType column equals 1.
     */
    public ArrayList getAllWidget() {
        Cursor c = mDb.query(Tables.ComponentInfor.TableName,
                Tables.ComponentInfor.COLUMNS, Tables.ComponentInfor.ComponentType
                        + " = ?",
                new String[]{String.valueOf(1)}, null,
                null, null);
        ArrayList list = new ArrayList();
        try {
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        do {
                            RWComponentInfor rwComponentInfor = mapToComponentInfor(c);
                            list.add(rwComponentInfor);
                        } while (c.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            tryCloseCursor(c);
        }
        return list;
    }

    /**
     * Returns null when no row matches; if several match, the last one read wins.
     */
    public RWComponentInfor getComponentInforById(int idComponent) {
        RWComponentInfor rwComponentInfor = null;
        Cursor c = mDb.query(Tables.ComponentInfor.TableName,
                Tables.ComponentInfor.COLUMNS, Tables.ComponentInfor.ComponentId
                        + " = ?", new String[]{String.valueOf(idComponent)},
                null, null, null);
        try {
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        do {
                            rwComponentInfor = mapToComponentInfor(c);
                        } while (c.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            tryCloseCursor(c);
        }
        return rwComponentInfor;
    }

    /**
     * Joins the shortcut table to the parent's action rows on shortcut id. A shortcut referenced
     * by two action rows of the same parent appears twice. Action rows with a NULL shortcut id
     * match nothing, because NULL never equals a value in SQL.
     */
    public ArrayList getAllShortcutActionByParent(int parentId) {
        String query = "SELECT SC.* FROM " + Tables.ShortcutInfo.TableName
        		+ " AS SC" + " INNER JOIN " + Tables.ActionInformation.TableName
        		+ " AS AC" + " ON SC." + Tables.ShortcutInfo.ShortcutId + " = AC." 
        		+ Tables.ActionInformation.ShortcutId + " WHERE AC." 
        		+ Tables.ActionInformation.Parent + " = ?";
        Cursor cursor = mDb.rawQuery(
        		query,
        		new String[] { String.valueOf(parentId) });

        ArrayList result = new ArrayList();

        try {
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            // SC.* keeps the shortcut table's own column names, so getShortcutInfo
                            // can find them by name in the joined cursor.
                            ShortcutAction shortcutAction = getShortcutInfo(cursor);
                            if (shortcutAction != null) {
                                result.add(shortcutAction);
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            tryCloseCursor(cursor);
        }

        return result;
    }

    /**
     * Works like getAllShortcutActionByParent, joining the app table on app id.
     */
    public ArrayList getAllApplicationByParent(int parentId) {
        String query = "SELECT SC.* FROM " + Tables.AppInfo.TableName
        		+ " AS SC" + " INNER JOIN " + Tables.ActionInformation.TableName
        		+ " AS AC" + " ON SC." + Tables.AppInfo.AppId + " = AC." 
        		+ Tables.ActionInformation.AppId + " WHERE AC." 
        		+ Tables.ActionInformation.Parent + " = ?";
        Cursor cursor = mDb.rawQuery(
        		query,
        		new String[] { String.valueOf(parentId) });

        ArrayList result = new ArrayList();

        try {
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            ApplicationAction applicationAction = getAppInfo(cursor);
                            if (applicationAction != null) {
                                result.add(applicationAction);
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            tryCloseCursor(cursor);
        }

        return result;
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, or -1 if the insert fails. No ShortcutId
     * value is supplied here.
     */
    public long insertShortcutInfo(ShortcutAction shortcutAction) {
        ContentValues cv = new ContentValues();
        cv.put(Tables.ShortcutInfo.ShortcutName, shortcutAction.getShortcutName());
        cv.put(Tables.ShortcutInfo.ShortcutIcon, shortcutAction.getShortcutIcon());
        cv.put(Tables.ShortcutInfo.ShortcutIntent, shortcutAction.getShortcutIntent());

        return mDb.insert(Tables.ShortcutInfo.TableName, null, cv);
    }

    /**
     * Returns the new row id, or -1 on failure, just as insertShortcutInfo does. No AppId value is
     * supplied here.
     */
    public long insertAppInfo(ApplicationAction appAction) {
        ContentValues cv = new ContentValues();
        cv.put(Tables.AppInfo.AppName, appAction.getmAppName());
        cv.put(Tables.AppInfo.AppPackage, appAction.getPackageName());

        return mDb.insert(Tables.AppInfo.TableName, null, cv);
    }

    /**
     * Reads the cursor's current row by column name and does not move the cursor. A missing column
     * gives index -1; reading it throws, and the callers' catch blocks then stop the loop.
     */
    public ShortcutAction getShortcutInfo(Cursor cursor) {
    	ShortcutAction shortcutInfo = new ShortcutAction();

        int shortcutIdIndex = cursor.getColumnIndex(Tables.ShortcutInfo.ShortcutId);
        int shortcutNameIndex = cursor.getColumnIndex(Tables.ShortcutInfo.ShortcutName);
        int shortcutIconIndex = cursor.getColumnIndex(Tables.ShortcutInfo.ShortcutIcon);
        int shortcutIntentIndex = cursor.getColumnIndex(Tables.ShortcutInfo.ShortcutIntent);

        int shortcutId = cursor.getInt(shortcutIdIndex);
        String shortcutName = cursor.getString(shortcutNameIndex);
        String shortcutIcon = cursor.getString(shortcutIconIndex);
        String shortcutIntent = cursor.getString(shortcutIntentIndex);

        shortcutInfo.setShortcutId(shortcutId);
        shortcutInfo.setShortcutName(shortcutName);
        shortcutInfo.setShortcutIcon(shortcutIcon);
        shortcutInfo.setShortcutIntent(shortcutIntent);

        return shortcutInfo;
    }

    /**
     * Takes a long id so it accepts the value that insertShortcutInfo returns. Returns null when
     * no row matches.
     */
    public ShortcutAction getShortcutInfoById(long shortcutId) {
    	ShortcutAction shortcutInfo = null;
    	
        Cursor c = mDb.query(Tables.ShortcutInfo.TableName,
                Tables.ShortcutInfo.COLUMNS, Tables.ShortcutInfo.ShortcutId
                        + " = ?", new String[]{String.valueOf(shortcutId)},
                null, null, null);
        try {
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        do {
                        	shortcutInfo = getShortcutInfo(c);
                        } while (c.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            tryCloseCursor(c);
        }
        return shortcutInfo;
    }

    /**
     * Returns null when no app row has this id.
     */
    public ApplicationAction getAppInfoById(int appId) {
    	ApplicationAction appInfo = null;

        Cursor c = mDb.query(Tables.AppInfo.TableName,
                Tables.AppInfo.COLUMNS, Tables.AppInfo.AppId
                        + " = ?", new String[]{String.valueOf(appId)},
                null, null, null);
        try {
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        do {
                        	appInfo = getAppInfo(c);
                        } while (c.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            tryCloseCursor(c);
        }
        return appInfo;
    }

    /**
     * Maps the current row into a new ApplicationAction and leaves the cursor where it is.
     */
    public ApplicationAction getAppInfo(Cursor cursor) {
    	ApplicationAction appInfo = new ApplicationAction();

        int appIdIndex = cursor.getColumnIndex(Tables.AppInfo.AppId);
        int appNameIndex = cursor.getColumnIndex(Tables.AppInfo.AppName);
        int appPackageIndex = cursor.getColumnIndex(Tables.AppInfo.AppPackage);

        int appId = cursor.getInt(appIdIndex);
        String appName = cursor.getString(appNameIndex);
        String appPackage = cursor.getString(appPackageIndex);

        appInfo.setmAppId(appId);
        appInfo.setmAppName(appName);
        appInfo.setPackageName(appPackage);

        return appInfo;
    }

    /**
     * Rebuilds a component from its five integer columns on the current row.
     */
    public RWComponentInfor mapToComponentInfor(Cursor cursor) {
        RWComponentInfor rwComponentInfor = new RWComponentInfor();

        int idIndex = cursor.getColumnIndex(Tables.ComponentInfor.ComponentId);
        int themeIndex = cursor.getColumnIndex(Tables.ComponentInfor.Theme);
        int modeSelectedIndex = cursor
                .getColumnIndex(Tables.ComponentInfor.ModeSelected);
        int typeWidgetIndex = cursor.getColumnIndex(Tables.ComponentInfor.TypeWidget);
        int componentTypeIndex = cursor.getColumnIndex(Tables.ComponentInfor.ComponentType);

        int idComponent = cursor.getInt(idIndex);
        int themeNumber = cursor.getInt(themeIndex);
        int selectedNumber = cursor.getInt(modeSelectedIndex);
        int typeWidgetNumber = cursor.getInt(typeWidgetIndex);
        int componentTypeNumber = cursor.getInt(componentTypeIndex);

        rwComponentInfor.setId(idComponent);
        rwComponentInfor.setTheme(themeNumber);
        rwComponentInfor.setModeSelected(selectedNumber);
        rwComponentInfor.setTypeWidget(typeWidgetNumber);
        rwComponentInfor.setComponentType(componentTypeNumber);

        return rwComponentInfor;
    }

    /**
     * Always builds a new ActionInfor from the current row's five integer columns.
     */
    public ActionInfor mapToActionInfor(Cursor cursor) {
        ActionInfor actionInfor = new ActionInfor();
        int actionIdIndex = cursor.getColumnIndex(Tables.ActionInformation.ActionId);
        int parentIndex = cursor.getColumnIndex(Tables.ActionInformation.Parent);
        int positionIndex = cursor.getColumnIndex(Tables.ActionInformation.Position);
        int shortcutIdIndex = cursor.getColumnIndex(Tables.ActionInformation.ShortcutId);
        int appIdIndex = cursor.getColumnIndex(Tables.ActionInformation.AppId);
        
        int actionIdNumber = cursor.getInt(actionIdIndex);
        int parentNumber = cursor.getInt(parentIndex);
        int positionNumber = cursor.getInt(positionIndex);
        int shortcutIdNumber = cursor.getInt(shortcutIdIndex);
        int appIdNumber = cursor.getInt(appIdIndex);
        
        actionInfor.setIdAction(actionIdNumber);
        actionInfor.setParent(parentNumber);
        actionInfor.setPosition(positionNumber);
        actionInfor.setShortcutId(shortcutIdNumber);
        actionInfor.setAppId(appIdNumber);
        return actionInfor;
    }

    /**
     * Opens the database file named here and creates or upgrades its tables to the schema that
     * matches version.
     */
    public static class RWDatabaseHelper extends SQLiteOpenHelper {

    	/**
    	 * Raising this value makes the next open call onUpgrade with the stored old version.
    	 */
    	public static int version = 7;
    	private Context mContext;
    	
    	public RWDatabaseHelper(Context context) {
    		super(context, "rootwidget.db", null, version);
    		mContext = context;
    	}
    	
    	/**
    	 * Runs only when the database file does not exist yet, and creates all five tables in
    	 * their current shape.
    	 */
    	@Override
    	public void onCreate(SQLiteDatabase db) {
    		Tables.ComponentInfor.setup(db);
    		Tables.ShortcutInfo.setup(db);
    		Tables.AppInfo.setup(db);
    		Tables.ActionInformation.setup(db);
    		Tables.ActionsCount.setup(db);
    	}

    	/**
    	 * The steps add up, each guarded by its own version check. Coming from version 5, both
    	 * blocks run; coming from version 6, only the preference is set. A fresh install never
    	 * comes here, so that preference is not set through this path.
    	 */
    	@Override
    	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    		if (oldVersion < 7) {
    			// Sets the boolean preference behind R.string.key_pre_iap through PrefUtils for
    			// any install older than version 7.
    			PrefUtils.setBoolean(mContext, R.string.key_pre_iap, true);
    		}
    		
    		// Brings an older schema forward by creating the shortcut and app tables and adding
    		// the two link columns to the action table. Any error is swallowed, so a failing
    		// statement, such as adding a column that already exists, skips the remaining
    		// statements in this block without stopping the upgrade.
    		if (oldVersion < 6) {
    			try {
    				Tables.ShortcutInfo.setup(db);
    				Tables.AppInfo.setup(db);
    				db.execSQL("ALTER TABLE " + Tables.ActionInformation.TableName + " ADD COLUMN "
    	        			+ Tables.ActionInformation.ShortcutId + " INTEGER");
    	        	db.execSQL("ALTER TABLE " + Tables.ActionInformation.TableName + " ADD COLUMN "
    	        			+ Tables.ActionInformation.AppId + " INTEGER");
    	        } catch (Throwable t) {
    			}
    		}
        }

    }

}
