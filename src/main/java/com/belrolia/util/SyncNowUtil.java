/*
 * Requests an immediate manual sync for every account on the device. initializeAuthorities builds,
 * once per process, a cache from account type to the sync authorities registered for it. syncAll
 * then walks the accounts and requests a sync for each authority matched to the account's type.
 */
package com.belrolia.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncAdapterType;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SyncNowUtil {

    /**
     * Maps account type to an ArrayList of authority strings. It is built on first use and never
     * rebuilt, so adapters registered later are not seen while the process lives.
     */
    private static HashMap AUTHORITYMAP = null;

    /**
     * Maps account type to its AuthenticatorDescription and is filled once, alongside
     * AUTHORITYMAP.
     */
    private static HashMap mTypeToAuthDescription = null;

    private static void initializeAuthorities(Context context) {
        if (AUTHORITYMAP == null) {
            AUTHORITYMAP = new HashMap();
            SyncAdapterType[] syncAdapters = ContentResolver.getSyncAdapterTypes();
            if (syncAdapters != null) {
                for (SyncAdapterType sync : syncAdapters) {
                    ArrayList list;
                    // Adapters that share an account type are grouped. For example, two adapters
                    // for one type give that type a list of two authorities.
                    if (AUTHORITYMAP.containsKey(sync.accountType)) {
                        list = (ArrayList) AUTHORITYMAP.get(sync.accountType);
                    } else {
                        list = new ArrayList();
                        AUTHORITYMAP.put(sync.accountType, list);
                    }
                    list.add(sync.authority);
                }
            }
        }

        if (mTypeToAuthDescription == null) {
            mTypeToAuthDescription = new HashMap();
            AuthenticatorDescription[] authDescs = AccountManager.get(context).getAuthenticatorTypes();
            for (int i = 0; i < authDescs.length; i++) {
                mTypeToAuthDescription.put(authDescs[i].type, authDescs[i]);
            }
        }
    }

    /**
     * Thực hiện đồng bộ dữ liệu bấm tay
     *
     * @param context
     */
    public static void syncAll(Context context) {
        initializeAuthorities(context);
        Account[] accounts = AccountManager.get(context).getAccounts();
        if (accounts != null) {
            for (Account account : accounts) {
                // Accounts whose type has no registered sync adapter get null here and are
                // skipped.
                ArrayList list = (ArrayList) AUTHORITYMAP.get(account.type);
                if (list != null) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        String authority = (String) iterator.next();
                        Bundle bundle = new Bundle();
                        // Each request is flagged as manual, so it is treated as started by the
                        // user rather than scheduled.
                        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                        ContentResolver.requestSync(account, authority, bundle);
                    }
                }

            }
        }
    }

}
