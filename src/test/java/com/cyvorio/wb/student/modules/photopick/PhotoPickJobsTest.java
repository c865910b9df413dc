/*
 * Drives the photo picker through the app's real screens against the test's fake server and media
 * store, covering single-image avatar clipping and multi-image chat sending. Each test seeds
 * images with MediaImages before the picker opens. openAvatarPicker gets from login to a filled
 * grid, and clipAndConfirm carries on from a chosen image to the point where the server user has a
 * head photo. So a test calls the first, clicks a grid cell, then calls the second. Results are
 * checked in the server store's files and users, or in the chat conversation.
 */
package com.cyvorio.wb.student.modules.photopick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.AppTestCase;
import com.cyvorio.wb.student.modules.dowork.imagepicker.ImagePagerFragment;
import com.cyvorio.wb.student.modules.dowork.imagepicker.MultiImagesPickerFragment;
import com.cyvorio.wb.student.modules.message.EMChatFragment;
import com.cyvorio.wb.student.modules.profile.FaqFragment;
import com.cyvorio.wb.student.modules.profile.SettingFragment;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.app.fragment.BaseUIFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

public class PhotoPickJobsTest extends AppTestCase {

    /** Profile tab -> settings -> avatar row: the picker in single (clip) mode. */
    private PhotoPickFragment openAvatarPicker() throws Exception {
        // Every path starts from a fresh login, so the picker is always reached through the
        // profile tab and settings rather than opened directly.
        login("13800000001", "123456");
        click(top().getView(), R.id.main_tab_profile);
        click(top().getView(), R.id.profile_setting);
        click(waitForPage(SettingFragment.class).getView(), R.id.setting_headicon_panel);
        PhotoPickFragment pick = waitForPage(PhotoPickFragment.class);
        final GridView grid = find(pick.getView(), GridView.class);
        // More than one cell is required because the grid's first cell is the camera tile, so a
        // count of 1 means no seeded image has been listed yet.
        waitFor("images", new Callable<Boolean>() {
            public Boolean call() { return grid.getAdapter() != null && grid.getAdapter().getCount() > 1; }
        });
        return pick;
    }

