/*
 * Builds a detail screen for the mortgage currently held by the application object. onCreate reads
 * that mortgage and assembles a flat list of ListItem rows, section by section. It then hands the
 * list to a FullResultAdapter wrapped in a right-swing animation adapter. Each section builder
 * returns its own list, so sections are appended in display order. The favorite methods act on the
 * mortgage field set in onCreate, and each change to the mortgage favorites is followed by a
 * SaveFavoritesTask run for Mortgage.class.
 */
package com.calnelio.extracredits.services.Presentation.Mortgage;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.FullResultActivity;
import com.calnelio.extracredits.services.Presentation.FullResultAdapter;
import com.calnelio.extracredits.services.Presentation.ListItem;
import com.calnelio.extracredits.services.Search.Task.SaveFavoritesTask;
import com.calnelio.extracredits.services.XML.mortgage.Dwelling;
import com.calnelio.extracredits.services.XML.mortgage.Mortgage;
import com.calnelio.extracredits.services.enums.DwellingEnum;
import com.calnelio.extracredits.services.enums.DwellingReadyEnum;
import com.calnelio.extracredits.services.enums.ListItemEnum;
import com.calnelio.extracredits.services.enums.RefinancingEnum;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Активити для отображения подробной информации об ипотеке.
 */
public class MortgageFullDescriptionActivity extends FullResultActivity {
    /**
     * Mortgage shown on this screen. It is taken from the application in onCreate and used
     * afterwards by the favorite methods and getMortgage.
     */
    private Mortgage mortgage;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_description);
        getSupportActionBar().setTitle("Ипотечный кредит");
        // Defaults to false when the caller sent no extra; it is only forwarded to the adapter.
        boolean isFavorite = getIntent().getBooleanExtra("isFavorite", false);
        final MyApplication application = (MyApplication) getApplication();
        // The mortgage is handed over through the application object rather than the intent, so
        // setMortgage must have been called before this activity starts.
        mortgage = application.getMortgage();
        ListView lv = (ListView) findViewById(R.id.fdListView);
        List<ListItem> list = getNameAndIncome(mortgage);
        // Sections are appended in on-screen order, and the final BUTTONS item with null data adds
        // the action row at the very end.
        if (mortgage != null) {
            list.addAll(getMortgageParameter(mortgage));
            list.addAll(getComission(mortgage));
            list.addAll(getAdvancedRepayment(mortgage));
            list.addAll(getProofOfIncome(mortgage));
            list.addAll(getOtherDocuments(mortgage));
            list.addAll(getCreditSecurity(mortgage));
            list.addAll(getDebtorRequirements(mortgage));
            list.addAll(getPaymentMethods(mortgage));
            list.addAll(getAdditionalInfo(mortgage));
            list.addAll(getInsurance(mortgage));
            list.addAll(getSpecific(mortgage));
            list.addAll(getDecisionTiming(mortgage));
            list.add(new ListItem(ListItemEnum.BUTTONS, null));
        } else {
            // With no mortgage the screen goes back, but the adapter below is still set up with
            // the rows built so far.
            onBackPressed();
        }
        SwingRightInAnimationAdapter animationAdapter = new SwingRightInAnimationAdapter(new FullResultAdapter(this, list, isFavorite,application));
        animationAdapter.setAbsListView(lv);
        lv.setAdapter(animationAdapter);
    }

    /**
     * Builds the parameters section: a header, one dwelling-type row per dwelling, optional
     * readiness and refinancing rows, and a yes/no row for unilateral rate changes.
     */
    private List<ListItem> getMortgageParameter(Mortgage mortgage) {
        List<ListItem> list = new ArrayList<ListItem>();
        list.add(new ListItem("Параметры ипотеки"));
        for (Dwelling dwelling : mortgage.getDwellings()) {
            // Enum valueOf throws IllegalArgumentException unless the stored value matches a
            // constant name exactly, so the parsed values must use DwellingEnum constant names.
            DwellingEnum de = DwellingEnum.valueOf(dwelling.getValue());
            list.add(new ListItem("Вид жилья", de.getDescription()));
        }
        // Readiness and refinancing rows are added only when a value is present, since valueOf on
        // null would throw.
        if(mortgage.getDwellingReadiness()!=null){
            DwellingReadyEnum dre=DwellingReadyEnum.valueOf(mortgage.getDwellingReadiness());
            list.add(new ListItem("Готовность жилья",dre.getDescription()));
        }
        if(mortgage.getRefinancing()!=null){
            RefinancingEnum re=RefinancingEnum.valueOf(mortgage.getRefinancing());
            list.add(new ListItem("Рефинансирование",re.getDescription()));
        }
        // The rate-change row is always shown, reading "Да" or "Нет".
        if(mortgage.isChangingRate()){
            list.add(new ListItem("Банк имеет право в одностороннем порядке изменять ставку","Да"));
        }else{
            list.add(new ListItem("Банк имеет право в одностороннем порядке изменять ставку","Нет"));
        }
        return list;
    }
    /**
     * Returns an empty list when there are no restrictions, so neither the header nor the row
     * appears; otherwise it returns the header plus one row.
     */
    private  List<ListItem> getSpecific(Mortgage mortgage){
        List<ListItem> list = new ArrayList<ListItem>();
        if(mortgage.getRestrictions()!=null){
            list.add(new ListItem("Специфические атрибуты"));
            list.add(new ListItem("Ограничения по кредиту",mortgage.getRestrictions()));
        }
        return list;
    }
    /**
     * Проверяет, находится ли ипотечный кредит в избранном.
     * @return true, если кредит в избранном и false - иначе.
     */
    @Override
    public boolean inFavorite() {
        MyApplication application = (MyApplication) getApplication();
        // Membership relies on the collection's contains, and so on how Mortgage defines equals.
        return application.getMortgagesFavorite().contains(mortgage);
    }

    /**
     * Добавляет кредит в начало избранного и сохраняет избранное.
     */
    @Override
    public void addToFavorite() {
        MyApplication application = (MyApplication) getApplication();
        // addFirst places the mortgage at the head, so the most recently added favorite comes
        // first; the task then saves the mortgage favorites.
        application.getMortgagesFavorite().addFirst(mortgage);
        new SaveFavoritesTask(application).execute(Mortgage.class);
        Toast.makeText(this, "Ипотечный кредит добавлен в избранное", Toast.LENGTH_SHORT).show();
    }

    /**
     * Удаляет кредит из избранного и сохраняет избранное.
     */
    @Override
    public void removeFromFavorite() {
        MyApplication application = (MyApplication) getApplication();
        // Collection remove takes out one matching element if present; the save task runs either
        // way.
        application.getMortgagesFavorite().remove(mortgage);
        new SaveFavoritesTask(application).execute(Mortgage.class);
        Toast.makeText(this, "Выбранный ипотечный кредит удален из избранного", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the mortgage loaded in onCreate, which is null before onCreate has run.
     */
    public Mortgage getMortgage() {
        return mortgage;
    }
}
