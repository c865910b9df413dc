/*
 * Keeps the current user in memory and backs it with UserTable. login and logout each start a new
 * Thread running LoginRequestRunnable or LogoutRunnable, which set or clear currentUser and fire
 * the notifier. isLoggedIn and getCurrentUser fill the cache from the database on first use.
 */
package com.cyvorio.wb.student.modules.login.service;

import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.database.DbTable;
import com.cyvorio.wb.student.base.database.entity.UserItem;
import com.cyvorio.wb.student.base.database.table.UserTable;

import java.util.List;

public final class LoginServiceImpl implements LoginService {
    /**
     * Package-visible so the request runnables can set and clear it directly. Null means the user
     * is not cached yet or has logged out.
     */
    UserItem currentUser;
    private LoginStateNotifier listeners = new LoginStateNotifier();
    private LoginUtils loginUtils = new LoginUtils();

    public final void logout(LogoutListener listener) {
        (new Thread(new LogoutRunnable(this, listener))).start();
    }

    public final void login(String mobile, String password, LoginListener listener) {
        (new Thread(new LoginRequestRunnable(this, listener, mobile, password))).start();
    }

    public final boolean isLoggedIn() {
        // Called for its side effect of loading the cached user from the database before the null
        // check.
        this.getCurrentUser();
        return this.currentUser != null;
    }

    public final UserItem getCurrentUser() {
        if(this.currentUser != null) {
            return this.currentUser;
        } else {
            DbTable table;
            if((table = (UserTable) DatabaseManager.getInstance().getTable(UserTable.class)) != null) {
                List users;
                // Takes the first row of an unfiltered query. With no table or no rows it returns
                // null and leaves the cache empty, so the next call queries again.
                if((users = table.query((String)null, (String[])null, (String)null)) != null && users.size() > 0) {
                    UserItem userItem;
                    this.currentUser = (userItem = (UserItem)users.get(0));
                    return userItem;
                }
            }

            return null;
        }
    }

    public final LoginStateNotifier getListeners() {
        return this.listeners;
    }
}
