/*
 * Exercises NavigativeActivity's page stack and BaseUIFragment's load cycle under Robolectric,
 * using minimal subclasses. Host gives every page a bare FragmentHolder, and Page shows an empty
 * view. LoadPage records each callback together with whether it ran on the main thread. Empty,
 * Loading and Factory hand UiViewManager views whose show methods only make them visible, so the
 * test can read UI state through visibility. Fragment transactions and posted results take effect
 * only when the main looper is idled, which idle() and waitFor do.
 */
package com.solsabex.framework.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.solsabex.framework.app.activity.NavigativeActivity;
import com.solsabex.framework.app.fragment.BaseFragment;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentHolder;
import com.solsabex.framework.app.fragment.UiViewFactory;
import com.solsabex.framework.app.fragment.UiViewManager;
import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.app.widget.TitleBar;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.ResourceIds;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class PageHostTest {

    /**
     * Every page is cast to BaseUIFragment here, so pushing a page of another kind would throw
     * ClassCastException.
     */
    public static class Host extends NavigativeActivity {
        @Override
        public FragmentHolder getPageHolder(BaseFragment page) {
            return new FragmentHolder((BaseUIFragment) page) { };
        }
    }

    public static class Page extends BaseSubFragment {
        @Override
        public View onCreateViewImpl(Bundle b) {
            return new View(getActivity());
        }
    }

    public static class LoadPage extends BaseUIFragment {
        final List<String> calls = new ArrayList<>();
        /**
         * The field is volatile because onProcess writes it on a background thread and the test
         * thread reads it afterwards.
         */
        volatile Thread worker;

        @Override
        public void onPreAction(int action, int page) {
            super.onPreAction(action, page);
            calls.add("pre" + onMain());
        }

        @Override
        public DataResult onProcess(int action, int page, Object... args) {
            worker = Thread.currentThread();
            DataResult r = new DataResult();
            try {
                // The first argument becomes the reply code. The test relies on "success" leading
                // to onGet and "failure" leading to onFail.
                r.parseJson(new JSONObject("{\"code\":\"" + args[0] + "\"}"));
            } catch (Exception e) {
                // JSONException is wrapped because onProcess declares no checked exceptions.
                throw new RuntimeException(e);
            }
            return r;
        }

        @Override
        public void onGet(int action, int page, DataResult result) {
            super.onGet(action, page, result);
            calls.add("get" + onMain());
        }

        @Override
        public void onFail(int action, int page, DataResult result) {
            super.onFail(action, page, result);
            calls.add("fail" + onMain());
        }

        /**
         * Under Robolectric the main looper runs on the test thread, so true means the callback
         * was delivered back there.
         */
        static boolean onMain() {
            return Looper.myLooper() == Looper.getMainLooper();
        }
    }

    /**
     * The message text and the click listener are dropped; only visibility changes, so isShown
     * tells whether the helper asked for the empty view.
     */
    static class Empty extends EmptyView {
        Empty(Context c) { super(c); }
        public void showMessage(String m) { setVisibility(VISIBLE); }
        public void showMessageWithAction(String m, View.OnClickListener l) { setVisibility(VISIBLE); }
        public void hide() { setVisibility(VISIBLE); }
    }

    static class Loading extends LoadingView {
        Loading(Context c) { super(c); }
        public void showLoading(String m) { setVisibility(VISIBLE); }
    }

    static class Factory implements UiViewFactory {
        public TitleBar getTitleBar(BaseUIFragment f) { return new TitleBar(f.getActivity()) { }; }
        public EmptyView getEmptyView(BaseUIFragment f) { return new Empty(f.getActivity()); }
        public LoadingView getLoadingView(BaseUIFragment f) { return new Loading(f.getActivity()); }
    }

    /**
     * Runs everything queued on the paused main looper, which is where fragment commits and posted
     * callbacks wait.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The "name" argument is what makes two Page instances different or equal for showFragment's
     * duplicate check.
     */
    private static Page page(String name) {
        Page p = new Page();
        Bundle args = new Bundle();
        args.putString("name", name);
        p.setArguments(args);
        return p;
    }

    @Test
    public void pushPopBackAndReplaceMainPage() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The container's visibility shows whether any sub page is stacked: GONE with only the
        // main page, VISIBLE once one is pushed.
        View sub = host.findViewById(ResourceIds.getId("main_subpage_container"));
        Page main = page("main");
        main.attach(host, null);
        host.replaceMainFragment(main);
        idle();
        assertTrue(main.isAdded());
        assertEquals(View.GONE, sub.getVisibility());

        Page first = page("first");
        // Each page is shown from the one below it, which is why second's parent UI fragment is
        // first.
        main.showFragment(first);
        Page second = page("second");
        // Sliding is enabled on second only; the BACK key below removes it by sliding it away.
        second.setSlidingEnabled(true);
        first.showFragment(second);
        Page dup = page("second");
        first.showFragment(dup);  // same page with the same arguments: ignored
        // None of the three shows take effect until this idle.
        idle();
        assertTrue(first.isAdded() && second.isAdded());
        assertFalse(dup.isAdded());
        assertSame(first, second.getParentUIFragment());
        assertEquals(View.VISIBLE, sub.getVisibility());

        // BACK key slides the top page away; onBackPressed pops like the key
        assertTrue(host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertFalse(second.isAdded());
        assertTrue(first.isAdded());
        // onBackPressed then pops first. With only the main page left, the container hides but the
        // activity keeps running.
        host.onBackPressed();
        idle();
        assertFalse(first.isAdded());
        assertEquals(View.GONE, sub.getVisibility());
        assertFalse(host.isFinishing());

        main.showFragment(page("third"));
        // hideSubPages drops the stacked third page, leaving the container GONE again.
        host.hideSubPages();
        idle();
        assertEquals(View.GONE, sub.getVisibility());
        Page next = page("next");
        next.attach(host, null);
        host.replaceMainFragment(next);
        idle();
        assertFalse(main.isAdded());
        assertTrue(next.isAdded());
        // BACK on the main page closes the activity
        host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // No idle is needed here, because finish marks the activity as finishing at once.
        assertTrue(host.isFinishing());
    }

    @Test
    public void loadDataRunsOnProcessOffTheUiThread() throws Exception {
        // The provider is set before the page is built, so the title bar, loading view and empty
        // view come from Factory.
        UiViewManager.getInstance().setProvider(new Factory());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        LoadPage page = new LoadPage();
        page.attach(host, null);
        host.replaceMainFragment(page);
        idle();
        assertTrue(page.getTitleBar().isShown());
        assertNotNull(page.getUIFragmentHelper());

        page.loadData(1, 0, "success");
        // onPreAction has already run on the main thread before loadData returns, and the loading
        // view is showing.
        assertEquals("[pretrue]", page.calls.toString());
        assertEquals(View.VISIBLE, page.getLoadingView().getVisibility());
        // Two entries means pre and get. Polling is needed because onProcess runs on another
        // thread and its result is posted back to the main looper.
        waitFor(page, 2);
        assertNotSame(Looper.getMainLooper().getThread(), page.worker);
        assertEquals("gettrue", page.calls.get(1));
        assertEquals(View.GONE, page.getLoadingView().getVisibility());

        // The "failure" code makes the result unavailable, so this call ends in onFail and the
        // empty view.
        page.loadDefaultData(2, "failure");
        waitFor(page, 4);
        assertEquals("failtrue", page.calls.get(3));
        assertTrue(page.getEmptyView().isShown());
    }

    /**
     * Polls up to 200 times with 10 ms sleeps, about two seconds, idling the main looper each
     * round. On timeout it returns quietly and leaves the assertions to fail.
     */
    private static void waitFor(LoadPage page, int n) throws InterruptedException {
        for (int i = 0; i < 200 && page.calls.size() < n; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
    }
}
