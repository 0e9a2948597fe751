/*
 * Turns each autocredit in a result list into a row view, using the data, inflater, context,
 * currency, application and isFavorite members inherited from ResultAdapter. Ad entries get their
 * own layout and open a WebViewActivity with a URL taken from the view's tag. Regular entries show
 * overpayment, rate, monthly and first payment, name and bank, plus a star check box tied to the
 * application's autocredit favourites through each autocredit's actual flag. Tapping a regular row
 * stores the autocredit and its bank in the application, calls saveAutocreditsFavorite, and opens
 * the detail screen.
 */
package com.calnelio.extracredits.services.Presentation.Autocredit;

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
import com.calnelio.extracredits.services.XML.autocredit.Autocredit;
import com.calnelio.extracredits.services.XML.credit.CreditShort;

import java.util.List;

/**
 * The adapter to list of autocredits
 *
 */
public class AutocreditResultAdapter extends ResultAdapter<Autocredit> {
	
    /**
     * isFavorite is left as the base class sets it.
     */
    public AutocreditResultAdapter(Context context, List<Autocredit> autocredits, 
    		CharSequence currency, MyApplication application) {
        super(context, autocredits, currency, application);
	}

    public AutocreditResultAdapter(Context context, List<Autocredit> autocredits, 
    		CharSequence currency, MyApplication application, boolean isFavorite) {
    	super(context, autocredits, currency, application);
    	// This flag is later forwarded to the detail screen as its "isFavorite" extra.
    	this.isFavorite = isFavorite;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // A recycled view is reused as it is; otherwise the regular row layout is inflated.
        if (convertView == null) {
        	view = inflater.inflate(R.layout.autocredit_result, parent, false);
        } else {
        	view = convertView;
        }

        // Get the data item for this position
        final Autocredit autocredit = data.get(position);
        
        if (autocredit.isAd()) {
        	// Ad rows always inflate a fresh view with no parent, replacing whatever view was
        	// chosen above.
        	view = inflater.inflate(R.layout.ad_autocredit, null);
        	
        	// Show an advertisement about the credit
            final View ad = view;
    		view.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				Intent localIntent = new Intent(context,
    						WebViewActivity.class);
    				// The URL is read from the ad view's tag at click time.
    				localIntent.putExtra("url", (String) ad.getTag());
    				context.startActivity(localIntent);
    			}
    		});
        } else {
	        // Autocredit parameters
	        TextView overpayment = (TextView) view.findViewById(R.id.acredit_overpayment);
	        TextView percent = (TextView) view.findViewById(R.id.acredit_percent);
	        TextView monthPayment = (TextView) view.findViewById(R.id.acredit_month_payment);
	        TextView creditName = (TextView) view.findViewById(R.id.acredit_name);
	        TextView bankName = (TextView) view.findViewById(R.id.acredit_bank_name);
	        TextView firstPayment = (TextView) view.findViewById(R.id.acredit_first_payment);
	
	        final CheckBox star = (CheckBox) view.findViewById(R.id.star_checkBox);

			// A listed favourite gets its actual flag set to true; this path only sets the flag
			// and never clears it.
			if (application.getAutocreditsFavorite().contains(autocredit))
	        	autocredit.setActual(true);

	        star.setChecked(autocredit.isActual());
	        star.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The flag follows the check box's new state, then the autocredit is added to
					// or removed from favourites. Nothing is saved here; saving happens when a row
					// is opened.
					autocredit.setActual(star.isChecked());
					if(star.isChecked())
						application.getAutocreditsFavorite().add(autocredit);
					else
						application.getAutocreditsFavorite().remove(autocredit);

					// A UI event named after the action is sent with the autocredit's id.
					sendUIEvent("press_star", "autocredit", autocredit.getId());
				}
			});

			/**
			 * Processing pressing a list item
			 */
	        view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					application.setAutocredit(autocredit);
					application.setBank(autocredit.getBank());
					// Star changes made in the list go through saveAutocreditsFavorite before the
					// detail screen opens.
					application.saveAutocreditsFavorite();
					Intent intent = new Intent(context, AutocreditFullDescriptionActivity.class);
					intent.putExtra("isFavorite", isFavorite);
					context.startActivity(intent);

					sendUIEvent("press_item", "autocredit", autocredit.getId());
				}
			});

	        CreditShort cShort = autocredit.getShortCredit();
	        if (cShort != null) {
	            String sOverpayment = "от " + getStringNumber(cShort.getOverpayment());
	            // The minimum width is 6 pixels per character, so a 10-character amount gets a
	            // minimum width of 60.
	            overpayment.setMinWidth(sOverpayment.length() * 6);
	            overpayment.setText(sOverpayment + " " + currency);
		        // A range prints as "min - max%", and equal bounds print as a single value
		        // followed by "%".
		        if (cShort.getRate().getMinValue() != cShort.getRate().getMaxValue()) {
		        	String minValue = String.valueOf(cShort.getRate().getMinValue());
		        	String maxValue = String.valueOf(cShort.getRate().getMaxValue());
		            percent.setText(minValue + " - " + maxValue + "%");
		        } else percent.setText(String.valueOf(cShort.getRate().getMinValue()) + "%");
	            monthPayment.setText("от " + getStringNumber(cShort.getMonthPayment()) + " " + currency);
	            firstPayment.setText(getStringNumber(cShort.getFirstPayment()) + " " + currency);
	        } else {
	            // A recycled row must not keep the figures of the autocredit it showed before.
	            overpayment.setText("");
	            percent.setText("");
	            monthPayment.setText("");
	            firstPayment.setText("");
	        }
	        creditName.setText(autocredit.getName());
            // Each regular autocredit must carry a bank, because its name is read without a null
            // check.
            bankName.setText(autocredit.getBank().getName());
        }

        return view;
    }

}