    /**
     * Must be called after a grid image is clicked: it expects the clip page to be next and
     * finishes only when the user record holds a head photo.
     */
    private void clipAndConfirm() throws Exception {
        PhotoPickClipFragment clip = waitForPage(PhotoPickClipFragment.class);
        View crop = find(clip.getView(), com.cyvorio.wb.student.widgets.CropImageView.class);
        // The bitmap takes the crop view's laid-out width and height, so the view must already
        // have a non-zero size; Bitmap.createBitmap throws IllegalArgumentException for a zero
        // dimension.
        crop.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(crop.getWidth(), crop.getHeight(), android.graphics.Bitmap.Config.ARGB_8888))); // the frame the user sees
        click(clip.getView(), R.id.title_bar_rightView);
        waitFor("avatar saved", new Callable<Boolean>() {
            // Only the first user in the store is checked, and optString yields an empty string
            // when headPhoto is missing, so the condition stays false until an upload has set it.
            public Boolean call() { return !server.store.users.get(0).optString("headPhoto").isEmpty(); }
        });
    }

    @Test
    public void avatarPicksOnePhotoClipsItAndUploadsIt() throws Exception {
        // The file count is taken before anything happens, so the later check proves exactly one
        // new upload instead of relying on an empty store.
        int seeded = server.store.files.size();
        MediaImages.install();
        MediaImages.add(RuntimeEnvironment.getApplication(), "Camera", "a", 100);
        GridView grid = find(openAvatarPicker().getView(), GridView.class);
        assertEquals(2, grid.getCount()); // the camera tile, then the image
        // Position 1 is the single seeded image, since position 0 holds the camera tile.
        grid.performItemClick(null, 1, 1);
        clipAndConfirm();
        assertEquals(seeded + 1, server.store.files.size());
        waitForPage(SettingFragment.class);
    }

    @Test
    public void changingTheFolderShowsOnlyItsImages() throws Exception {
        MediaImages.install();
        MediaImages.add(RuntimeEnvironment.getApplication(), "Camera", "a", 100);
        MediaImages.add(RuntimeEnvironment.getApplication(), "Screenshots", "s", 200);
        MediaImages.add(RuntimeEnvironment.getApplication(), "Camera", "b", 300);
        final PhotoPickFragment pick = openAvatarPicker();
        final GridView grid = find(pick.getView(), GridView.class);
        // Four cells: the camera tile plus the three seeded images from both folders.
        assertEquals(4, grid.getCount());
        pick.folderNameText.performClick();
        ListView folders = find(pick.getView(), ListView.class);
        assertEquals(View.VISIBLE, folders.getVisibility());
        // folders: all images, then Camera (newest image b), then Screenshots
        assertEquals(3, folders.getCount());
        // Position 2 in the folder list is Screenshots, the third entry after the all-images row
        // and Camera.
        folders.performItemClick(null, 2, 2);
        waitFor("folder images", new Callable<Boolean>() {
            // Inside a single folder the camera tile is gone, so the grid holds just the one
            // Screenshots image.
            public Boolean call() { return !pick.hasCameraItem() && grid.getCount() == 1; }
        });
        assertEquals("Screenshots", pick.folderNameText.getText().toString());
        // With no camera tile, position 0 is now the image itself.
        grid.performItemClick(null, 0, 0);
        clipAndConfirm();
    }

    @Test
    public void chatPicturePicksSeveralImagesAndSendsThem() throws Exception {
        MediaImages.install();
        MediaImages.add(RuntimeEnvironment.getApplication(), "Camera", "a", 100);
        MediaImages.add(RuntimeEnvironment.getApplication(), "Camera", "b", 200);
        login("13800000001", "123456");
        click(top().getView(), R.id.main_tab_profile);
        // Customer service is reached from the profile services page (FaqFragment), whose
        // title-bar menu opens the chat.
        click(top().getView(), R.id.profile_services);
        click(((BaseUIFragment) waitForPage(FaqFragment.class)).getTitleBar(), R.id.title_bar_menu);
        click(waitForPage(EMChatFragment.class).getView(), R.id.btn_picture);
        MultiImagesPickerFragment pick = waitForPage(MultiImagesPickerFragment.class);
        final GridView grid = find(pick.getView(), GridView.class);
        waitFor("images", new Callable<Boolean>() {
            // Waiting for a non-null item at count - 2 makes sure the two image cells at the end
            // of the adapter have loaded, not only header cells.
            public Boolean call() { return grid.getAdapter() != null && grid.getAdapter().getCount() >= 2 && grid.getAdapter().getItem(grid.getAdapter().getCount() - 2) != null; }
        });
        // the two cells after the grid's header row: tick the first, pick the second in its preview
        int cell = grid.getAdapter().getCount() - 2;
        // The cell is built with a null convertView, and its checkbox is clicked to tick the first
        // image without opening a preview.
        grid.getAdapter().getView(cell, null, grid).findViewById(R.id.cb_select_tag).performClick();
        // Clicking the next cell opens the preview; the title "2 / 2" then shows it opened on the
        // second of two images.
        grid.performItemClick(null, cell + 1, 0);
        BaseUIFragment preview = (BaseUIFragment) waitForPage(ImagePagerFragment.class);
        assertEquals("2 / 2", ((android.widget.TextView) preview.getTitleBar().findViewById(R.id.title_bar_title)).getText().toString());
        // The title-bar menu in the preview picks the shown image, so both images are selected
        // when the test goes back.
        click(preview.getTitleBar(), R.id.title_bar_menu);
        click(preview.getTitleBar(), R.id.title_bar_back);
        waitForPage(MultiImagesPickerFragment.class);
        // The confirm button is found by its visible text among the touchable views, since no id
        // is used for it.
        for (View v : pick.getView().getTouchables())
            if (v instanceof android.widget.TextView && "确定".equals(((android.widget.TextView) v).getText().toString())) v.performClick();
        waitForPage(EMChatFragment.class);
        waitFor("two pictures sent", new Callable<Boolean>() {
            public Boolean call() {
                // Conversation "11" is the customer-service chat that the FAQ menu opens.
                EMConversation c = EMChatManager.getInstance().getConversation("11");
                // Two messages whose last is an image means both picked pictures were sent as
                // image messages.
                return c.getAllMessages().size() == 2 && c.getLastMessage().getType() == EMMessage.Type.IMAGE;
            }
        });
    }
}
