/*
 * Builds a detail screen for the autocredit currently held by the application object and lets the
 * user add it to or remove it from favourites. onCreate reads that autocredit and collects header
 * and name/value rows from the section builders, including the local vehicle-parameter section. It
 * appends a trailing buttons row and hands the list to a FullResultAdapter wrapped in a swing-in
 * animation. The favourite methods override base-class hooks: they read or change the
 * application's autocredit favourites collection and start a SaveFavoritesTask after each change.
 */
package com.calnelio.extracredits.services.Presentation.Autocredit;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.FullResultActivity;
import com.calnelio.extracredits.services.Presentation.FullResultAdapter;
import com.calnelio.extracredits.services.Presentation.ListItem;
import com.calnelio.extracredits.services.Search.Task.SaveFavoritesTask;
import com.calnelio.extracredits.services.XML.Payment;
import com.calnelio.extracredits.services.XML.autocredit.Autocredit;
import com.calnelio.extracredits.services.enums.AgeTypeEnum;
import com.calnelio.extracredits.services.enums.ListItemEnum;
import com.calnelio.extracredits.services.enums.PaymentSheme;
import com.calnelio.extracredits.services.enums.RefinancingEnum;
import com.calnelio.extracredits.services.enums.SellerEnum;
import com.calnelio.extracredits.services.enums.VehicleTypeEnum;
import com.calnelio.extracredits.services.enums.VendorTypeEnum;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a full description of the autocredit
 *
 */
public class AutocreditFullDescriptionActivity extends FullResultActivity {
	/**
	 * Set once in onCreate from the application's selection; inFavorite and removeFromFavorite
	 * compare against it, and getAutocredit exposes it.
	 */
	private Autocredit autocredit;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_description);
	        getSupportActionBar().setTitle("Автокредит");
	        // Defaults to false when the launching intent has no "isFavorite" extra; the value is
	        // only passed on to FullResultAdapter.
	        boolean isFavorite = getIntent().getBooleanExtra("isFavorite", false);
	        
	        MyApplication application = (MyApplication) getApplication();
	        autocredit = application.getAutocredit();
	        ListView lv = (ListView) findViewById(R.id.fdListView);
	        // The name-and-income rows come first, and each section below is appended in screen
	        // order, so reordering these calls reorders the screen.
	        List<ListItem> list = getNameAndIncome(autocredit);
			if (autocredit != null) {
				list.addAll(getAutocreditParameters(autocredit));
				list.addAll(getAdvancedRepayment(autocredit));
				list.addAll(getProofOfIncome(autocredit));
				list.addAll(getOtherDocuments(autocredit));
				list.addAll(getInsurance(autocredit));
				list.addAll(getDebtorRequirements(autocredit));
				list.addAll(getDecisionTiming(autocredit));
				list.addAll(getPaymentMethods(autocredit));
				list.addAll(getAdditionalInfo(autocredit));
				list.addAll(getCreditSecurity(autocredit));
				// The BUTTONS item carries no text; adding it last keeps the buttons row below
				// every section.
				list.add(new ListItem(ListItemEnum.BUTTONS, null));
		    } else {
		    	// With no autocredit only the first rows exist; the back action is triggered, but
		    	// the adapter below is still built from that short list.
		    	onBackPressed();
		    }

			// Animate the list of items.
			SwingRightInAnimationAdapter animationAdapter = new SwingRightInAnimationAdapter(new FullResultAdapter(this, list, isFavorite, application));
			animationAdapter.setAbsListView(lv);
			lv.setAdapter(animationAdapter);
    }

	/**
	 * Adds a {@link ListItem} with the parameters of the autocredit
	 * @param autocredit the autocredit to display
	 * @return a list containing the parameters of the autocredit
	 */
	private List<ListItem> getAutocreditParameters(Autocredit autocredit) {

		List<ListItem> list = new ArrayList<ListItem>();
		
		list.add(new ListItem("Параметры автокредита"));
		// Enum valueOf throws on null or on any string that is not an exact constant name, so the
		// vehicle, vendor, age and seller values must always hold valid names.
		VehicleTypeEnum vte = VehicleTypeEnum.valueOf(autocredit.getVehicleType());
		list.add(new ListItem("Вид транспорта", vte.getDescription()));
		VendorTypeEnum vendorTypeEnum = VendorTypeEnum.valueOf(autocredit.getVendorType());
		list.add(new ListItem("Производитель", vendorTypeEnum.getDescription()));
		
		AgeTypeEnum ate = AgeTypeEnum.valueOf(autocredit.getAgeType());
		list.add(new ListItem("Возраст транспортного средства", ate.getDescription()));
		
		SellerEnum sellerEnum = SellerEnum.valueOf(autocredit.getSeller());
		list.add(new ListItem("Продавец", sellerEnum.getDescription()));
		Payment payment = autocredit.getPayment();
		// The scheme row is added only when a payment object exists, and its scheme string must
		// then name a PaymentSheme constant.
		if (payment != null) {
			PaymentSheme ps = PaymentSheme.valueOf(payment.getScheme());
			list.add(new ListItem("Схема расчета", ps.getDescription()));
		}
		if (autocredit.getAgeMileageRestrictions() != null) {
			list.add(new ListItem("Ограничения на пробег и возраст",
					autocredit.getAgeMileageRestrictions()));
		}
		// State-program support is shown as a single COMMENT item rather than a name/value pair,
		// and only when the flag is true.
		if (autocredit.isStateProgram()) {
			list.add(new ListItem(ListItemEnum.COMMENT,
					"Поддерживает госпрограммы льготного автокредитования"));
		}
		// Refinancing is optional; when present it must also be an exact RefinancingEnum constant
		// name.
		if (autocredit.getRefinancing() != null) {
			RefinancingEnum re = RefinancingEnum.valueOf(autocredit.getRefinancing());
			list.add(new ListItem("Рефинансирование", re.getDescription()));
		}

		return list;
	}

	/**
	 * Determines whether the autocredit in Favorites
	 * @return false if the autocredit not added to Favorite, else - true
	 */
	@Override
	public boolean inFavorite() {
		MyApplication application = (MyApplication) getApplication();
		// contains uses Autocredit's equality test, so the answer depends on how Autocredit
		// defines equals.
		return application.getAutocreditsFavorite().contains(autocredit);
	}

	/**
	 * Adds an autocredit to Favorites and save the list
	 */
	@Override
	public void addToFavorite() {
		MyApplication application = (MyApplication) getApplication();
		// This reads the application's current selection rather than the field; both refer to the
		// same autocredit as long as the selection has not changed since onCreate.
		Autocredit autocredit = application.getAutocredit();
        // addFirst places the newest favourite at the front of the collection.
        application.getAutocreditsFavorite().addFirst(autocredit);
        // The save task is started only after the collection has been changed, with
        // Autocredit.class as its argument.
        new SaveFavoritesTask(application).execute(Autocredit.class);
	    Toast.makeText(this, "Автокредит добавлен в избранное", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Deletes an autocredit from Favorites and save the list
	 */
	@Override
	public void removeFromFavorite() {
		MyApplication application = (MyApplication) getApplication();
		// Removal also relies on Autocredit's equality test against the field set in onCreate.
		application.getAutocreditsFavorite().remove(autocredit);
        new SaveFavoritesTask(application).execute(Autocredit.class);
        Toast.makeText(this, "Выбранный автокредит удален из избранного", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns the autocredit
	 * @return the autocredit
	 */
	public Autocredit getAutocredit() {
		return autocredit;
	}

}
