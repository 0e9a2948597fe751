package com.calnelio.extracredits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.calnelio.extracredits.services.Presentation.Deposit.DepositResultActivity;
import com.calnelio.extracredits.services.Presentation.MainActivity;
import com.calnelio.extracredits.services.XML.deposit.Deposit;

import org.junit.Test;

public class SearchTest extends AppTest {

    @Test
    public void depositSearchListsOffers() throws Exception {
        MainActivity main = launch("Москва").get();
        click(main, R.id.deposit_button);
        click(main, R.id.search_button);
        System.out.println("REQ " + application().getServiceRequest().getRequest());
        DepositResultActivity result = next(main, DepositResultActivity.class);
        ListView list = list(result, R.id.result_list);
        assertEquals(15, list.getAdapter().getCount());
        Deposit first = (Deposit) list.getAdapter().getItem(0);
        View row = row(list, 0);
        assertEquals(first.getName(), text(row, R.id.acredit_name));
        assertEquals(first.getBank().getName(), text(row, R.id.acredit_bank_name));
        assertTrue(text(row, R.id.income), text(row, R.id.income).endsWith(" руб."));
        assertTrue(text(row, R.id.percent).endsWith("%"));
        System.out.println(list.getChildCount() + " " + text(row, R.id.income) + " " + text(row, R.id.percent));
    }
}
