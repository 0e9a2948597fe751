/*
 * Tests the favorites feature through screens built by Robolectric: the star checkbox on search
 * result rows, the add/remove button in the last row of a credit description, the private office
 * lists, and favorites being reloaded. Every test reads the application's favorites lists
 * directly. A restart is imitated by clearing the in-memory list and calling the application's
 * onCreate again, so a test passes only if onCreate reads the saved favorites back.
 */
package com.calnelio.extracredits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.calnelio.extracredits.services.Presentation.Credit.CreditFullDescriptionActivity;
import com.calnelio.extracredits.services.Presentation.Credit.CreditResultActivity;
import com.calnelio.extracredits.services.Presentation.Deposit.DepositResultActivity;
import com.calnelio.extracredits.services.Presentation.MainActivity;
import com.calnelio.extracredits.services.Presentation.PrivateOffice.PrivateOfficeActivity;
import com.calnelio.extracredits.services.Presentation.PrivateOffice.PrivateOfficeCreditActivity;
import com.calnelio.extracredits.services.XML.credit.Credit;
import com.calnelio.extracredits.services.XML.deposit.Deposit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class FavoritesTest extends AppTest {

    /**
     * The favorites button sits in the last row of the description list, so it is looked up by id
     * inside the row at position count - 1.
     */
    private static Button favoriteButton(Activity description) {
        ListView list = list(description, R.id.fdListView);
        return (Button) row(list, list.getAdapter().getCount() - 1).findViewById(R.id.add_to_favorites_button);
    }

    /**
     * The new intent carries only the "isFavorite" flag, which tells whether the screen was opened
     * from the favorites list; the two calls below show that the button's text and state depend on
     * it.
     */
    private static Activity reopen(Activity description, boolean fromFavorites) {
        Intent intent = new Intent(description, description.getClass()).putExtra("isFavorite", fromFavorites);
        return Robolectric.buildActivity(description.getClass(), intent).setup().get();
    }

    @Test
    public void starOnARowKeepsTheOffer() throws Exception {
        MainActivity main = launch("Москва").get();
        click(main, R.id.deposit_button);
        click(main, R.id.search_button);
        ListView list = list(next(main, DepositResultActivity.class), R.id.result_list);
        Deposit deposit = (Deposit) list.getAdapter().getItem(0);
        View row = row(list, 0);
        CheckBox star = (CheckBox) row.findViewById(R.id.star_checkBox);
        // The first click adds the offer and the second removes it. The third adds it again, so
        // the offer is a favorite when the row is clicked and the list is reloaded.
        star.performClick();
        assertTrue(application().getDepositsFavorite().contains(deposit));
        star.performClick();
        assertFalse(application().getDepositsFavorite().contains(deposit));
        star.performClick();
        // The click on the row comes before the reload, so the check after onCreate also covers
        // opening the row without losing the favorite.
        row.performClick();
        application().getDepositsFavorite().clear();
        application().onCreate();
        assertEquals(deposit, application().getDepositsFavorite().getFirst());

        // A fresh search builds new rows, and only the favorited first offer may have its star
        // set; an unchecked second row shows the state comes from the favorites list.
        click(main, R.id.search_button);
        list = list(next(main, DepositResultActivity.class), R.id.result_list);
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.star_checkBox)).isChecked());
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.star_checkBox)).isChecked());
    }

    @Test
    public void descriptionButtonAddsAndRemovesTheOffer() throws Exception {
        CreditFullDescriptionActivity description = (CreditFullDescriptionActivity)
                DescriptionTest.openFirst(R.id.credit_button, CreditResultActivity.class);
        Credit credit = description.getCredit();
        Button button = favoriteButton(description);
        // The click must disable the button, store the credit and show the toast "Credit added to
        // favorites".
        button.performClick();
        assertFalse(button.isEnabled());
        assertEquals(credit, application().getCreditsFavorite().getFirst());
        assertEquals("Кредит добавлен в избранное", ShadowToast.getTextOfLatestToast());

        // Opened again normally, the button reads "In favorites" and stays disabled. Opened with
        // isFavorite set, it reads "Remove from favorites", and a click empties the list.
        button = favoriteButton(reopen(description, false));
        assertEquals("В избранном", button.getText().toString());
        assertFalse(button.isEnabled());

        button = favoriteButton(reopen(description, true));
        assertEquals("Удалить из избранного", button.getText().toString());
        button.performClick();
        assertTrue(application().getCreditsFavorite().isEmpty());
    }

    @Test
    public void favoritesOutliveARestart() throws Exception {
        CreditFullDescriptionActivity description = (CreditFullDescriptionActivity)
                DescriptionTest.openFirst(R.id.credit_button, CreditResultActivity.class);
        favoriteButton(description).performClick();
        Credit credit = description.getCredit();

        // Beyond equals, the name, bank name and repayment scheme are compared one by one, so the
        // reloaded copy must carry these nested fields and not only what equals looks at.
        application().getCreditsFavorite().clear();
        application().onCreate();
        Credit kept = application().getCreditsFavorite().getFirst();
        assertEquals(credit, kept);
        assertEquals(credit.getName(), kept.getName());
        assertEquals(credit.getBank().getName(), kept.getBank().getName());
        assertEquals(credit.getAdvancedRepayment().getScheme(), kept.getAdvancedRepayment().getScheme());
    }

    @Test
    public void privateOfficeOpensEachFavoritesList() throws Exception {
        MainActivity main = launch("Москва").get();
        ArrayList<View> actions = new ArrayList<View>();
        // The favorites action is found by its content description "Избранное" (Favorites), and
        // the first match is clicked.
        main.getWindow().getDecorView().findViewsWithText(actions, "Избранное", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        actions.get(0).performClick();
        PrivateOfficeActivity office = next(main, PrivateOfficeActivity.class);

        // The two arrays run in the same type order. With no favorites, each button only shows a
        // toast ending in that type's word, "You have no favorite …".
        int[] buttons = {R.id.po_deposit_button, R.id.po_credit_button, R.id.po_autocredit_button, R.id.po_mortgage_button};
        String[] empty = {"депозитов", "кредитов", "автокредитов", "ипотечных кредитов"};
        for (int i = 0; i < 4; i++) {
            click(office, buttons[i]);
            assertEquals("У вас нет избранных " + empty[i], ShadowToast.getTextOfLatestToast());
        }

        CreditFullDescriptionActivity description = (CreditFullDescriptionActivity)
                DescriptionTest.openFirst(R.id.credit_button, CreditResultActivity.class);
        // Once a credit is a favorite, the credit button starts a screen, which the test builds
        // from the intent the office started.
        favoriteButton(description).performClick();
        click(office, R.id.po_credit_button);
        ActivityController<PrivateOfficeCreditActivity> favorites = Robolectric.buildActivity(
                PrivateOfficeCreditActivity.class, shadowOf(office).getNextStartedActivity()).setup();
        ListView list = list(favorites.get(), R.id.result_list);
        assertEquals(description.getCredit(), list.getAdapter().getItem(0));

        CheckBox star = (CheckBox) row(list, 0).findViewById(R.id.star_checkBox);
        assertTrue(star.isChecked());
        // The star is unchecked and the screen is paused before the reload, so the removal must be
        // saved by the time the screen pauses.
        star.performClick();
        favorites.pause();
        application().onCreate();
        assertTrue(application().getCreditsFavorite().isEmpty());
    }
}
