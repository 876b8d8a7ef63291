/*
 * Covers the goods screens: keyword search with paging, the three-tab mall, and the goods detail
 * with copy, buy and share. GOODS is one goods entry filled with an id and a name number, goods
 * builds a body of n such entries, and laidOut gives a list a fixed height so its rows exist.
 * search opens the search screen, checks its first request, answers six goods and submits "tea".
 * detail answers both the detail and the link-conversion endpoints, and checks that the promotion
 * link from the first answer is sent to the second.
 */
package com.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.AppTestBase;
import com.app.ui.activity.shop.ShopDetailActivity;
import com.app.ui.activity.shop.ShopMainListActivity;
import com.app.ui.activity.shop.ShopSearchAcitivty;
import com.app.ui.shared.CustomSharedDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.hlzy.chicken.R;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestBase {
    /**
     * The assertions read prices as hundredths: 1290 minus the 300 discount gives 9.90元, 1290
     * alone gives the crossed-out 12.9, and coupon_min_order_amount 1000 gives the 10 shown.
     */
    private static final String GOODS = "{\"goods_id\":%d,\"goods_name\":\"Tea %d\",\"mall_name\":\"Mall\",\"sales_tip\":\"5\","
            + "\"coupon_discount\":300,\"min_group_price\":1290,\"coupon_min_order_amount\":1000,\"coupon_end_time\":1773576000}";

    private static String goods(int n) {
        // Entries are numbered from 1, so goods(6) yields ids 1 to 6 named Tea 1 to Tea 6, and row
        // 1 holds Tea 2.
        String s = String.format(GOODS, 1, 1);
        for (int i = 2; i <= n; i++) {
            s += "," + String.format(GOODS, i, i);
        }
        return "{\"code\":\"200\",\"body\":[" + s + "]}";
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView list, int height) {
        list.measure(0, 0);
        list.layout(0, 0, 480, height);
        return list;
    }

    private ShopSearchAcitivty activity;

    private RecyclerView search() {
        activity = Robolectric.buildActivity(ShopSearchAcitivty.class).setup().get();
        // Opening the screen sends a request with type -1 before any keyword is typed, so the
        // six-goods answer is registered only afterwards.
        assertEquals(-1, request("pddGoods").get("type").getAsInt());
        answer("pddGoods", goods(6));
        ((EditText) activity.findViewById(R.id.edit_id)).setText("tea");
        activity.findViewById(R.id.search_id).performClick();
        JsonObject sent = request("pddGoods");
        assertEquals("tea", sent.get("keyword").getAsString());
        assertEquals(1, sent.get("page").getAsInt());
        RecyclerView list = activity.findViewById(R.id.view_holder);
        until(() -> list.getAdapter().getItemCount() == 6);
        return list;
    }

    @Test
    public void searchShowsGoodsAndOpensDetail() {
        RecyclerView list = laidOut(search(), 800);
        assertEquals("Tea 2", text(list.getChildAt(1), R.id.item_name));
        assertEquals("9.90元", text(list.getChildAt(1), R.id.item_price));
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2L, next.getLongExtra("goods_id", 0));
    }

    @Test
    public void loadMoreAppendsAndNewSearchReplaces() {
        // A height of 100 leaves most rows off screen, so scrolling down 5000 reaches the end and
        // triggers page 2. Its six goods are appended to make 12, and a fresh search goes back to
        // page 1 with six rows.
        RecyclerView list = laidOut(search(), 100);
        list.scrollBy(0, 5000);
        assertEquals(2, request("pddGoods").get("page").getAsInt());
        until(() -> list.getAdapter().getItemCount() == 12);
        activity.findViewById(R.id.search_id).performClick();
        assertEquals(1, request("pddGoods").get("page").getAsInt());
        until(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void mallHasThreeTitledTabsEachWithItsOwnGoods() {
        answer("pddGoods", goods(1));
        ShopMainListActivity activity = Robolectric.buildActivity(ShopMainListActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.main_right_slidtab_id);
        assertEquals(3, tabs.getTabCount());
        assertEquals("淘宝", tabs.getTitleView(0).getText().toString());
        assertEquals("拼多多", tabs.getTitleView(2).getText().toString());
        // The first two tabs each send one request, in either order, with types 1 and 2.
        int first = request("pddGoods").get("type").getAsInt();
        assertEquals(Set.of(1, 2), Set.of(first, request("pddGoods").get("type").getAsInt()));
        RecyclerView list = activity.findViewById(R.id.view_holder);
        until(() -> list.getAdapter().getItemCount() == 1);
        // The answer is swapped to three goods before switching to the third tab, so a count of 3
        // shows that tab loaded on its own rather than sharing the first tab's data.
        answer("pddGoods", goods(3));
        ((ViewPager) activity.findViewById(R.id.page_id)).setCurrentItem(2);
        assertEquals(3, request("pddGoods").get("type").getAsInt());
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // The third tab's fragment is taken as the last one the fragment manager holds.
        RecyclerView third = shown.get(shown.size() - 1).getView().findViewById(R.id.view_holder);
        until(() -> third.getAdapter().getItemCount() == 3);
    }

    private ShopDetailActivity detail() {
        answer("pddGoodsDetail", "{\"code\":\"200\",\"body\":{\"goods_promotion_url_list\":[{\"mobile_short_url\":\"https://p.example/1\"}],"
                + "\"detail\":[" + String.format(GOODS, 7, 7) + "],\"sendList\":[" + String.format(GOODS, 8, 8) + "]}}");
        answer("changeLink", "{\"code\":\"200\",\"body\":\"https://c.example/7\"}");
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("goods_id", 7L)).setup().get();
        assertEquals(7, request("pddGoodsDetail").get("goods_id").getAsLong());
        assertEquals("https://p.example/1", request("changeLink").get("link").getAsString());
        return activity;
    }

    @Test
    public void detailShowsHeaderAndOpensRecommended() {
        ShopDetailActivity activity = detail();
        // A height of 4000 lays out both the header row and the recommended row, which comes from
        // sendList with id 8.
        RecyclerView list = laidOut(activity.findViewById(R.id.recycle_id), 4000);
        android.view.View head = list.getChildAt(0);
        assertEquals("Tea 7", text(head, R.id.title));
        assertEquals("Mall", text(head, R.id.name));
        assertEquals("5人已抢", text(head, R.id.qiangjia));
        assertEquals("9.90元", text(head, R.id.price));
        TextView crossed = head.findViewById(R.id.yprice);
        assertEquals("12.9", crossed.getText().toString());
        assertTrue((crossed.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("10", text(head, R.id.j_price));
        assertEquals("有效期：03-15", text(head, R.id.time));
        list.getChildAt(1).performClick();
        assertEquals(8L, shadowOf(activity).getNextStartedActivity().getLongExtra("goods_id", 0));
    }

    @Test
    public void buyBeforeDetailArrivesOpensNothing() {
        // The failed answer and the missing goods_id leave no converted link, so the buy button
        // must start nothing.
        answer("pddGoodsDetail", 500, "{\"code\":\"500\",\"msg\":\"busy\"}");
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class).setup().get();
        activity.findViewById(R.id.gm).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void convertedLinkIsCopiedBoughtAndShared() {
        ShopDetailActivity activity = detail();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy is pressed again on each poll because the converted link arrives asynchronously;
        // the clip must be the goods name followed directly by that link.
        until(() -> {
            activity.findViewById(R.id.copy).performClick();
            return "Tea 7https://c.example/7".equals(clip.getPrimaryClip().getItemAt(0).getText().toString());
        });
        activity.findViewById(R.id.gm).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("https://c.example/7", buy.getDataString());
        activity.findViewById(R.id.shared).performClick();
        settle(1);
        CustomSharedDialog share = (CustomSharedDialog) activity.getSupportFragmentManager().findFragmentByTag("shared");
        share.getView().findViewById(R.id.share_id).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent, whose text must end with the converted link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://c.example/7"));
    }
}
