/*
 * Turns a list of mortgages into list rows. Entries flagged as ads get a freshly inflated ad
 * layout that opens WebViewActivity with a URL read from the view's tag. Other entries reuse or
 * inflate an autocredit_result row filled from the mortgage's short summary. Each row's star
 * checkbox keeps the mortgage's actual flag and the application's mortgage favorites in step.
 * Tapping a row stores the mortgage and its bank in the application, saves the favorites and opens
 * MortgageFullDescriptionActivity.
 */
package com.calnelio.extracredits.services.Presentation.Mortgage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.ResultAdapter;
import com.calnelio.extracredits.services.Presentation.WebViewActivity;
import com.calnelio.extracredits.services.XML.credit.CreditShort;
import com.calnelio.extracredits.services.XML.mortgage.Mortgage;

import java.util.List;

/**
 * Адаптер для репрезентации краткой информации о кредите
 */
public class MortgageResultAdapter extends ResultAdapter<Mortgage> {
    /**
     * Leaves isFavorite at whatever value ResultAdapter gives it.
     */
    public MortgageResultAdapter(Context context, List<Mortgage> list, CharSequence currency, MyApplication application) {
        super(context, list, currency, application);
    }

    /**
     * Also sets isFavorite, which row clicks pass to the detail screen as the "isFavorite" extra.
     */
    public MortgageResultAdapter(Context context, List<Mortgage> list, CharSequence currency, MyApplication application, boolean isFavorite) {
        super(context, list, currency, application);
        this.isFavorite = isFavorite;
    }

    /**
     * Returns the row for position i; view is a recycled row or null.
     */
    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        View v = null;
        final Mortgage mortgage = data.get(i);
        // Ad rows ignore the recycled view and are inflated without a parent each time. The click
        // handler reads the URL from the ad view's tag when tapped and sends it as the "url"
        // extra.
        if (mortgage.isAd()) {
            final View ad = inflater.inflate(R.layout.ad_mortage, null);
            v = ad;
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent localIntent = new Intent(context, WebViewActivity.class);
                    localIntent.putExtra("url",(String) ad.getTag());
                    context.startActivity(localIntent);
                }
            });
        } else {
            // Only non-ad rows reuse the recycled view; a new autocredit_result row is inflated,
            // without attaching it, when there is none.
            View itemView = view;

            if (itemView == null) {
                itemView = inflater.inflate(R.layout.autocredit_result, viewGroup, false);
            }

            TextView overpayment = (TextView) itemView.findViewById(R.id.acredit_overpayment);
            TextView percent = (TextView) itemView.findViewById(R.id.acredit_percent);
            TextView monthPayment = (TextView) itemView.findViewById(R.id.acredit_month_payment);
            TextView creditName = (TextView) itemView.findViewById(R.id.acredit_name);
            TextView bankName = (TextView) itemView.findViewById(R.id.acredit_bank_name);

            TextView firstPayment = (TextView)itemView.findViewById(R.id.acredit_first_payment);

            CheckBox star = (CheckBox) itemView.findViewById(R.id.star_checkBox);
            // A mortgage found in the favorites is marked actual before the checkbox is set, so
            // favorites show as starred even if this list never set the flag.
            if (application.getMortgagesFavorite().contains(mortgage)){
                mortgage.setActual(true);
            }

            star.setChecked(mortgage.isActual());
            // The listener is replaced on every bind so it captures this position's mortgage.
            // Checking adds the mortgage to the favorites and unchecking removes it, then a
            // "press_star" event is sent with the mortgage id.
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox cb = (CheckBox) view;
                    mortgage.setActual(cb.isChecked());
                    if (cb.isChecked()) {
                        application.getMortgagesFavorite().add(mortgage);
                    } else {
                        application.getMortgagesFavorite().remove(mortgage);
                    }
                    sendUIEvent("press_star", "mortgage", mortgage.getId());
                }
            });

            // The click hands the mortgage over through the application object, which is where
            // MortgageFullDescriptionActivity reads it. Favorites are saved before the screen
            // changes, so star changes made in the list are stored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    application.setMortgage(mortgage);
                    application.setBank(mortgage.getBank());
                    application.saveMortgagesFavorite();
                    Intent intent = new Intent(context, MortgageFullDescriptionActivity.class);
                    intent.putExtra("isFavorite", isFavorite);
                    context.startActivity(intent);
                    sendUIEvent("press_item", "mortgage", mortgage.getId());
                }
            });




            CreditShort cShort = mortgage.getmShort();
            // Without short data the amount, rate and payment fields are cleared, so a recycled
            // row does not keep the figures of the mortgage it showed before.
            if(cShort!=null){
                String sOverpayment = "от " + getStringNumber(cShort.getOverpayment());
                // Minimum width grows by six pixels per character, so a 10-character string gets a
                // 60-pixel minimum.
                overpayment.setMinWidth(sOverpayment.length()*6);
                overpayment.setText(sOverpayment + " " + currency);



                // Differing bounds are joined as "min - max%"; equal bounds show a single value
                // followed by "%".
                if (cShort.getRate().getMinValue() != cShort.getRate().getMaxValue()) {
                    String minValue = String.valueOf(cShort.getRate().getMinValue());
                    String maxValue = String.valueOf(cShort.getRate().getMaxValue());
                    percent.setText(minValue + " - " + maxValue + "%");
                } else {
                    percent.setText(String.valueOf(cShort.getRate().getMinValue())+"%");
                }
                // The monthly payment carries the "от" prefix like the overpayment, while the
                // first payment has none.
                monthPayment.setText( "от " + getStringNumber(cShort.getMonthPayment()) + " " + currency);

                firstPayment.setText(getStringNumber(cShort.getFirstPayment()) + " " + currency);
            } else {
                overpayment.setText("");
                percent.setText("");
                monthPayment.setText("");
                firstPayment.setText("");
            }

            creditName.setText(mortgage.getName());
            // getBank() is dereferenced directly, so every non-ad mortgage must carry a bank.
            bankName.setText(mortgage.getBank().getName());
            v = itemView;
        }
        return v;
    }
}
