/*
 * Shows one deposit in full, taking it from the application object, where the result list or
 * adapter stored it before starting this screen. onCreate builds a flat list of ListItem rows in a
 * fixed order: name and income, deposit parameters, interest payment terms, additional terms, then
 * a buttons row. It hands that list to FullResultAdapter wrapped in a swing-in animation. The
 * favorite methods read or change the application's deposit favorites and then start
 * SaveFavoritesTask, so the stored favorites follow each change.
 */
package com.calnelio.extracredits.services.Presentation.Deposit;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.MyToast;
import com.calnelio.extracredits.services.Presentation.FullResultActivity;
import com.calnelio.extracredits.services.Presentation.FullResultAdapter;
import com.calnelio.extracredits.services.Presentation.ListItem;
import com.calnelio.extracredits.services.Search.Task.OnTaskCompleteListener;
import com.calnelio.extracredits.services.Search.Task.SaveFavoritesTask;
import com.calnelio.extracredits.services.Search.TaskSearch;
import com.calnelio.extracredits.services.XML.deposit.Deposit;
import com.calnelio.extracredits.services.XML.deposit.PartialWithdrawal;
import com.calnelio.extracredits.services.XML.deposit.Replenishment;
import com.calnelio.extracredits.services.enums.CapitalizationEnum;
import com.calnelio.extracredits.services.enums.ListItemEnum;
import com.calnelio.extracredits.services.enums.PaymentOfInterestEnum;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;
import java.util.List;

