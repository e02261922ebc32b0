/*
 * Checks rules that need no screen. These are the API addresses built for lists, pages, search and
 * update checks, the message chosen for each kind of network error, and when the endless scroll
 * listener asks for another page. The last test checks the values that the date picker library's
 * classes give.
 */
package ir.talveto.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.mohamadamin.persianmaterialdatetimepicker.a.b;
import com.mohamadamin.persianmaterialdatetimepicker.a.c;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ir.talveto.AppTestHelper;
import ir.talveto.common.network.ApiUrls;
import ir.talveto.common.network.NetworkErrors;
import ir.talveto.common.ui.EndlessScrollListener;

public class RulesTest extends AppTestHelper {

    @Test
    public void urlsCarryThePageAndEncodeTheirText() {
        ApiUrls urls = new ApiUrls();
        // The host comes from the talveto.host property that startServer set, so each expected
        // address points at the running server.
        String base = "https://" + System.getProperty("talveto.host") + "/io-mobile/?key=YOUR_API_KEY&";
        assertEquals(base + "function=get_recipes_list&select=date&page=0&", urls.getRecipesUrl("date"));
        assertEquals(base + "function=get_recipes_list&select=date&page=2&", urls.getRecipesUrlForPage("date", 2));
        // A null select leaves the select parameter out, and the space in the recipe type becomes
        // a plus sign.
        assertEquals(base + "function=get_recipes_list&recipe_type=main+dishes&page=1&", urls.buildRecipesListUrl(null, 1, "main dishes"));
        // Non-ASCII characters are expected as percent escapes of their bytes, and the space again
        // as a plus.
        assertEquals(base + "function=search&query=%D8%A2%D8%B4+rice&", urls.getSearchUrl("آش rice"));
        assertEquals(base + "function=check_update&build=10&", urls.getCheckUpdateUrl(10));
    }

    @Test
    public void networkErrorsTellTheServerTheNetworkOrAnythingElse() {
        assertEquals("Server Is Down", NetworkErrors.getErrorMessage(new ServerError()));
        assertEquals("Network Problem", NetworkErrors.getErrorMessage(new NoConnectionError()));
        // A timeout is neither a server error nor a connection error, so it gets the fallback
        // message.
        assertEquals("Unknown Error", NetworkErrors.getErrorMessage(new TimeoutError()));
    }

    static class Pages extends EndlessScrollListener {
        final List<Integer> requested = new ArrayList<>();

        Pages(LinearLayoutManager manager) {
            super(manager);
        }

        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            requested.add(page);
        }
    }

    /**
     * Returns whatever the test sets as the last visible position and the item count, so no real
     * layout is needed.
     */
    static class Manager extends LinearLayoutManager {
        int last;
        int count;

        Manager() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public int findLastVisibleItemPosition() {
            return last;
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Test
    public void endlessScrollAsksForTheNextPageNearTheEndOnceAndRestartsOnAShorterList() {
        Manager manager = new Manager();
        Pages pages = new Pages(manager);
        RecyclerView recycler = new RecyclerView(RuntimeEnvironment.getApplication());
        manager.count = 20;
        manager.last = 16;
        // With 20 items, the test expects no request while the last visible position is 16; at 17,
        // page 2 is asked for.
        pages.onScrolled(recycler, 0, 10);
        assertTrue(pages.requested.isEmpty());
        manager.last = 17;
        pages.onScrolled(recycler, 0, 10);
        // A second scroll at 17 of 20 must not repeat the page 2 request while the count has not
        // grown.
        pages.onScrolled(recycler, 0, 10);
        assertEquals(List.of(2), pages.requested);
        manager.count = 26;
        manager.last = 23;
        // The count growing to 26 ends the wait, and position 23 of 26 asks for page 3.
        pages.onScrolled(recycler, 0, 10);
        assertEquals(List.of(2, 3), pages.requested);
        // a new, shorter list counts again from page 2 once its first page is in
        manager.count = 6;
        manager.last = 5;
        pages.onScrolled(recycler, 0, 10);
        assertEquals(List.of(2, 3), pages.requested);
        manager.count = 12;
        manager.last = 9;
        // After the drop to 6 items, reaching 9 of 12 asks for page 2 again, not page 4.
        pages.onScrolled(recycler, 0, 10);
        assertEquals(List.of(2, 3, 2), pages.requested);
    }

    @Test
    public void persianDatesConvertAndDisplay() {
        // Adding twelve hours in milliseconds keeps the instant at midday, away from either day
        // boundary.
        long noon = 1710892800000L + 12 * 3600000L; // 2024-03-20 12:00 GMT
        b nowruz = new b(noon);
        assertEquals("1403/01/01", nowruz.h());
        assertEquals(c.b[4], nowruz.f()); // a Wednesday
        assertEquals(c.a[0], nowruz.d());
        b earlier = new b();
        earlier.a(1402, 0, 1);
        assertEquals("1402/01/01", earlier.h());
        // Subtracting the remainder modulo 86400000, the milliseconds in a day, removes the time
        // of day, and the result must be exactly 365 days before the value at the top.
        assertEquals(1710892800000L - 365L * 86400000L, earlier.getTimeInMillis() - earlier.getTimeInMillis() % 86400000L);
        assertEquals(c.b[0], new b(noon + 3 * 86400000L).f()); // Saturday
    }
}
