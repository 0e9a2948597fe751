/*
 * Binds a list of credits to list rows, and puts an advertising row first when the user's region
 * is in a fixed city list. getView picks an ad layout or a credit layout for each position. Credit
 * rows show the overpayment, the rate, the monthly payment, and the credit and bank names. Each
 * credit row also has a star checkbox that keeps the credit's actual flag in step with the
 * application's shared favourites collection. Tapping a credit row stores the credit and its bank
 * in the application, saves the favourites and opens the full-description screen; star and row
 * taps are both reported through sendUIEvent.
 */
package com.calnelio.extracredits.services.Presentation.Credit;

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
import com.calnelio.extracredits.services.XML.credit.Credit;
import com.calnelio.extracredits.services.XML.credit.CreditShort;

import java.util.Arrays;
import java.util.List;

public class CreditResultAdapter extends ResultAdapter<Credit>
{
    /**
     * Region names compared by exact string equality with application.getRegion(); only the first
     * constructor reads this list.
     */
    static String[] URR_CITIES = {"Аксай", "Ангарск", "Архангельск", "Асбест", "Астрахань",
            "Ачинск", "Балаково", "Барнаул", "Белгород", "Белебей", "Белорецк", "Березовский",
            "Бийск", "Богданович", "Братск",
            "Бузулук", "Верхняя Пышма", "Верхотурье", "Владивосток", "Волгоград", "Вологда", "Волжский",
            "Волхов", "Воронеж", "Воскресенск", "Городец", "Горячий Ключ", "Грязи", "Дубовое пос.", "Екатеринбург", "Елабуга",
            "Елец", "Еманжелинск", "Заводоуковск", "Заречный", "Златоуст", "Ивдель", "Ижевск", "Иркутск",
            "Ишимбай", "Казань", "Калининград", "Каменск-Уральский", "Камышлов", "Канаш", "Карабаш",
            "Карпинск", "Катайск", "Качканар", "Кемерово", "Киров", "Кировград", "Кирово-Чепецк",
            "Кондопога", "Копейск", "Краснодар", "Краснокамск",
            "Краснотурьинск", "Красноярск", "Кувандык", "Курган", "Курск", "Кушва", "Кыштым", "Лесной",
            "Липецк", "Лобня", "Магнитогорск", "Медногорск", "Миасс", "Мегион",
            "Набережные Челны", "Нагорный пос.", "Невьянск","Нефтеюганск", "Нижневартовск", "Нижнекамск", "Нижний Новгород",
            "Нижний Тагил", "Нижняя Тура", "Новая Адыгея", "Новоалтайск", "Новокузнецк", "Новосибирск",
            "Новотроицк", "Новоуральск", "Ноябрьск", "Озёрск", "Омск", "Оренбург", "Орск",
            "Павлово", "Пенза", "Первоуральск", "Пермь", "Петрозаводск", "Ревда", "Реж",
            "Ростов-на-Дону", "Рязань", "Салават", "Самара", "Санкт-Петербург", "Саратов", "Северодвинск", "Серов",
            "Сибай", "Слободской", "Смоленск", "Снежинск", "Солнечный пос.", "Среднеуральск", "Ставрополь",
            "Стерлитамак", "Сургут", "Сухой Лог", "Тавда", "Таганрог",
            "Тамбов", "Тихвин", "Тольятти", "Томск", "Тюмень", "Улан-Удэ", "Ульяновск", "Уфа", "Хабаровск", "Ханты-Мансийск",
            "Чебоксары", "Челябинск", "Чита", "Шахты", "Энгельс", "Южноуральск",
            "Якутск", "Ярославль"};

    public CreditResultAdapter(Context context, List<Credit> credits, CharSequence currency, MyApplication application)
    {
        super(context, credits, currency, application);

        // The first element is checked so that a list that already starts with an ad row gets no
        // second one, which means the list must hold at least one credit.
        Credit firstCredit = credits.get(0);
        String region = application.getRegion();

        if(!firstCredit.isAd())
        {
            //проверим нужно ли показывать рекламу
            if(Arrays.asList(URR_CITIES).contains(region))
            {
                // A blank Credit flagged as an ad is the placeholder row; it is inserted at index
                // 0 of the caller's own list, and that list is then passed to setData.
                Credit c = new Credit();
                c.setAd(true);
                credits.add(0, c);
                this.setData(credits);
            }
        }
    }

