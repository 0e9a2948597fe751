/*
 * Builds each row of a deposit result list: an advertisement layout for ad entries, otherwise a
 * result row with income, rate, names and a favorite star. The star edits the application's
 * favorites in memory and marks the deposit through setActual. Favorites are saved only when an
 * ordinary row is tapped, just before the detail screen opens with the deposit and bank stored on
 * the application.
 */
package com.calnelio.extracredits.services.Presentation.Deposit;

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
import com.calnelio.extracredits.services.XML.deposit.Deposit;
import com.calnelio.extracredits.services.XML.deposit.DepositShort;

import java.util.List;

/**
 * Формирование бокса с информацией о вкладе
 */
public class DepositResultAdapter extends ResultAdapter<Deposit> {

    public DepositResultAdapter(Context context, List<Deposit> deposits, CharSequence currency
                                , MyApplication application) {
		super(context, deposits, currency, application);
	}

    /**
     * Same as the four-argument form but also sets isFavorite, which row taps pass to the detail
     * screen as its isFavorite extra; the other form leaves it as the base class sets it.
     */
    public DepositResultAdapter(Context context, List<Deposit> deposits, CharSequence currency,
                              boolean isFavorite, MyApplication application) {
        super(context, deposits, currency, application);
        this.isFavorite = isFavorite;
    }

    /**
     * Holds the row's views for one getView call; a new holder is filled on every call.
     */
    static class ViewHolderItem {

        TextView income;
        TextView percent;
        TextView depositName;
        TextView bankName;
        CheckBox star;

    }

	public View getView(int i, View view, ViewGroup viewGroup) {
		DepositShort dShort;
		View localView;

		if (view == null)
			view = inflater.inflate(R.layout.result, null);

		ViewHolderItem viewHolder = new ViewHolderItem();

		//get reference to views
		viewHolder.income = (TextView) view.findViewById(R.id.income);
		viewHolder.percent = (TextView) view.findViewById(R.id.percent);
		viewHolder.depositName = (TextView) view.findViewById(R.id.acredit_name);
		viewHolder.bankName = (TextView) view.findViewById(R.id.acredit_bank_name);
		viewHolder.star = (CheckBox) view.findViewById(R.id.star_checkBox);

		final Deposit deposit = data.get(i);
		// Ad entries ignore the recycled row and inflate a new ad layout each time, so the views
		// looked up above go unused for them.
		if (deposit.isAd()){
			localView = inflater.inflate(R.layout.ad_deposit, null);
			final View ad = localView;
			localView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent localIntent = new Intent(context, WebViewActivity.class);
					// The URL is whatever String the inflated ad view carries as its tag.
					localIntent.putExtra("url", (String)ad.getTag());
					context.startActivity(localIntent);
				}
			});
		} else{
			// The flag is only ever set true here, from favorites membership; a deposit outside
			// favorites keeps whatever value its star last gave it.
			if (application.getDepositsFavorite().contains(deposit)) deposit.setActual(true);
			viewHolder.star.setChecked(deposit.isActual());
            viewHolder.star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deposit.setActual(((CheckBox) view).isChecked());
                    // Checking adds the deposit to the end of favorites and unchecking removes it;
                    // nothing is saved at this point.
                    if (((CheckBox) view).isChecked())
                        application.getDepositsFavorite().add(deposit);
                    else application.getDepositsFavorite().remove(deposit);
	                sendUIEvent("press_star", "deposit", deposit.getId());
                }
            });
            localView = view;
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    application.setDeposit(deposit);
                    application.setBank(deposit.getBank());
                    // Favorites are written out here, so star changes made in the list are
                    // persisted once any ordinary row is opened.
                    application.saveDepositsFavorite();
                    Intent intent = new Intent(context, DepositFullDescriptionActivity.class);
                    intent.putExtra("isFavorite", isFavorite);
                    context.startActivity(intent);
	                sendUIEvent("press_item", "deposit", deposit.getId());
                }
            });
            dShort = deposit.get_short();
            if (dShort != null){
                // The minimum width grows six pixels per character of the formatted income; a
                // seven-character string gives 42.
                String sIncome = getStringNumber(dShort.getIncome());
                viewHolder.income.setMinWidth(sIncome.length()*6);
                viewHolder.income.setText(sIncome +" "+ currency);
                // dShort.getRate() must be non-null whenever dShort is, because its value is read
                // without a check.
                viewHolder.percent.setText(getStringNumber(dShort.getRate().getValue())+"%");
            } else {
                // A recycled row must not keep the figures of the deposit it showed before.
                viewHolder.income.setText("");
                viewHolder.percent.setText("");
            }

            viewHolder.depositName.setText(deposit.getName());
            viewHolder.bankName.setText(deposit.getBank().getName());

		}
		// Returns the ad layout for ads and the possibly recycled row for everything else.
		return localView;
	}


}
