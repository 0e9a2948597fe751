/*
 * Shows one credit, taken from the application object, as a scrolling list of labelled rows, and
 * lets the user add it to or remove it from the favourites. onCreate builds the rows by calling
 * the section helpers in a fixed order, adds a final buttons row, and hands the list to a
 * FullResultAdapter wrapped in a swing-in animation. The favourite methods change the
 * application's favourites list, start a SaveFavoritesTask for the Credit class, and show a toast.
 * inFavorite checks whether that same list contains the credit.
 */
package com.calnelio.extracredits.services.Presentation.Credit;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.FullResultActivity;
import com.calnelio.extracredits.services.Presentation.FullResultAdapter;
import com.calnelio.extracredits.services.Presentation.ListItem;
import com.calnelio.extracredits.services.Search.Task.SaveFavoritesTask;
import com.calnelio.extracredits.services.XML.Insurance;
import com.calnelio.extracredits.services.XML.Payment;
import com.calnelio.extracredits.services.XML.Requirement;
import com.calnelio.extracredits.services.XML.credit.Credit;
import com.calnelio.extracredits.services.enums.ListItemEnum;
import com.calnelio.extracredits.services.enums.PaymentSheme;
import com.calnelio.extracredits.services.enums.PurposeEnum;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;
import java.util.List;

public class CreditFullDescriptionActivity extends FullResultActivity{

    /**
     * Set once in onCreate from the application. inFavorite, removeFromFavorite and getCredit read
     * it.
     */
    private Credit credit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_description);
        getSupportActionBar().setTitle("Кредит");
        // When the extra is absent the flag is false. It goes only to the adapter.
        boolean isFavorite = getIntent().getBooleanExtra("isFavorite", false);
        MyApplication application = (MyApplication) getApplication();
        credit = application.getCredit();
        ListView lv = (ListView) findViewById(R.id.fdListView);
        List<ListItem> list;
        if(credit != null){
            // The order of these calls sets the order of the sections on screen. The other helpers
            // append to the list that getNameAndIncome returns.
            list = getNameAndIncome(credit);
            list.addAll(getCreditParameter(credit));
            list.addAll(getComission(credit));
            list.addAll(getAdvancedRepayment(credit));
            list.addAll(getProofOfIncome(credit));
            list.addAll(getOtherDocuments(credit));
            list.addAll(getCreditSecurity(credit));
            list.addAll(getDebtorRequirements(credit));
            list.addAll(getPaymentMethods(credit));
            list.addAll(getAdditionalInfo(credit));
            list.addAll(getInsurance(credit));
            list.addAll(getDecisionTiming(credit));
            list.addAll(getSpecific(credit));

            // The buttons row always comes last and carries no value.
            list.add(new ListItem(ListItemEnum.BUTTONS, null));
        }
        else{
            // With no credit the screen asks to close, but an adapter with an empty list is still
            // attached below.
            list = new ArrayList<ListItem>();
            onBackPressed();
        }
        SwingRightInAnimationAdapter animationAdapter = new SwingRightInAnimationAdapter(new FullResultAdapter(this, list, isFavorite, application));
        animationAdapter.setAbsListView(lv);
        lv.setAdapter(animationAdapter);
    }

    /**
     * The header row is always added. The purpose and scheme rows appear only when their source is
     * non-null. Enum valueOf throws IllegalArgumentException for any string that does not exactly
     * match a constant name.
     */
    private List<ListItem> getCreditParameter(Credit credit){
        List<ListItem> list = new ArrayList<ListItem>();
        list.add(new ListItem("Параметры кредита"));
        if(credit.getPurpose() != null) {
            PurposeEnum pe = PurposeEnum.valueOf(credit.getPurpose());
            list.add(new ListItem("Цель", pe.getDescription()));
        }
        Payment payment = credit.getPayment();
        if(payment != null){
            PaymentSheme ps = PaymentSheme.valueOf(payment.getScheme());
            list.add(new ListItem("Схема расчета", ps.getDescription()));
        }

        return list;
    }

    private List<ListItem> getInsurance(Credit credit){
        List<ListItem> list = new ArrayList<ListItem>();
        Insurance insurance = credit.getInsurance();
        // Without insurance the method returns an empty list, so the whole section, header
        // included, is left out.
        if(insurance != null){
            list.add(new ListItem("Страхование"));
            List<Requirement> requirements = insurance.getRequirements();
            if(requirements != null){
                // Each requirement with this value adds its own comment row, so two matching
                // requirements give two identical rows.
                for (Requirement requirement : requirements) {
                    if("LIFE_HEALTH_INSURANCE".equals(requirement.getValue())){
                        list.add(new ListItem(ListItemEnum.COMMENT,"Обязательно страхование жизни и здоровья заемщика"));
                    }
                }
            }
            if(insurance.getConditions() != null){
                list.add(new ListItem(ListItemEnum.COMMENT, insurance.getConditions()));
            }
        }
        return list;
    }

    private List<ListItem> getSpecific(Credit credit){
        List<ListItem> list = new ArrayList<ListItem>();
        // Unlike the insurance section, this header is shown even when no restriction is set.
        list.add(new ListItem("Специфические атрибуты"));
        if(credit.getRestrictions() != null){
            list.add(new ListItem("Ограничения по кредиту", credit.getRestrictions()));
        }

        // Any value other than BANK_OFFICE shows the partner companies text. A null value throws
        // NullPointerException here, because equals is called on it.
        if(credit.getLocusContractus().equals("BANK_OFFICE")){
            list.add(new ListItem("Место заключения договора", "В отделениях банка"));
        }
        else{
            list.add(new ListItem("Место заключения договора", "В торговых компаниях-партнерах"));
        }
        return list;
    }

    @Override
    public boolean inFavorite(){
        MyApplication application = (MyApplication) getApplication();
        // Membership uses Credit's equals, so an equal but separate object counts as a favourite.
        return application.getCreditsFavorite().contains(credit);
    }

    public void addToFavorite(){
        MyApplication application = (MyApplication) getApplication();
        // This reads the credit from the application again rather than using the field. addFirst
        // puts it at the front, and nothing here stops it from being added twice.
        Credit credit = application.getCredit();
        application.getCreditsFavorite().addFirst(credit);
        new SaveFavoritesTask(application).execute(Credit.class);
        Toast.makeText(this, "Кредит добавлен в избранное", Toast.LENGTH_SHORT).show();
    }

    public void removeFromFavorite(){
        MyApplication application = (MyApplication) getApplication();
        // Removes only the first element equal to the credit.
        application.getCreditsFavorite().remove(credit);
        new SaveFavoritesTask(application).execute(Credit.class);
        Toast.makeText(this, "Выбранный кредит удален из избранного", Toast.LENGTH_SHORT).show();
    }

    public Credit getCredit() {
        return credit;
    }
}
