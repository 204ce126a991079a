/*
 * Checks the Pro path against TestStore and a remote config file named by the
 * firebase.remoteconfig.file property. serveRemoteConfig writes that file once for the class:
 * lesson levels 0–6 are locked, promo code SPRING ended 300 days ago, and GOLD runs from yesterday
 * to 30 days ahead; stopServing deletes the file. Each test starts and ends with an empty store.
 * forget also resets the purchase flag and the lock logic, and briefly activates an empty config.
 * The three tests cover the Pro cards and an unpaid purchase attempt, promo-code checks, and a
 * locked lesson unlocked by a paid purchase.
 */
package drabetia.phoenix.view.main;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.TestStore;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import drabetia.phoenix.App;
import drabetia.phoenix.DeviceHost;
import drabetia.phoenix.repository.DrabetiaFeatureLockLogic;
import drabetia.phoenix.view.mainnew.lessons.NewLessonsActivity;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.voting.utils.VotingHelper;

import static drabetia.phoenix.UserPath.mainScreen;
import static drabetia.phoenix.UserPath.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Going Pro from the app's start: the subscription screen against the billing stand-in (unpaid; the tests list the
 * products and, for the unlock, have the buyer pay), promo codes from the remote config, and the locked lessons.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    /**
     * Milliseconds in a day: 24 × 3600 × 1000 = 86,400,000. Being a long matters, because 400 ×
     * DAY = 34,560,000,000 is beyond int range.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /** The lock logic's built-in default. */
    private static final String UNLOCKED = "{\"suggest_song_locked\": true, \"rewind_locked\": true, \"no_ads_locked\": true,"
            + " \"tonality_changing_locked\": true, \"listening_locked\": true,"
            + " \"promocoded_sub_id\": \"drabetia_long_free_month_subscription_02\","
            + " \"month_sub_id\": \"drabetia_month_subscription_02\", \"year_sub_id\": \"drabetia_year_subscription_02\","
            + " \"lesson_locked_levels\": []}";
    /**
     * Shared by serveRemoteConfig, stopServing and forget, which rewrites the file between tests.
     */
    private static File remoteConfig;
    /**
     * Kept so forget can write the served config back after emptying the file.
     */
    private static String served;

    /** The remote config as served: lesson levels 0 to 6 locked, one promo code past its dates and one current. */
    @BeforeClass
    public static void serveRemoteConfig() throws Exception {
        // Promo dates are written as day.month.year in the default time zone.
        SimpleDateFormat day = new SimpleDateFormat("dd.MM.yyyy");
        // The dates are computed from the current time, so SPRING stays expired and GOLD stays
        // current whenever the tests run.
        long now = System.currentTimeMillis();
        served = "{"
                + "\"drabetia_feature_lock_logic\": " + UNLOCKED.replace("[]", "[0, 1, 2, 3, 4, 5, 6]") + ","
                + "\"android_drabetia_promocodes\": ["
                + " {\"name\": \"SPRING\", \"from\": \"" + day.format(new Date(now - 400 * DAY)) + "\", \"to\": \""
                + day.format(new Date(now - 300 * DAY)) + "\", \"in_app\": \"drabetia_spring_subscription\"},"
                + " {\"name\": \"GOLD\", \"from\": \"" + day.format(new Date(now - DAY)) + "\", \"to\": \""
                + day.format(new Date(now + 30 * DAY)) + "\", \"in_app\": \"drabetia_free_month_year_subscription_08\"}],"
                + "\"drabetia_prices\": {\"lifetime_innapp_id\": \"drabetia_lifetime_pro_features_01\","
                + " \"promocoded_sub_id\": \"drabetia_month_subscription_02\", \"month_sub_id\": \"drabetia_month_subscription_free_week_01\","
                + " \"year_sub_id\": \"drabetia_year_subscription_02\"},"
                + "\"congrats_dialogue\": {\"finished_lesson\": 1, \"define_voice_note\": 1, \"from_zero\": 1, \"how_it_works\": 1},"
                + "\"lesson_with_teacher\": {\"old_price\": 899, \"new_price\": 499, \"lesson_duration_min\": 45, \"desc\": [\"Meet\"]},"
                + "\"gmail_access\": {\"login\": \"teachers@mail.example\", \"password\": \"none\"},"
                + "\"android_drabetia_purchase_problem_dialog\": {\"enabled\": false, \"telegram\": \"https://t.me/example_support\"},"
                + "\"drabetia_links\": {\"share_vkontakte\": \"https://vk.example/post\","
                + " \"share_instagram\": {\"ru\": \"https://instagram.example/ru\", \"en\": \"https://instagram.example/en\"}},"
                + "\"drabetia_all_prices\": [{\"id\": \"drabetia_month_subscription_03\", \"type\": \"SUB\"}],"
                + "\"drabetia_vote_coefficient\": 1, \"vb_lesson_vote_count\": 10}";
        remoteConfig = File.createTempFile("remote-config", ".json");
        Files.write(remoteConfig.toPath(), served.getBytes(StandardCharsets.UTF_8));
        // The path is published before any test starts the app, so the app reads this file.
        System.setProperty("firebase.remoteconfig.file", remoteConfig.getPath());
    }

    @AfterClass
    public static void stopServing() {
        System.clearProperty("firebase.remoteconfig.file");
        remoteConfig.delete();
    }

    @Before
    public void emptyStore() {
        // Starts each test with no listed products and no purchase behaviour left over from an
        // earlier test.
        TestStore.reset();
    }

    /** What a test leaves in the app's and the stand-ins' statics goes, so later tests start as from a fresh install. */
    @After
    public void forget() throws Exception {
        TestStore.reset();
        // The purchase flag is a static field, so it would otherwise carry a purchase into the
        // next test.
        VotingHelper.isHasPurchase = false;
        // Resets the lock logic singleton to the unlocked default.
        DrabetiaFeatureLockLogic.setInstance(UNLOCKED);
        Files.write(remoteConfig.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        // Fetches and activates from the emptied file so the served values are dropped, then the
        // next line restores the file for the next test's start.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        Files.write(remoteConfig.toPath(), served.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theProButtonOpensTheCardsUnpaidAndAPurchaseAttemptIsCancelled() {
        // Arguments are product id, type, price text and price in micros: 4.99 is 4,990,000
        // micros.
        TestStore.list("drabetia_month_subscription_03", "subs", "4.99 EUR", 4_990_000);
        TestStore.list("drabetia_lifetime_pro_features_5", "inapp", "29.99 EUR", 29_990_000);
        Activity main = mainScreen();
        View pro = main.findViewById(R.id.iv_pro);
        // The Pro icon shows because nothing has been bought.
        assertEquals(View.VISIBLE, pro.getVisibility());

        pro.performClick();
        // next pauses the main screen, as Android does, before taking the screen it opened.
        Activity subscription = next(main);
        assertTrue(String.valueOf(subscription), subscription instanceof SubscriptionActivity);
        DeviceHost.settle(500);
        ViewPager cards = subscription.findViewById(R.id.pager_with_prices);
        assertEquals(4, cards.getAdapter().getCount());
        // Price cards are found by their product id as the view tag.
        View month = cards.findViewWithTag("drabetia_month_subscription_03");
        assertEquals("4.99 EUR", ((TextView) month.findViewById(R.id.txt_price)).getText().toString());
        // A product the store does not list keeps its placeholder.
        View year = cards.findViewWithTag("drabetia_year_subscription_04");
        // drabetia_year_subscription_04 is not listed in the store, so its card keeps its
        // placeholder.
        assertEquals(View.VISIBLE, year.findViewById(R.id.place_holder).getVisibility());

        month.findViewById(R.id.btn_buy).performClick();
        DeviceHost.settle(500);
        // Exactly one purchase flow was launched, for the month product.
        assertEquals(Collections.singletonList("drabetia_month_subscription_03"), TestStore.launchedSkus());
        // Without buyerPays the attempt does not complete: the screen stays open and no purchase
        // is recorded.
        assertFalse(subscription.isFinishing());
        assertFalse(App.getInstance().getBillingForDevice().isHasPurchase());
    }

    @Test
    public void aPromoCodeOutsideItsDatesIsRefusedAndACurrentOneStartsThePurchase() {
        // GOLD's product is listed at zero cost, so the flow it starts can be observed.
        TestStore.list("drabetia_free_month_year_subscription_08", "subs", "0.00 EUR", 0);
        Activity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_settings);
        DeviceHost.settle(300);
        main.findViewById(R.id.setting_promo).performClick();
        DeviceHost.settle(300);
        Dialog promo = ShadowDialog.getLatestDialog();
        EditText code = promo.findViewById(R.id.edit_promo);
        TextView error = promo.findViewById(R.id.error_txt);
        View apply = promo.findViewById(R.id.btn_action);

        // Setting the text checks the code at once: SPRING is past its end date, so the expired
        // message shows and Apply stays disabled.
        code.setText("SPRING");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(main.getString(R.string.promocode_expired), error.getText().toString());
        assertFalse(apply.isEnabled());

        // GOLD is within its dates, so Apply becomes enabled.
        code.setText("GOLD");
        assertTrue(apply.isEnabled());
        apply.performClick();
        DeviceHost.settle(1000);
        // The current code launches the product named in its in_app field.
        assertEquals(Collections.singletonList("drabetia_free_month_year_subscription_08"), TestStore.launchedSkus());
    }

    @Test
    public void aLockedLessonOpensTheSubscriptionScreenWhereAPurchaseUnlocksIt() {
        TestStore.list("drabetia_month_subscription_03", "subs", "4.99 EUR", 4_990_000);
        TestStore.list("drabetia_lifetime_pro_features_5", "inapp", "29.99 EUR", 29_990_000);
        Activity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_courses);
        DeviceHost.settle(500);
        ((RecyclerView) main.findViewById(R.id.rv_lesson)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.container_view).performClick();
        Activity lessons = next(main);
        assertTrue(String.valueOf(lessons), lessons instanceof NewLessonsActivity);
        DeviceHost.settle(500);
        RecyclerView list = lessons.findViewById(R.id.rvLessons);
        View lesson = list.findViewHolderForAdapterPosition(0).itemView;
        // The first lesson shows the Pro badge while it is locked.
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.buttonPro).getVisibility());

        lesson.performClick();
        Activity subscription = next(lessons);
        assertTrue(String.valueOf(subscription), subscription instanceof SubscriptionActivity);
        DeviceHost.settle(500);
        // Set before the buy click so that this purchase completes.
        TestStore.buyerPays();
        ((ViewPager) subscription.findViewById(R.id.pager_with_prices)).findViewWithTag("drabetia_month_subscription_03")
                .findViewById(R.id.btn_buy).performClick();
        DeviceHost.settle(500);
        assertTrue(App.getInstance().getBillingForDevice().isHasPurchase());
        subscription.finish();
        // Brings the lessons screen back after the subscription screen is finished.
        DeviceHost.returnToPrevious();
        DeviceHost.settle(300);
        // The row is fetched again because it is rebound once the purchase unlocks the lesson.
        lesson = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, lesson.findViewById(R.id.buttonPro).getVisibility());
    }
}
