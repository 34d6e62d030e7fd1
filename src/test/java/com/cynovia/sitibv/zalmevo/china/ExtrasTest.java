/*
 * Drives four standalone screens and the backend info screen inside Robolectric, each launched
 * straight from an Intent, against a local HTTP server that setUp starts anew for each test and
 * tearDown stops. Assertions read back what the screens show (texts found in the view tree, the
 * URL a WebView last loaded, the drawable in an ImageView) or what they stored in
 * MockLocationCache. The walkthrough test checks against the pages listed in the local config, and
 * the backend info test first fetches an anonymous user so the screen has an id to list.
 */
package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.whatsnew.NewUserWhatsNewItem;
import com.cynovia.common.ui.common.SimpleImageViewActivity;
import com.cynovia.common.ui.common.SimpleWebViewActivity;
import com.cynovia.common.ui.debug.DebugInfoSection;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.model.mockposition.MockLocationCache;
import com.telnono.motoristphoenix.ui.debug.ZalmevoInfoActivity;
import com.telnono.motoristphoenix.ui.settings.MockLocationActivity;
import com.telnono.motoristphoenix.ui.whatsnew.WhatsNewNewUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.robbins.RobbinsAnonymousUserManager;
import app.session.AppSession;
import callback.AnySuccessCallback;