    /**
     * This constructor never inserts an ad row; it records isFavorite, which row taps forward to
     * the description screen.
     */
    public CreditResultAdapter(Context context, List<Credit> credits, CharSequence currency, MyApplication application, boolean isFavorite)
    {
        super(context, credits, currency, application);
        this.isFavorite = isFavorite;
    }

    @Override
    public View getView(int number, View convertView, ViewGroup parent) 
	{	
		final View v;

        final Credit credit = data.get(number);

        if(credit.isAd())
        {
            // Ad rows are inflated fresh each time and ignore convertView, and they return before
            // any credit binding below.
            v = inflater.inflate(R.layout.ad_credit, null);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, WebViewActivity.class);
                    // The URL is read from the view's tag when the row is clicked, not when it is
                    // bound.
                    i.putExtra("url", (String) v.getTag());

                    context.startActivity(i);
                }
            });

            return v;
        }

		final View myView;		
		
		// The ad row's view holds none of a credit's fields, so it is not reused for a credit.
		if (convertView == null || convertView.findViewById(R.id.overpayment) == null) {
			myView = inflater.inflate(R.layout.credit_result, parent, false);
		}
		else
			myView = convertView;

        TextView overpayment = (TextView) myView.findViewById(R.id.overpayment);
        TextView percent = (TextView) myView.findViewById(R.id.credit_percent);
        TextView monthPayment = (TextView) myView.findViewById(R.id.month_payment);
		TextView creditName = (TextView) myView.findViewById(R.id.acredit_name);
        TextView bankName = (TextView) myView.findViewById(R.id.acredit_bank_name);

        CheckBox star = (CheckBox)myView.findViewById(R.id.star_checkBox);

        // Membership in the favourites collection forces actual to true, while a credit outside it
        // keeps its current flag, so the star reflects both sources.
        if(application.getCreditsFavorite().contains(credit))
            credit.setActual(true);

        star.setChecked(credit.isActual());

        // The listener is replaced on every bind, so a recycled row's star acts only on the credit
        // it now shows.
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is updated before the collection changes so that the credit and the
                // favourites agree; the favourites are saved to storage only on a row tap.
                credit.setActual(star.isChecked());

                if(star.isChecked())
                {
                    application.getCreditsFavorite().add(credit);
                }
                else
                {
                    application.getCreditsFavorite().remove(credit);
                }

                sendUIEvent("press_star", "credit", credit.getId());
            }
        });

        myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                application.setCredit(credit);
                application.setBank(credit.getBank());
                // Saving here keeps star changes made so far before the list is left for the
                // detail screen.
                application.saveCreditsFavorite();

                Intent i = new Intent(context, CreditFullDescriptionActivity.class);
                i.putExtra("isFavorite", isFavorite);
                context.startActivity(i);

                sendUIEvent("press_item", "credit", credit.getId());
            }
        });


        CreditShort cShort= credit.get_short();

        if(cShort != null)
        {
            String sOverpayment = "от " + getStringNumber(cShort.getOverpayment());
            // The minimum width grows by 6 pixels per character, so a 10-character amount gives a
            // minimum of 60; the currency suffix is not counted.
            overpayment.setMinWidth(sOverpayment.length() * 6);
            overpayment.setText(sOverpayment  + " " + currency);

            // Equal min and max rates show a single value with "%", and different ones show as
            // "min - max%".
            if(cShort.getRate().getMinValue() != cShort.getRate().getMaxValue())
            {
                String minValue = String.valueOf(cShort.getRate().getMinValue());
                String maxValue = String.valueOf(cShort.getRate().getMaxValue());
                percent.setText(minValue + " - " + maxValue + "%");
            }  else {
                percent.setText(String.valueOf(cShort.getRate().getMinValue()) + "%");
            }

            monthPayment.setText("от " + getStringNumber(cShort.getMonthPayment()) + " " + currency);
        }
        else
        {
            // A recycled row must not keep the figures of the credit it showed before.
            overpayment.setText("");
            percent.setText("");
            monthPayment.setText("");
        }

        // The names are set even when there is no short summary, so credit.getBank() must not be
        // null for any row.
        creditName.setText(credit.getName());
		bankName.setText(credit.getBank().getName());
		return myView;
	}
}