public class DepositFullDescriptionActivity extends FullResultActivity
		implements OnTaskCompleteListener {

	/**
	 * The deposit shown here, read once in onCreate; inFavorite, removeFromFavorite and getDeposit
	 * all use this field rather than asking the application again.
	 */
	private Deposit deposit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_description);
		toast = new MyToast(this);
		getSupportActionBar().setTitle("Вклад");
		// Only the result adapter's row click puts this extra; a start from DepositResultActivity
		// leaves it false.
		final boolean isFavorite = getIntent().getBooleanExtra("isFavorite", false);
		final MyApplication application = (MyApplication) getApplication();
		deposit = application.getDeposit();

		ListView lv = (ListView) findViewById(R.id.fdListView);
		//адаптер
		List<ListItem> list;
		// Group order here is the on-screen order: the list returned by getNameAndIncome is
		// extended with addAll, and the buttons row always comes last.
		if (deposit != null){
			list = getNameAndIncome(deposit);
			list.addAll(getDepositParameterList(deposit));
			list.addAll(getTermesOfPaymentList(deposit));
			list.addAll(getAdditionalTerms(deposit));
			list.add(new ListItem(ListItemEnum.BUTTONS,null));
		} else {
			// With no stored deposit, an empty list is still given to the adapter so the ListView
			// setup below runs, and onBackPressed leaves the screen.
			list = new ArrayList<ListItem>();
			onBackPressed();
		}
		SwingRightInAnimationAdapter animationAdapter =
				new SwingRightInAnimationAdapter(
						new FullResultAdapter(this, list, isFavorite, application));
		animationAdapter.setAbsListView(lv);
		lv.setAdapter(animationAdapter);
	}

	/**
	 * Returns nothing, not even the heading, when neither remote opening nor online opening is
	 * set; otherwise the heading comes first, then one row for each flag that is true.
	 */
	private List<ListItem> getAdditionalTerms(Deposit deposit) {
		List<ListItem> list = new ArrayList<ListItem>();
		if (deposit.isRemoteOpening() || deposit.isOnlineForExisting()) list.add(
			new ListItem("Дополнительные условия"));
		if (deposit.isRemoteOpening()){
			list.add(new ListItem("Удаленное открытие вклада",
					"Зачисление средств на вклад банковским переводом. " +
					"Выезд агетна банка для заключения договора"));
		}
		if (deposit.isOnlineForExisting()){
			list.add(new ListItem("Открытие вклада онлайн для существующих клиентов банка",
					"Есть"));
		}
		return list;
	}

	/**
	 * Adds the heading, then capitalization, an optional payout-frequency row and the
	 * rate-increase row. The capitalization string is looked up by enum constant name, so a value
	 * that matches no CapitalizationEnum constant makes valueOf throw IllegalArgumentException.
	 */
	private List<ListItem> getTermesOfPaymentList(Deposit deposit) {
		List<ListItem> list = new ArrayList<ListItem>();
		list.add(new ListItem("Условия выплаты процентов"));
		if (deposit.getCapitalization()!=null)
			list.add(new ListItem("Капитализация",
					CapitalizationEnum.valueOf(deposit.getCapitalization()).getDescription()));
		else list.add(new ListItem("Капитализация","Нет"));
		PaymentOfInterestEnum payment = PaymentOfInterestEnum.getPayment(
				deposit.getPaymentOfInterest());
		// getPayment can give null, and then the frequency row is left out rather than shown
		// empty.
		if (payment!=null)
			list.add(new ListItem("Периодичность выплаты", payment.getStringName()));
		if (deposit.isRateIncrease()){
			list.add(new ListItem("Увеличение ставки при увеличении суммы вклада",
					"Есть"));
		}else list.add(new ListItem("Увеличение ставки при увеличении суммы вклада",
				"Нет"));
		return list;
	}

	/**
	 * Always yields the heading plus six rows in fixed order, each showing a no-value when the
	 * feature is absent. Replenishment and partial withdrawal append their restriction text after
	 * the yes-value when it is set.
	 */
	private List<ListItem> getDepositParameterList(Deposit deposit) {
		List<ListItem> list = new ArrayList<ListItem>();
		list.add(new ListItem("Параметры вклада"));

		Replenishment replenishment = deposit.getReplenishment();
		if (replenishment!=null){
			if (replenishment.getRestrictions()!=null)
				list.add(new ListItem("Пополнение",
					"Есть. " + replenishment.getRestrictions()));
			else
				list.add(new ListItem("Пополнение", "Есть"));
		}else list.add(new ListItem("Пополнение","Нет"));

		PartialWithdrawal partialWithdrawal = deposit.getPartialWithdrawal();
		if (partialWithdrawal!=null){
			if (partialWithdrawal.getRestrictions()!=null)
				list.add(new ListItem("Частичное снятие",
					"Есть. " + partialWithdrawal.getRestrictions()));
			else
				list.add(new ListItem("Частичное снятие",
					"Есть"));
		}else list.add(new ListItem("Частичное снятие","Нет"));

		// The early-withdrawal text is shown exactly as given, with no yes-prefix, unlike the two
		// rows above.
		if (deposit.getEarlyWithdrawal()!=null)
			list.add(new ListItem("Досрочное снятие", deposit.getEarlyWithdrawal()));
		else list.add(new ListItem("Досрочное снятие", "Нет"));

		if (deposit.isMulticurrency()){
			list.add(new ListItem("Мультивалютный", "Да"));
		}else list.add(new ListItem("Мультивалютный", "Нет"));

		if (deposit.isAutoProlongation()){
			list.add(new ListItem("Автопролонгация", "Есть"));
		}else list.add(new ListItem("Автопролонгация", "Нет"));

		if (deposit.isPensionary()){
			list.add(new ListItem("Для пенсионеров", "Да"));
		}else list.add(new ListItem("Для пенсионеров", "Нет"));

		return list;
	}

	/**
	 * Checked against the field, so the answer concerns the deposit opened on this screen even if
	 * the application's current deposit has changed since.
	 */
	public boolean inFavorite() {
		final MyApplication application = (MyApplication) getApplication();
		return application.getDepositsFavorite().contains(deposit);
	}

	/**
	 * Inserts at the front, so the newest favorite is listed first; the deposit comes from the
	 * application, not from the field.
	 */
	public void addToFavorite() {
        final MyApplication application = (MyApplication) getApplication();
        Deposit deposit = application.getDeposit();
	    application.getDepositsFavorite().addFirst(deposit);
        // Persisting starts only after the in-memory list has changed, so the save includes the
        // new entry.
        new SaveFavoritesTask(application).execute(Deposit.class);
        Toast.makeText(DepositFullDescriptionActivity.this, "Депозит добавлен в избранное",
                Toast.LENGTH_SHORT).show();
	}

	public void removeFromFavorite() {
        MyApplication application = (MyApplication) getApplication();
        // Removes the field's deposit, then saves the changed list the same way addToFavorite
        // does.
        application.getDepositsFavorite().remove(deposit);
        new SaveFavoritesTask(application).execute(Deposit.class);
        Toast.makeText(DepositFullDescriptionActivity.this,
				"Выбранный депозит удален из избранного",
                Toast.LENGTH_SHORT).show();
	}

	/**
	 * Left empty; the interface requires it, but nothing in this class starts a search task.
	 */
	public void onTaskComplete(TaskSearch taskSearch) {
	}

	public Deposit getDeposit() {
		return deposit;
	}
}
