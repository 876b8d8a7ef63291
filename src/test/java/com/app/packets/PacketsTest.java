/*
 * Robolectric tests of the red-packet draw screen. They cover a twelve-card list loaded from
 * redpack, a rolling lamp of winners, drawing a card through redpackDo, and the checks that refuse
 * a draw. open() stores the egg count and token, answers the requests and lays the list out so
 * cards can be tapped.
 */
package com.app.packets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.AppTestBase;
import com.app.ui.activity.packets.PacketsMainActivity;
import com.app.ui.adapter.notice.PacketsListAdapter;
import com.hlzy.chicken.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PacketsTest extends AppTestBase {
    /**
     * Eleven repeats plus one give twelve entries, so the screen asks for nums 12. The two lamp
     * entries let the lamp roll from Ann to Bob.
     */
    private static final String LIST = "{\"code\":\"200\",\"body\":{\"list\":[" + "\"1\",".repeat(11) + "\"1\"],"
            + "\"desc\":\"Draw one\",\"lamp\":[{\"nickname\":\"Ann\",\"value\":\"5\"},{\"nickname\":\"Bob\",\"value\":\"8\"}]}}";
    private PacketsMainActivity activity;
    private RecyclerView list;

    /**
     * Cards only become child views after the manual measure and layout, which is why the later
     * getChildAt taps need this step.
     */
    private void open(String eggs) {
        getApplication().getSharedPreferences("app_config", 0).edit()
                .putString("eggs_total", eggs).putString("token", "u7").commit();
        answer("redpack", LIST);
        answer("screenIsShow", "{\"code\":\"200\",\"body\":{\"isShow\":0}}");
        activity = Robolectric.buildActivity(PacketsMainActivity.class).setup().get();
        list = activity.findViewById(R.id.recycle_id);
        // Waits until all twelve cards are bound.
        until(() -> list.getAdapter().getItemCount() == 12);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // a later reload keeps the drawn list on screen
        answer("redpack", "{\"code\":\"0\"}");
        answer("redpackDo", "{\"code\":\"200\",\"msg\":\"Got it\",\"body\":{\"money\":\"0.50\"}}");
    }

    private boolean got(int position) {
        // getAllData(position) returns the card's bean, and isGet marks a card that has been
        // drawn.
        return ((PacketsListAdapter) list.getAdapter()).getAllData(position).isGet();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void drawPacketShowsMoneyAndSpendsAnEgg() {
        open("3");
        assertEquals("12", request("redpack").get("nums").getAsString());
        assertEquals("Draw one", text(R.id.remark));
        ViewGroup lamp = activity.findViewById(R.id.bulletin_view);
        assertEquals("恭喜用户(Ann)刚刚兑换红包(5)元", ((TextView) lamp.getChildAt(0)).getText().toString());
        idleFor(3000);
        // After 3 s the lamp has moved on to the second winner.
        assertTrue(((TextView) lamp.getChildAt(0)).getText().toString().contains("Bob"));

        // Drawing card 4 with 3 eggs: after the flip, redpackDo sends userid u7 and the card turns
        // drawn. The money "0.50" shows as 0.5元红包, and the egg count falls to 2.
        list.getChildAt(4).performClick();
        idleFor(2100); // the 2 s flip ends
        assertEquals("u7", request("redpackDo").get("userid").getAsString());
        until(() -> got(4));
        assertEquals("0.5元红包", text(R.id.hb_id));
        assertEquals("2", text(R.id.num));
        assertEquals("Got it", ShadowToast.getTextOfLatestToast());
        request("redpack"); // reload after the draw
        // Close hides the result panel, refresh reloads the list, and remark opens the rules
        // dialog.
        activity.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.root_root_id).getVisibility());
        activity.findViewById(R.id.refresh_root_id).performClick();
        request("redpack");
        activity.findViewById(R.id.remark_id).performClick();
        TextView rules = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(rules.getText().toString().contains("每次抽奖消耗鸡蛋一枚"));
    }

    @Test
    public void fastSecondTapIsIgnoredAndNoEggsMeansNoDraw() {
        // With one egg, the second tap during the first flip is ignored, so only card 0 is drawn
        // and the count drops to 0.
        open("1");
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        idleFor(2100); // the 2 s flip ends
        until(() -> got(0));
        assertFalse(got(1));
        assertEquals("0", text(R.id.num));
        activity.findViewById(R.id.close).performClick();
        // After 1.5 s, a draw with no eggs is refused with a toast, and the result panel stays
        // hidden.
        idleFor(1500);
        list.getChildAt(2).performClick();
        assertEquals("鸡蛋数量不足！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.root_root_id).getVisibility());
    }
}
