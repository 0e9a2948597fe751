/*
 * Screen tests for the full description of each offer type and for the bank screen reached from
 * it. Both start the same way through openFirst: launch with a region, pick a type, search and
 * open the first result, then read the rows of the description list as text. The bank test also
 * checks the intents sent for the site and the phone, and the message shown when no app can open
 * the site.
 */
package com.calnelio.extracredits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.calnelio.extracredits.services.Presentation.Autocredit.AutocreditFullDescriptionActivity;
import com.calnelio.extracredits.services.Presentation.Autocredit.AutocreditResultActivity;
import com.calnelio.extracredits.services.Presentation.BankActivity;
import com.calnelio.extracredits.services.Presentation.Credit.CreditFullDescriptionActivity;
import com.calnelio.extracredits.services.Presentation.Credit.CreditResultActivity;
import com.calnelio.extracredits.services.Presentation.Deposit.DepositFullDescriptionActivity;
import com.calnelio.extracredits.services.Presentation.Deposit.DepositResultActivity;
import com.calnelio.extracredits.services.Presentation.ListItem;
import com.calnelio.extracredits.services.Presentation.MainActivity;
import com.calnelio.extracredits.services.Presentation.Mortgage.MortgageFullDescriptionActivity;
import com.calnelio.extracredits.services.Presentation.Mortgage.MortgagesResultActivity;
import com.calnelio.extracredits.services.XML.Bank;
import com.calnelio.extracredits.services.XML.Service;
import com.calnelio.extracredits.services.enums.ListItemEnum;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class DescriptionTest extends AppTest {

    /** Searches one type from the main screen and opens the first offer of the list. */
    static Activity openFirst(int typeButton, Class<? extends Activity> listScreen) throws Exception {
        MainActivity main = launch("Москва").get();
        click(main, typeButton);
        click(main, R.id.search_button);
        Activity results = next(main, listScreen);
        // Clicking row 0 needs the answer for this region to hold at least one offer of the type.
        row(list(results, R.id.result_list), 0).performClick();
        return next(results, Activity.class);
    }

    static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ListItem item = (ListItem) list.getAdapter().getItem(i);
            // Parameter-value rows become "parameter: value"; other rows give their header, or
            // their comment, written as "null" when it is absent.
            texts.add(item.getListItemType() == ListItemEnum.PARAMETER_VALUE ? item.getParameter() + ": " + item.getValue()
                    : item.getHeader() != null ? item.getHeader() : String.valueOf(item.getComment()));
            // Each row must also build its view.
            assertTrue(row(list, i) != null);
        }
        return texts;
    }

    @Test
    public void rowsOpenTheirFullDescriptions() throws Exception {
        // Each case: type button, result screen, expected description screen, then text prefixes
        // that some row must start with.
        Object[][] cases = {
                {R.id.deposit_button, DepositResultActivity.class, DepositFullDescriptionActivity.class, "Периодичность выплаты: проценты вперёд"},
                {R.id.credit_button, CreditResultActivity.class, CreditFullDescriptionActivity.class, "Досрочное погашение",
                        "Суммарная единовременная комиссия за рассмотрение заявки: 500 руб."},
                {R.id.autocredit_button, AutocreditResultActivity.class, AutocreditFullDescriptionActivity.class, "Требования к заемщику"},
                {R.id.mortgage_button, MortgagesResultActivity.class, MortgageFullDescriptionActivity.class, "Вид жилья: "}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity screen = openFirst((Integer) c[0], (Class<? extends Activity>) c[1]);
            assertEquals(c[2], screen.getClass());
            // The getter name comes from the screen class: DepositFullDescriptionActivity gives
            // getDeposit, MortgageFullDescriptionActivity gives getMortgage.
            Service offer = (Service) screen.getClass().getMethod("get" + ((Class<?>) c[2]).getSimpleName()
                    .replace("FullDescriptionActivity", "")).invoke(screen);
            ListView list = list(screen, R.id.fdListView);
            List<String> texts = texts(list);
            // The first row carries the offer name as its header and the bank name as its comment.
            assertEquals(offer.getName(), texts.get(0));
            assertEquals(offer.getBank().getName(), ((ListItem) list.getAdapter().getItem(0)).getComment());
            // Starts at 3, past the button and the two classes.
            for (int k = 3; k < c.length; k++) {
                boolean found = false;
                for (String text : texts)
                    found |= text.startsWith((String) c[k]);
                assertTrue(c[k] + " in " + texts, found);
            }
            // The last row must be the buttons row.
            assertEquals(ListItemEnum.BUTTONS,
                    ((ListItem) list.getAdapter().getItem(texts.size() - 1)).getListItemType());
        }
    }

    @Test
    public void bankButtonShowsTheBankWithSiteAndPhone() throws Exception {
        CreditFullDescriptionActivity screen = (CreditFullDescriptionActivity) openFirst(R.id.credit_button, CreditResultActivity.class);
        Bank bank = screen.getCredit().getBank();
        ListView list = list(screen, R.id.fdListView);
        // The bank button is in that last row.
        row(list, list.getAdapter().getCount() - 1).findViewById(R.id.bank_info_button).performClick();
        idle();
        BankActivity bankScreen = next(screen, BankActivity.class);
        // The bank screen shows the company, and its site is the first link's href.
        assertEquals(bank.getCompany(), text(bankScreen.getWindow().getDecorView(), R.id.bank_name));
        String site = text(bankScreen.getWindow().getDecorView(), R.id.bank_site);
        assertEquals(bank.getLinkList().get(0).getHref(), site);

        bankScreen.findViewById(R.id.go_bank_site).performClick();
        // Each button only starts an intent: a VIEW of the site address, then a DIAL of "tel:"
        // plus the bank's phone.
        Intent browser = shadowOf(bankScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(site), browser.getData());
        bankScreen.findViewById(R.id.call_bank).performClick();
        Intent dial = shadowOf(bankScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + bank.getPhone()), dial.getData());

        // From here an intent with no activity to handle it fails, as on a device with no browser;
        // the site button must then show the error toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        bankScreen.findViewById(R.id.go_bank_site).performClick();
        assertEquals("Неверный адрес сайта", ShadowToast.getTextOfLatestToast());
    }
}
