/*
 * Hosts one main page in a main container and a stack of sub pages in a second container, and
 * routes navigation, key presses and activity results through them. push adds a sub page unless
 * the top one matches it by class and argument text. pop removes one, or finishes the activity if
 * it is the main page, and hideSubPages removes all of them. fragmentStack is created on the first
 * push and holds the sub pages in push order. pop gives focus to the new top page, or to the main
 * page once none are left. onCreate resolves the containers and must run before any navigation.
 */
package com.solsabex.framework.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.solsabex.framework.app.FragmentNavigator;
import com.solsabex.framework.app.fragment.BaseFragment;
import com.solsabex.framework.log.Log2;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.ResourceIds;

import java.util.Iterator;
import java.util.Stack;

/**
 * <pre>
 * 页面Activity。管理一个主页面和一个子页面栈，实现页面导航。
 * </pre>
 * 
 */
public abstract class NavigativeActivity extends BaseActivity
        implements FragmentNavigator {
    /**
     * Resolved by name in onCreate; the container ids are used by every fragment transaction.
     */
    private int mainContainerId;
    private int subPageContainerId;
    private int layoutId;

    /**
     * Fragment容器
     */
    private Stack fragmentStack;
    /**
     * Made visible by push, and hidden when hideSubPages runs or the last sub page is popped.
     */
    private View subPageContainer;

    /**
     * Set only by replaceMainFragment and null until then; focus, key and result handling check
     * for null.
     */
    private BaseFragment mainFragment;

    /*
     * 是否将onActivityResult转发给页面
     */
    private boolean activityResultEnabled = false;

    /**
     * 将后退堆栈和fragmentStack同步。
     */
    private void syncBackStack() {
        // Pushes add no back stack entry; any other entry is popped here, one per call, once no
        // sub pages remain.
        if ((fragmentStack == null || fragmentStack.isEmpty())
                && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * 隐藏所有子页面。
     */
    public final void hideSubPages() {
        // Calls made after finish() do nothing, so no transaction starts on a closing activity.
        if (isFinishing()) {
            return;
        }

        // The main page loses focus even when there are no sub pages to remove.
        if (mainFragment != null) {
            mainFragment.setFocused(false);
        }

        if (fragmentStack == null || fragmentStack.isEmpty()) {
            return;
        }

        // All sub pages leave in one transaction. commitAllowingStateLoss lets it run after state
        // is saved, but the change is then lost if the activity is restored.
        subPageContainer.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        Iterator iter = fragmentStack.iterator();
        BaseFragment fragment = null;
        while (iter.hasNext()) {
            fragment = (BaseFragment) iter.next();
            transaction.remove(fragment);
            fragment.setFocused(false);
        }

        transaction.commitAllowingStateLoss();
        fragmentStack.clear();

        // With the stack now empty, syncBackStack can pop one leftover back stack entry.
        if (fragmentStack == null || fragmentStack.isEmpty()) {
            subPageContainer.setVisibility(View.GONE);
            syncBackStack();
        }
    }

    @Override
    public final void push(BaseFragment fragment) {
        if (isFinishing()) {
            return;
        }

        // 优先做后退栈的同步。
        syncBackStack();

        // A push is dropped when the top page has the same class name and either both argument
        // Bundles are null or their toString texts match. For example, two pages of one class
        // built with equal argument text open only once.
        if (fragmentStack != null && fragmentStack.size() > 0) {
            BaseFragment lastFragment = (BaseFragment) fragmentStack.peek();
            boolean equaled = false;
            if (lastFragment != null && fragment != null) {
                equaled = lastFragment.getClass().getName()
                        .equals(fragment.getClass().getName());
                if (lastFragment.getArguments() != null
                        && fragment.getArguments() != null) {
                    equaled = lastFragment.getArguments().toString()
                            .equals(fragment.getArguments().toString())
                            && equaled;
                } else {
                    equaled = lastFragment.getArguments() == null
                            && fragment.getArguments() == null && equaled;
                }
            }

            // 两次参数相同的，就不需要打开了。
            if (equaled) {
                return;
            }
        }

        subPageContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // No back stack entry: a page in one would outlive pop (kept created, its onDestroy deferred).
        transaction.add(subPageContainerId, fragment);
        // The commit runs later, but the page goes into fragmentStack right away, before it is
        // attached.
        transaction.commitAllowingStateLoss();

        if (fragmentStack == null) {
            fragmentStack = new Stack();
        }

        // 原有Fragment的焦点清除。
        if (fragmentStack.size() > 0) {
            BaseFragment oldTop = (BaseFragment) fragmentStack.peek();
            oldTop.setFocused(false);
        }
        // The new page is not given focus here; only pop gives focus, to whichever page becomes
        // top.
        fragmentStack.add(fragment);
    }

    /**
     * 开启onActivityResult向页面的转发。
     */
    public final void enableActivityResult() {
        // Forwarding is off by default; super.onActivityResult runs either way.
        this.activityResultEnabled = true;
    }

    @Override
    public final void pop(BaseFragment fragment) {
        // Pages that close others in their onDestroy run this while the activity is destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Popping the main page leaves nothing to show: the activity closes.
        if (fragment == mainFragment) {
            finish();
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is removed from the FragmentManager even if it is not in fragmentStack.
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();

        if (fragmentStack != null && !fragmentStack.isEmpty()) {
            // Stack.remove drops the first equal element, and fragments compare by identity, so a
            // page below the top can be popped too.
            fragmentStack.remove(fragment);
        }

        // 页面后退，获取焦点。
        if (fragmentStack != null && fragmentStack.size() > 0) {
            BaseFragment newTop = (BaseFragment) fragmentStack.peek();
            newTop.setFocused(true);
        }

        if (fragmentStack == null || fragmentStack.isEmpty()) {
            subPageContainer.setVisibility(View.GONE);
            if (mainFragment != null) {
                mainFragment.setFocused(true);
            }
            // 同步后退栈。
            syncBackStack();
        }
    }

    /**
     * 替换当前的主页面。
     * 
     * @param mainFragment 新主页面
     */
    public final void replaceMainFragment(BaseFragment mainFragment) {
        // Only the main container changes; sub pages and fragmentStack stay as they are.
        if (isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // replace removes whatever the main container held, so the old main page is detached.
        transaction.replace(mainContainerId, mainFragment);
        transaction.commitAllowingStateLoss();
        // Updated before the commit runs, so pop and key handling see the new page at once.
        this.mainFragment = mainFragment;
    }

    /**
     * 响应后台返回的消息，使Fragment可以响应。
     * 
     * @see android.app.Activity#onActivityResult(int, int,
     *      android.content.Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the top sub page receives the result, or the main page when there are no sub pages;
        // any exception it throws is logged and swallowed.
        if (activityResultEnabled) {
            try {
                // 优先将响应消息发送给子页面。
                if (fragmentStack != null && fragmentStack.size() > 0) {
                    BaseFragment topPage = (BaseFragment) fragmentStack.peek();
                    topPage.onActivityResult(requestCode, resultCode, data);
                } else if (mainFragment != null) {
                    mainFragment.onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
                Log2.error("NavigativeActivity", e);
            }
        }
    }

    /**
     * @see com.solsabex.framework.app.activity.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*
         * 日志开启时打开StrictMode。
         */
        if (Log2.isEnabled() && Build.VERSION.SDK_INT >= 9) {
            // 检测一切可能违反的条件。
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build();

            // Set before super.onCreate; violations on this thread are only written to the log,
            // not raised.
            StrictMode.setThreadPolicy(policy);
        }

        super.onCreate(savedInstanceState);

        // The layout is looked up by the name activity_main in the app's package, and findViewById
        // later expects the sub page container inside it.
        layoutId = BaseApp.getAppContext().getResources().getIdentifier("activity_main",
                "layout", BaseApp.getAppContext().getPackageName());
        mainContainerId = ResourceIds.getId("main_container");
        subPageContainerId = ResourceIds.getId("main_subpage_container");
        setContentView(layoutId);

        // push, pop and hideSubPages change this view's visibility, so it must be found before
        // they run.
        subPageContainer = findViewById(subPageContainerId);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With sub pages open, BACK goes to the top page first and pops it if its onKeyDown
        // returns false. The key counts as handled either way, so BACK never reaches super while a
        // sub page is open.
        boolean handle = false;
        if (fragmentStack != null && !fragmentStack.isEmpty()) {
            BaseFragment fragment = (BaseFragment) fragmentStack.peek();
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                boolean canGoback = fragment.onKeyDown(keyCode, event);
                if (canGoback) {
                    handle = true;
                } else {
                    pop(fragment);
                    handle = true;
                }
            } else {
                // Other keys go only to the top sub page; the main page and super are skipped.
                handle = fragment.onKeyDown(keyCode, event);
            }
        } else {
            // With no sub pages, the main page gets the key first, and super gets it only when the
            // main page declines.
            handle = mainFragment != null
                    && mainFragment.onKeyDown(keyCode, event);

            if (!handle) {
                handle = super.onKeyDown(keyCode, event);
            }
        }

        return handle;
    }

    /**
     * BACK from code (onBackPressed) goes the same way as the BACK key, so sub pages are popped
     * through fragmentStack and not through the FragmentManager back stack.
     */
    @Override
    public void onBackPressed() {
        if (fragmentStack != null && !fragmentStack.isEmpty()) {
            // The return value is not needed: with a non-empty stack, onKeyDown always handles
            // BACK.
            onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else {
            super.onBackPressed();
        }
    }
}
