/*
 * Runs searches end to end from MainActivity. A type button and then the search button open that
 * type's result screen, whose ListView holds the offers. The tests check row text and order, that
 * filters reach both the request and the results, and the error toasts. They also cover paging on
 * scroll, the ad row in credit results, a running search surviving recreate, and result screens
 * closing without data. Offers are read both from the adapter and from the application's lists.
 * The fixed counts (15 on a page, 24 in all for deposits) depend on the data the service answers
 * with.
 */
package com.calnelio.extracredits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.Autocredit.AutocreditResultActivity;
import com.calnelio.extracredits.services.Presentation.Credit.CreditResultActivity;
import com.calnelio.extracredits.services.Presentation.Deposit.DepositResultActivity;
import com.calnelio.extracredits.services.Presentation.MainActivity;
import com.calnelio.extracredits.services.Presentation.Mortgage.MortgagesResultActivity;
import com.calnelio.extracredits.services.Presentation.WebViewActivity;
import com.calnelio.extracredits.services.Search.Request.ServiceRequest;
import com.calnelio.extracredits.services.XML.Service;
import com.calnelio.extracredits.services.XML.autocredit.Autocredit;
import com.calnelio.extracredits.services.XML.credit.Credit;
import com.calnelio.extracredits.services.XML.deposit.Deposit;
import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.calnelio.extracredits.services.enums.TimeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SearchTest extends AppTest {

    /**
     * The type button is clicked first because the form opens on credit; the list comes from the
     * result screen that next returns.
     */
    private static <T extends Activity> ListView search(MainActivity main, int typeButton, Class<T> screen) throws Exception {
        click(main, typeButton);
        click(main, R.id.search_button);
        return list(next(main, screen), R.id.result_list);
    }

    @Test
    public void depositSearchListsOffersByIncome() throws Exception {
        ListView list = search(launch("Москва").get(), R.id.deposit_button, DepositResultActivity.class);
        // One page holds 15 offers.
        assertEquals(15, list.getAdapter().getCount());
        Deposit first = (Deposit) list.getAdapter().getItem(0);
        Deposit second = (Deposit) list.getAdapter().getItem(1);
        double rate = Double.parseDouble(first.get_short().getRate().getValue());
        // Expected income uses the deposit default sum of 10000 over 6 months. For example, a rate
        // of 8 gives 10000 * 8 / 100 * 6 / 12 = 400, formatted "400.00"; Locale.ROOT keeps the dot
        // as separator.
        assertEquals(String.format(Locale.ROOT, "%.2f", 10000 * rate / 100 * 6 / 12), first.get_short().getIncome());
        // Deposits come in falling income order.
        assertTrue(Double.parseDouble(first.get_short().getIncome()) >= Double.parseDouble(second.get_short().getIncome()));
        View row = row(list, 0);
        assertEquals(first.getName(), text(row, R.id.acredit_name));
        assertEquals(first.getBank().getName(), text(row, R.id.acredit_bank_name));
        // The row drops trailing zeros and then a bare dot: "400.00" gives "400." and then "400",
        // shown as "400 руб." (rubles); a rate of "8.50" shows as "8.5%".
        assertEquals(first.get_short().getIncome().replaceAll("0+$", "").replaceAll("\\.$", "") + " руб.",
                text(row, R.id.income));
        assertEquals(first.get_short().getRate().getValue().replaceAll("0+$", "").replaceAll("\\.$", "") + "%",
                text(row, R.id.percent));
    }

    @Test
    public void creditSearchListsOverpaymentRateAndMonthPayment() throws Exception {
        ListView list = search(launch("Москва").get(), R.id.credit_button, CreditResultActivity.class);
        assertEquals(15, list.getAdapter().getCount());
        Credit first = (Credit) list.getAdapter().getItem(0);
        View row = row(list, 0);
        assertEquals(first.getName(), text(row, R.id.acredit_name));
        // Money fields read "от N руб." ("from N rub."), where N may hold digits, spaces and dots.
        // The rate is a single value or a range "a - b%".
        assertTrue(text(row, R.id.overpayment).matches("от [0-9 .]+ руб\\."));
        assertTrue(text(row, R.id.credit_percent).matches("[0-9.]+( - [0-9.]+)?%"));
        assertTrue(text(row, R.id.month_payment).matches("от [0-9 .]+ руб\\."));
        Credit last = (Credit) list.getAdapter().getItem(14);
        // Credits come in rising overpayment order, so the first offer overpays no more than the
        // fifteenth.
        assertTrue(first.get_short().getOverpayment() <= last.get_short().getOverpayment());
    }

    @Test
    public void autocreditSearchListsFirstPayment() throws Exception {
        ListView list = search(launch("Москва").get(), R.id.autocredit_button, AutocreditResultActivity.class);
        assertTrue(list.getAdapter().getCount() > 1);
        View row = row(list, 0);
        assertTrue(text(row, R.id.acredit_overpayment).matches("от [0-9 .]+ руб\\."));
        assertTrue(text(row, R.id.acredit_month_payment).matches("от [0-9 .]+ руб\\."));
        // The first payment has no "от" prefix, unlike the other sums.
        assertTrue(text(row, R.id.acredit_first_payment).matches("[0-9 .]+ руб\\."));
    }

    @Test
    public void mortgageSearchListsOffers() throws Exception {
        ListView list = search(launch("Москва").get(), R.id.mortgage_button, MortgagesResultActivity.class);
        assertTrue(list.getAdapter().getCount() > 1);
        assertTrue(text(row(list, 0), R.id.acredit_month_payment).matches("от [0-9 .]+ руб\\."));
    }

    @Test
    public void filtersNarrowTheList() throws Exception {
        MainActivity main = launch("Москва").get();
        click(main, R.id.advanced_button);
        ((Spinner) main.findViewById(R.id.credit_purpose)).setSelection(1);
        click(main, R.id.search_button);
        ListView list = list(next(main, CreditResultActivity.class), R.id.result_list);
        assertTrue(application().getServiceRequest().getRequest().contains("&purpose=EDUCATION"));
        assertTrue(list.getAdapter().getCount() > 0 && list.getAdapter().getCount() < 15);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String purpose = ((Credit) list.getAdapter().getItem(i)).getPurpose();
            assertTrue(purpose, purpose.equals("EDUCATION") || purpose.equals("ANY"));
        }

        click(main, R.id.deposit_button);
        // With capitalization required, no offer marked "NO" may be listed.
        main.findViewById(R.id.deposit_capitalization).performClick();
        click(main, R.id.search_button);
        list = list(next(main, DepositResultActivity.class), R.id.result_list);
        assertTrue(list.getAdapter().getCount() > 0 && list.getAdapter().getCount() < 15);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            assertTrue(!"NO".equals(((Deposit) list.getAdapter().getItem(i)).getCapitalization()));

        click(main, R.id.autocredit_button);
        ((Spinner) main.findViewById(R.id.acredit_advanced_repayment)).setSelection(1);
        click(main, R.id.search_button);
        list = list(next(main, AutocreditResultActivity.class), R.id.result_list);
        assertTrue(application().getServiceRequest().getRequest().contains("&advanced-repayment=PARTIAL"));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String scheme = ((Autocredit) list.getAdapter().getItem(i)).getAdvancedRepayment().getScheme();
            assertTrue(scheme, scheme.equals("ONLY_PARTIAL") || scheme.equals("PARTIAL_AND_WHOLE"));
        }
    }

    @Test
    public void searchSaysWhatWentWrong() {
        MainActivity main = launch("Москва").get();
        EditText amount = (EditText) main.findViewById(R.id.editText);
        // An empty amount gives "Enter the credit sum", and no request is built at all.
        amount.setText("");
        click(main, R.id.search_button);
        assertEquals("Введите сумму кредита", ShadowToast.getTextOfLatestToast());
        assertNull(application().getServiceRequest());

        // An amount no offer covers gives "Nothing found for your request".
        amount.setText("999999999");
        click(main, R.id.search_button);
        assertEquals("По вашему запросу ничего не найдено", ShadowToast.getTextOfLatestToast());

        amount.setText("100000");
        // The executor only collects tasks, so the background search never runs; cancelling the
        // progress dialog must show "Search cancelled".
        ShadowPausedAsyncTask.overrideExecutor(new ArrayList<Runnable>()::add);
        main.findViewById(R.id.search_button).performClick();
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertEquals("Поиск отменен", ShadowToast.getTextOfLatestToast());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the toast is "Check access to the internet", even with an
        // empty amount, so the network is checked before the amount and no screen starts.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(main, R.id.search_button);
        assertEquals("Проверьте доступ к сети интернет", ShadowToast.getTextOfLatestToast());
        amount.setText("");
        click(main, R.id.search_button);
        assertEquals("Проверьте доступ к сети интернет", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilAShortOne() throws Exception {
        MainActivity main = launch("Москва").get();
        click(main, R.id.deposit_button);
        click(main, R.id.search_button);
        DepositResultActivity result = next(main, DepositResultActivity.class);
        ListView list = list(result, R.id.result_list);
        assertEquals(15, list.getAdapter().getCount());
        // Selecting the last row loads the next page; the later list call gives the load time to
        // land. 15 plus a page of 9 gives 24.
        list.setSelection(14);
        list(result, R.id.result_list);
        assertEquals(24, list.getAdapter().getCount());
        // 24 distinct ids mean no offer was loaded twice across the two pages.
        Set<Long> ids = new HashSet<Long>();
        for (int i = 0; i < 24; i++)
            ids.add(list.getAdapter().getItemId(i));
        assertEquals(24, ids.size());
        // Scrolling to the end again adds nothing: a page shorter than 15 ends the paging.
        list.setSelection(23);
        list(result, R.id.result_list);
        assertEquals(24, list.getAdapter().getCount());

        // Leaving the result screen clears the application's deposit list.
        result.onBackPressed();
        assertNull(application().getDeposits());
    }

    @Test
    public void creditListStartsWithTheAdInItsCities() throws Exception {
        // In this region, the first credit row is an ad; a click opens WebViewActivity with the
        // URL kept in the row's tag.
        ListView list = search(launch("Екатеринбург").get(), R.id.credit_button, CreditResultActivity.class);
        View ad = row(list, 0);
        ad.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ad.getTag(), intent.getStringExtra("url"));
        // Apart from the ad, both regions must list the same credits in the same order.
        assertEquals(pagedCreditIds("Москва"), pagedCreditIds("Екатеринбург"));
    }

    /**
     * Scrolls to the last row until a load adds nothing, then collects the non-ad credit ids from
     * the application's list in order. The loop always scrolls at least once.
     */
    private static List<Long> pagedCreditIds(String region) throws Exception {
        application().setRegion(region);
        MainActivity main = launch(region).get();
        click(main, R.id.search_button);
        CreditResultActivity result = next(main, CreditResultActivity.class);
        ListView list = list(result, R.id.result_list);
        int count;
        do {
            count = list.getAdapter().getCount();
            list.setSelection(count - 1);
            list(result, R.id.result_list);
        } while (count != list.getAdapter().getCount());
        List<Long> ids = new ArrayList<Long>();
        for (Credit credit : application().getCredits())
            if (!credit.isAd())
                ids.add(credit.getId());
        return ids;
    }

    @Test
    public void runningSearchReportsToTheRecreatedScreen() throws Exception {
        ActivityController<MainActivity> controller = launch("Москва");
        // Recreating while the search runs must dismiss the old progress dialog. After idling, the
        // result must open from the recreated screen with all 15 credits.
        controller.get().findViewById(R.id.search_button).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        MainActivity recreated = controller.recreate().get();
        assertFalse(progress.isShowing());
        idle();
        next(recreated, CreditResultActivity.class);
        assertEquals(15, application().getCredits().size());
    }

    @Test
    public void searchOpensTheScreenOfItsOwnType() throws Exception {
        MainActivity main = launch("Москва").get();
        List<Runnable> background = new ArrayList<Runnable>();
        // The search task is held back, and it starts as a credit search before the type changes
        // to deposit. Running the task afterwards must still open the credit screen and leave
        // deposits unset, so the type is fixed when the search starts.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        main.findViewById(R.id.search_button).performClick();
        click(main, R.id.deposit_button);
        background.get(0).run();
        idle();
        CreditResultActivity result = next(main, CreditResultActivity.class);
        assertEquals(15, list(result, R.id.result_list).getAdapter().getCount());
        assertNull(application().getDeposits());
    }

    @Test
    public void resultScreensWithoutTheirListClose() {
        Class<?>[] screens = {DepositResultActivity.class, CreditResultActivity.class,
                AutocreditResultActivity.class, MortgagesResultActivity.class};
        for (Class<?> screen : screens) {
            // Every screen gets the same request extra; only the missing list in the application
            // matters, and each screen must finish at once.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("request",
                    new ServiceRequest("banks/credits/", "Москва", ExchangeEnum.RUB, 100000, TimeEnum.ONE_YEAR));
            assertTrue(Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get().isFinishing());
        }
    }

    @Test
    public void recycledRowsOfOffersWithoutShortDataShowNoFigures() throws Exception {
        Object[][] cases = {
                {R.id.deposit_button, DepositResultActivity.class, "getDeposits", new int[]{R.id.income, R.id.percent}},
                {R.id.credit_button, CreditResultActivity.class, "getCredits",
                        new int[]{R.id.overpayment, R.id.credit_percent, R.id.month_payment}},
                {R.id.autocredit_button, AutocreditResultActivity.class, "getAutocredits", new int[]{R.id.acredit_overpayment,
                        R.id.acredit_percent, R.id.acredit_month_payment, R.id.acredit_first_payment}},
                {R.id.mortgage_button, MortgagesResultActivity.class, "getMortgages", new int[]{R.id.acredit_overpayment,
                        R.id.acredit_percent, R.id.acredit_month_payment, R.id.acredit_first_payment}}};
        // For each type, the first offer is written to XML and its <short> block is stripped. (?s)
        // lets .*? cross line breaks, and the lazy match stops at the first closing tag. The offer
        // is then read back without short data and appended to the application's list.
        Persister persister = new Persister(new AnnotationStrategy());
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            ListView list = search(launch("Москва").get(), (Integer) c[0], (Class<? extends Activity>) c[1]);
            @SuppressWarnings("unchecked")
            List<Service> offers = (List<Service>) MyApplication.class.getMethod((String) c[2]).invoke(application());
            StringWriter xml = new StringWriter();
            persister.write(offers.get(0), xml);
            offers.add(persister.read(offers.get(0).getClass(), xml.toString().replaceAll("(?s)<short>.*?</short>", "")));
            // Row 0 is passed as the view to reuse for the new last position, so figures left in
            // it must be cleared to "". The position is valid only because the adapter reads the
            // same list the application returns.
            View row = list.getAdapter().getView(offers.size() - 1, row(list, 0), list);
            for (int id : (int[]) c[3])
                assertEquals("", text(row, id));
        }
    }
}
