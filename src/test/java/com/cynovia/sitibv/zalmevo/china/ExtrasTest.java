package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynovia.common.ui.common.SimpleImageViewActivity;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.model.mockposition.MockLocationCache;
import com.telnono.motoristphoenix.ui.settings.MockLocationActivity;
import com.telnono.motoristphoenix.ui.whatsnew.WhatsNewNewUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session2.AppSession;

/** J02 walkthrough pages, J14 mock location, J31 image viewer: each screen started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {

    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        app = Jobs.session();
    }

    @After
    public void tearDown() {
        Jobs.end();
        Host.stopServer(server);
    }

    @Test
    public void walkthroughPagesAdvanceToTheLast() throws Exception {
        Activity walkthrough = Host.start(new Intent(app, WhatsNewNewUserActivity.class));
        View root = walkthrough.getWindow().getDecorView();
        int pages = AppSession.getLocalConfig().getWhatsNew().getWalkThroughPages().size();
        assertTrue(Host.texts(root).contains(AppSession.getLocalConfig().getWhatsNew().getWalkThroughPages().iterator().next().getTitle()));
        for (int i = 1; i < pages; i++) {
            walkthrough.findViewById(R.id.next_button).performClick();
            Host.idle();
        }
        assertEquals(pages - 1, ((ViewPager) walkthrough.findViewById(R.id.mp_whats_new_view_pager)).getCurrentItem());
    }

    @Test
    public void chosenMockLocationIsKept() throws Exception {
        Activity mock = Host.start(new Intent(app, MockLocationActivity.class));
        View root = mock.getWindow().getDecorView();
        ((RecyclerView) mock.findViewById(R.id.rv_locations)).scrollToPosition(3);
        Host.idle();
        View row = Host.find(root, "Sample Station B");
        while (row.findViewById(R.id.rb_selected) == null) row = (View) row.getParent();
        row.findViewById(R.id.rb_selected).performClick();
        mock.findViewById(R.id.btn_confirm).performClick();
        assertEquals(3, MockLocationCache.getInstance().getMockLocation().getId());
        assertTrue(mock.isFinishing());
    }

    @Test
    public void imageViewerShowsItsTitle() throws Exception {
        Activity viewer = Host.start(new Intent(app, SimpleImageViewActivity.class).putExtra("image_view_title", "油站照片")
                .putExtra("image_view_url", System.getProperty("zalmevo.server") + "/wechat/doc/station.png"));
        assertNotNull(Host.find(viewer.getWindow().getDecorView(), "油站照片"));
    }
}
