/*
 * Checks that a table taken from DatabaseManager after setDatabase can insert a row, query it
 * back, count with a raw where clause and notify observers of its content URI. The observer is
 * registered on the app's content resolver, and the main looper is idled before the change count
 * is read.
 */
package com.solsabex.framework.database;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.ContentObserver;
import android.os.Looper;

import com.cyvorio.wb.student.base.database.GrammarDatabase;
import com.cyvorio.wb.student.base.database.entity.UserItem;
import com.cyvorio.wb.student.base.database.table.UserTable;
import com.solsabex.framework.utils.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class DatabaseManagerTest {

    @Test
    public void tablesOfTheSetDatabaseStoreCountAndNotify() {
        DatabaseManager.getInstance().setDatabase(new GrammarDatabase());
        UserTable table = (UserTable) DatabaseManager.getInstance().getTable(UserTable.class);
        UserItem user = new UserItem();
        user.userId = "u1";
        user.userName = "张三";
        // insert is expected to return a positive value for the new row.
        assertTrue(table.insert(user) > 0);

        // The query binds u1 through selection args, whereas count takes a raw where clause, so
        // the value is quoted inline there.
        List rows = table.query("USERID = ?", new String[] {"u1"}, null);
        assertEquals("张三", ((UserItem) rows.get(0)).userName);
        assertEquals(1, table.count("USERID = 'u1'"));
        assertEquals(0, table.count("USERID = 'u2'"));

        final int[] changes = {0};
        // The URI is built from the table name, USER_TABLE, which notifyChanged is expected to
        // notify.
        BaseApp.getAppContext().getContentResolver().registerContentObserver(DbTable.getContentUri("USER_TABLE"), false,
                new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange) {
                        changes[0]++;
                    }
                });
        table.notifyChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes[0]);
    }
}