/** J02 walkthrough pages, J14 mock location and backend info, J31 image and web viewers: each screen started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {

    /**
     * A new server is started in each setUp and stopped in tearDown, after the session has ended.
     */
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // Jobs.session() supplies the Application used as the Context of every Intent in this
        // class.
        app = Jobs.session();
    }

    @After
    public void tearDown() {
        // This reverses setUp: the session ends first, then the server stops.
        Jobs.end();
        Host.stopServer(server);
    }

    @Test
    public void walkthroughPagesAdvanceToTheLast() throws Exception {
        Activity walkthrough = Host.start(new Intent(app, WhatsNewNewUserActivity.class));
        View root = walkthrough.getWindow().getDecorView();
        ViewPager pager = walkthrough.findViewById(R.id.mp_whats_new_view_pager);
        // i counts the pages reached so far. The first page needs no click, so Next is pressed
        // only from the second page on, because i++ > 0 is false only when i is 0.
        int i = 0;
        for (NewUserWhatsNewItem page : AppSession.getLocalConfig().getWhatsNew().getWalkThroughPages()) {
            if (i++ > 0) {
                walkthrough.findViewById(R.id.next_button).performClick();
                // the pager's smooth scroll, and with it onPageScrolled, moves only as the window is drawn
                Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                // 40 rounds of drawing and 20 ms of main-looper time give the scroll 800 ms to
                // settle on the next page.
                for (int f = 0; f < 40; f++) {
                    root.draw(new Canvas(frame));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                }
                Host.idle();
            }
            // After k clicks the pager must sit on item k. On the third page, i is 3 after the
            // increment, so getCurrentItem() must be 2.
            assertEquals(i - 1, pager.getCurrentItem());
            String shown = Host.texts(root);
            // The collected texts are the assertion message, so a failure shows what was on
            // screen.
            assertTrue(shown, shown.contains(page.getTitle()) && shown.contains(page.getSubtitle()));
        }
        // After the last page, Done must finish the activity.
        Host.finger(walkthrough.findViewById(R.id.done_button));
        assertTrue(walkthrough.isFinishing());
    }

    @Test
    public void chosenMockLocationIsKept() throws Exception {
        Activity mock = Host.start(new Intent(app, MockLocationActivity.class));
        View root = mock.getWindow().getDecorView();
        ((RecyclerView) mock.findViewById(R.id.rv_locations)).scrollToPosition(3);
        // Idling lets the RecyclerView lay out the rows it scrolled to before the label is
        // searched for.
        Host.idle();
        // Host.find returns the view showing the label. The loop below climbs its parents until
        // one contains rb_selected, which is taken as the row, so the click selects that row.
        View row = Host.find(root, "Sample Station B");
        while (row.findViewById(R.id.rb_selected) == null) row = (View) row.getParent();
        row.findViewById(R.id.rb_selected).performClick();
        mock.findViewById(R.id.btn_confirm).performClick();
        // The row labelled Sample Station B, scrolled to at position 3, must carry mock location
        // id 3. Confirming must both store it and finish the screen.
        assertEquals(3, MockLocationCache.getInstance().getMockLocation().getId());
        assertTrue(mock.isFinishing());
    }

    @Test
    public void imageViewerShowsTheServersImage() throws Exception {
        // The image URL points at walkthrough1.png on the local server, so the image is loaded
        // from the test server over HTTP.
        Activity viewer = Host.start(new Intent(app, SimpleImageViewActivity.class).putExtra("image_view_title", "油站照片")
                .putExtra("image_view_url", System.getProperty("zalmevo.server") + "/images/walkthrough1.png"));
        assertNotNull(Host.find(viewer.getWindow().getDecorView(), "油站照片"));
        // The loading drawable alone does not pass the check below, because the class name must
        // end in PicassoDrawable. waitFor therefore polls until Picasso's result is set.
        ImageView image = viewer.findViewById(R.id.image_view);
        // the picture Picasso loaded replaces the loading drawable
        Host.waitFor(() -> image.getDrawable() != null && image.getDrawable().getClass().getName().endsWith(".PicassoDrawable"));
    }

    @Test
    public void simpleWebViewerShowsTheServersPage() throws Exception {
        String url = System.getProperty("zalmevo.server") + "/wechat/doc/TC.html";
        Activity viewer = Host.start(new Intent(app, SimpleWebViewActivity.class).putExtra("web_view_title", "使用条款")
                .putExtra("web_view_url", url));
        assertNotNull(Host.find(viewer.getWindow().getDecorView(), "使用条款"));
        WebView web = viewer.findViewById(R.id.web_view);
        // Robolectric's shadow WebView records the URL it was asked to load, and that URL must
        // equal the extra exactly.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backendInfoListsTheAnonymousUser() throws Exception {
        // The AtomicReference carries the user out of the callback, and waitFor polls it until it
        // is set.
        AtomicReference<RobbinsAnonymousUser> user = new AtomicReference<>();
        RobbinsAnonymousUserManager.fetchAnonymousUser(new AnySuccessCallback<RobbinsAnonymousUser>() {
            @Override
            public void onAnySuccess(RobbinsAnonymousUser created) {
                user.set(created);
            }
        });
        Host.waitFor(() -> user.get() != null);
        // The info screen starts only after the fetch, so its Robbins section has a user to show.
        Activity info = Host.start(new Intent(app, ZalmevoInfoActivity.class));
        ExpandableListAdapter sections = ((ExpandableListView) info.findViewById(R.id.faq_listview)).getExpandableListAdapter();
        String robbins = null;
        // Scans every section for the one titled Robbins and takes its first child. If no section
        // matches, robbins stays null and the test fails on trim().
        for (int i = 0; i < sections.getGroupCount(); i++) {
            if ("Robbins".equals(((DebugInfoSection) sections.getGroup(i)).getTitle())) robbins = (String) sections.getChild(i, 0);
        }
        // For a user id of 42, the child must read "Id: 42" once surrounding whitespace is
        // trimmed.
        assertEquals("Id: " + user.get().getId(), robbins.trim());
    }

    @Test
    public void customMockLocationTakesANegativeLatitudeTypedByHand() throws Exception {
        Activity mock = Host.start(new Intent(app, MockLocationActivity.class));
        // The same parent walk as in the test above, here from the custom location's label up to
        // its row.
        View row = Host.find(mock.getWindow().getDecorView(), "自定义位置");
        while (row.findViewById(R.id.rb_selected) == null) row = (View) row.getParent();
        EditText latitude = row.findViewById(R.id.et_latitude);
        // typed one key at a time: "-" alone is not a number yet
        latitude.getText().clear();
        // Appending "-", "3", "1", ".", "5" one at a time passes through the partial values "-"
        // and "-3". This checks that these intermediate entries do not spoil the final -31.5.
        for (char key : "-31.5".toCharArray()) latitude.append(String.valueOf(key));
        row.findViewById(R.id.rb_selected).performClick();
        mock.findViewById(R.id.btn_confirm).performClick();
        // The custom row must carry id 1, and the stored latitude must equal -31.5 within 1e-9.
        assertEquals(1, MockLocationCache.getInstance().getMockLocation().getId());
        assertEquals(-31.5, MockLocationCache.getInstance().getMockLocation().getLatitude(), 1e-9);
    }
}
