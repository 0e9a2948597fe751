/*
 * Turns parsed credit-offer data into rows for a full-description list screen. Each protected
 * builder reads one section of a CommonCredit (or, for the name row, a Service) and returns a
 * fresh List<ListItem>. Most lists open with a single-argument header item, followed by
 * label/value items or COMMENT items, with Russian labels and enum descriptions as the text. Coded
 * values such as currencies, document types and repayment schemes become text through
 * Enum.valueOf, so they must hold an exact constant name of the matching enum. The builders share
 * no state and can be called in any order, while onCreate only inflates the layout and attaches a
 * FullResultAdapter to its ListView.
 */
package com.calnelio.extracredits.services.Presentation;

import android.os.Bundle;
import android.widget.ListView;

import com.calnelio.extracredits.R;
import com.calnelio.extracredits.services.XML.Bank;
import com.calnelio.extracredits.services.XML.CommonCredit;
import com.calnelio.extracredits.services.XML.CreditDelivery;
import com.calnelio.extracredits.services.XML.Debtor;
import com.calnelio.extracredits.services.XML.Document;
import com.calnelio.extracredits.services.XML.Insurance;
import com.calnelio.extracredits.services.XML.Method;
import com.calnelio.extracredits.services.XML.Percentage;
import com.calnelio.extracredits.services.XML.Requirement;
import com.calnelio.extracredits.services.XML.Service;
import com.calnelio.extracredits.services.XML.credit.AdditionalInfo;
import com.calnelio.extracredits.services.XML.credit.AdvancedRepayment;
import com.calnelio.extracredits.services.XML.credit.ApplicationFee;
import com.calnelio.extracredits.services.XML.credit.Comission;
import com.calnelio.extracredits.services.XML.credit.CreditSecurity;
import com.calnelio.extracredits.services.XML.credit.DebtorRequirements;
import com.calnelio.extracredits.services.XML.credit.DecisionTiming;
import com.calnelio.extracredits.services.XML.credit.DisbursementFee;
import com.calnelio.extracredits.services.XML.credit.MaxSum;
import com.calnelio.extracredits.services.XML.credit.MinSum;
import com.calnelio.extracredits.services.XML.credit.ProofOfIncome;
import com.calnelio.extracredits.services.XML.credit.Sum;
import com.calnelio.extracredits.services.enums.ARShemeEnum;
import com.calnelio.extracredits.services.enums.ApplicationPendencyEnum;
import com.calnelio.extracredits.services.enums.CreditDeliveryMethodEnum;
import com.calnelio.extracredits.services.enums.CreditDeliveryModeEnum;
import com.calnelio.extracredits.services.enums.DocumentEnum;
import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.calnelio.extracredits.services.enums.GenderEnum;
import com.calnelio.extracredits.services.enums.GuaranteeNeedEnum;
import com.calnelio.extracredits.services.enums.ListItemEnum;
import com.calnelio.extracredits.services.enums.MethodEnum;
import com.calnelio.extracredits.services.enums.PledgeNeed;
import com.calnelio.extracredits.services.enums.RegistrationEnum;
import com.calnelio.extracredits.services.enums.RequiredEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for screens that show one credit offer in full; subclasses must implement the
 * three favorite methods at the end.
 */
public abstract class FullResultActivity extends ExtracreditsActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate to run first, before the layout is set or views are
        // looked up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_description);

        // This must follow setContentView, because the id is resolved in the inflated
        // full_description layout, and the cast assumes fdListView is a ListView.
        ListView lv = (ListView)findViewById(R.id.fdListView);
        List<ListItem> list = new ArrayList<ListItem>();
        // The adapter gets the empty list created just above, so the screen starts with no rows.
        lv.setAdapter(new FullResultAdapter(this, list));

    }

    /**
     * Gives at most one SERVICE_NAME row pairing the service name with the bank name. A null
     * service, a null bank or either name being null gives an empty list, so callers need no
     * checks of their own.
     */
    protected List<ListItem> getNameAndIncome(Service service) {

        List<ListItem> list = new ArrayList<ListItem>();

        if(service != null) {
            String serviceName = service.getName();
            Bank bank = service.getBank();
            if(bank != null) {
                String bankName = bank.getName();
                if(serviceName != null && bankName != null)
                    list.add(new ListItem(ListItemEnum.SERVICE_NAME, serviceName, bankName));
            }
        }
        return list;
    }

    /**
     * Builds the fees section, which has no header and no rows when the credit has no comission
     * block. Each fee inside the block is optional and adds one row only when present; the credit
     * itself must be non-null.
     */
    protected List<ListItem> getComission(CommonCredit credit){
        List<ListItem> list = new ArrayList<ListItem>();

        Comission comission = credit.getComission();
        if (comission != null) {
            list.add(new ListItem("Комиссии и дополнительные расходы"));

            // One value variable is reused for every fee row, so each fee block resets it to an
            // empty string before appending.
            String value;
            DisbursementFee disbursementFee = comission.getDisbursementFee();
            if (disbursementFee != null) {
                value = "";
                Percentage percentage;
                // A percentage takes priority over a fixed sum. It gives "<percent>% от суммы
                // кредита. " followed by one sentence for each bound that is present, each ending
                // in ". ", so with only a minimum the text has two sentences.
                if ( disbursementFee.getPercentage() != null){
                    percentage = disbursementFee.getPercentage();
                    value = String.valueOf(percentage.getPercent()) + "% от суммы кредита. ";

                    MinSum minSum = percentage.getMinSum();
                    MaxSum maxSum = percentage.getMaxSum();

                    if (minSum != null) {
                        // The currency code must be an exact ExchangeEnum constant name: an
                        // unknown code makes valueOf throw IllegalArgumentException, and a null
                        // code makes it throw NullPointerException.
                        ExchangeEnum currency = ExchangeEnum.valueOf(minSum.getCurrency());
                        value += "Минимальная сумма комиссии " + minSum.getValue() + " " + currency.getName() + ". ";
                    }

                    if (maxSum != null) {
                        ExchangeEnum currency = ExchangeEnum.valueOf(maxSum.getCurrency());
                        value += "Максимальная сумма комиссии " + maxSum.getValue() + " " + currency.getName() + ". ";
                    }

                }else {
                    // With no percentage the fee must carry a Sum. A sum of 500 renders as 500, a
                    // space and the currency's getName text, with no trailing period, unlike the
                    // sentences of the percentage form.
                    Sum sum = disbursementFee.getSum();
                    ExchangeEnum currency = ExchangeEnum.valueOf(sum.getCurrency());
                    value += sum.getValue() + " " + currency.getName();
                }
                list.add(new ListItem("Суммарная единовременная комиссия за выдачу кредита", value));
            }

            // This reverses the priority used for the disbursement fee: a fixed Sum wins here, and
            // getPercent supplies the text, followed by "% от суммы кредита", only when the sum is
            // null.
            ApplicationFee af = comission.getApplicationFee();
            if(af != null) {
                value = "";
                if (af.getSum() != null) {
                    Sum sum = af.getSum();
                    ExchangeEnum currency = ExchangeEnum.valueOf(sum.getCurrency());
                    value += sum.getValue() + " " + currency.getName();
                }else {
                    value += String.valueOf(af.getPercent()) + "% от суммы кредита";
                }
                list.add(new ListItem("Суммарная единовременная комиссия за рассмотрение заявки", value));
            }

            // af is reused because the monthly fee comes back as the same ApplicationFee type, and
            // it is formatted by the same sum-first rule.
            af = comission.getMonthlyFee();
            if(af != null) {
                value = "";
                if (af.getSum() != null) {
                    Sum sum = af.getSum();
                    ExchangeEnum currency = ExchangeEnum.valueOf(sum.getCurrency());
                    value += sum.getValue() + " " + currency.getName();
                }else {
                    value += String.valueOf(af.getPercent()) + "% от суммы кредита";
                }
                list.add(new ListItem("Суммарная ежемесячная комиссия за ведение кредита", value));
            }

            // Extra payments are free text and are shown unchanged, with no formatting.
            String str = comission.getAdditionalPayments();
            if (str != null) {
                list.add(new ListItem("Дополнительные платежи", str));
            }
        }
        return list;
    }

    /**
     * Unlike most builders here, the header is added before the null check. A credit without
     * proof-of-income data therefore still gives a one-item list holding just the header.
     */
    protected List<ListItem> getProofOfIncome(CommonCredit credit){
        List<ListItem> list = new ArrayList<ListItem>();
        list.add(new ListItem("Документы для подтверждения дохода"));

        ProofOfIncome poi = credit.getProofOfIncome();
        if (poi != null) {
            List<Document> documents = poi.getDocuments();
            if (documents != null) {
                for (Document doc : documents){
                    // Each document needs a value that is a DocumentEnum name and a required flag
                    // that is a RequiredEnum name. It becomes a row of the document description
                    // and whether that document is required.
                    DocumentEnum de = DocumentEnum.valueOf(doc.getValue());
                    RequiredEnum re = RequiredEnum.valueOf(doc.getRequired());
                    list.add(new ListItem(de.getDescription(), re.getDescription()));
                }
            }
            if (poi.getComment() != null){
                list.add(new ListItem(ListItemEnum.COMMENT, poi.getComment()));
            }
        }

        return list;
    }

    /**
     * Expects a non-null AdvancedRepayment with a valid ARShemeEnum scheme, since the block is
     * read directly. The header, scheme and fee rows always appear, and the fee row reads Есть or
     * Отсутствует according to isFee.
     */
    protected List<ListItem> getAdvancedRepayment(CommonCredit credit){
        List<ListItem> list = new ArrayList<ListItem>();
        list.add(new ListItem("Досрочное погашение"));
        AdvancedRepayment ar = credit.getAdvancedRepayment();
        ARShemeEnum shemeEnum = ARShemeEnum.valueOf(ar.getScheme());
        list.add(new ListItem("Возможность досрочного погашения", shemeEnum.getDescription()));
        if(ar.getMoratorium() != null)
            list.add(new ListItem("Мораторий на досрочное погашение", ar.getMoratorium()));
        if(ar.isFee())
            list.add(new ListItem("Комиссия за досрочное погашение", "Есть"));
        else
            list.add(new ListItem("Комиссия за досрочное погашение", "Отсутствует"));

        if(ar.getFeeDescription() != null)
            list.add(new ListItem("Описание комиссии за досрочное погашение", ar.getFeeDescription()));

        if(ar.getOtherRestrictions() != null)
            list.add(new ListItem("Другие ограничения на досрочное погашение", ar.getOtherRestrictions()));

        return list;
    }

    /**
     * Uses the same row layout as the proof-of-income section, but the header appears only when
     * the other-documents block exists. Documents missing either the value or the required flag
     * are skipped instead of being mapped.
     */
    protected List<ListItem> getOtherDocuments(CommonCredit credit){
        List<ListItem> list = new ArrayList<ListItem>();
        ProofOfIncome opd = credit.getOtherProvidedDocuments();
        if(opd != null) {
            list.add(new ListItem("Предоставляемые документы"));
            List<Document> documents = opd.getDocuments();
            if (documents != null) {
                for (Document doc : documents) {
                    if (doc.getValue() != null && doc.getRequired() != null) {
                        DocumentEnum de = DocumentEnum.valueOf(doc.getValue());
                        RequiredEnum re = RequiredEnum.valueOf(doc.getRequired());
                        list.add(new ListItem(de.getDescription(), re.getDescription()));
                    }
                }
            }
            if (opd.getComment() != null) {
                list.add(new ListItem(ListItemEnum.COMMENT, opd.getComment()));
            }
        }
        return list;
    }

    /**
     * Expects a credit security block with valid GuaranteeNeedEnum and PledgeNeed codes. The
     * header, Поручительство and Залог rows always appear, and restriction text and pledge
     * comments follow only when present.
     */
    protected List<ListItem> getCreditSecurity (CommonCredit credit){
        List<ListItem> list = new ArrayList<ListItem>();

        list.add(new ListItem("Обеспечение кредита"));
        CreditSecurity cs = credit.getCreditSecurity();
        GuaranteeNeedEnum gne = GuaranteeNeedEnum.valueOf(cs.getGuaranteeNeed());
        list.add(new ListItem("Поручительство", gne.getDescription()));
        if(cs.getRestrictions() != null)
            list.add(new ListItem("Требования к поручительству", cs.getRestrictions()));

        PledgeNeed pn = PledgeNeed.valueOf(cs.getPledgeNeed());
        list.add(new ListItem("Залог", pn.getDescriptions()));
        // The two pledge flags are checked independently, so both comment rows can appear
        // together.
        if(cs.isAcquiredPropertyPledge())
            list.add(new ListItem(ListItemEnum.COMMENT, "Обязательный залог приобретаемого имущества"));
        if(cs.isExistingPropertyPledge())
            list.add(new ListItem(ListItemEnum.COMMENT, "Обязательный залог имеющегося имущества"));

        if(cs.getAdditionalConditions() != null)
            list.add(new ListItem(ListItemEnum.COMMENT, cs.getAdditionalConditions()));

        return list;
    }

    /**
     * Returns an empty list, without a header, when the credit has no debtor requirements block.
     */
    protected List<ListItem> getDebtorRequirements (CommonCredit credit) {
        List<ListItem> list = new ArrayList<ListItem>();

        DebtorRequirements dr = credit.getDebtorRequirements();
        if(dr != null) {
            list.add(new ListItem("Требования к заемщику"));
            if (dr.getDebtor() != null) {
                List<Debtor> debtors = dr.getDebtor();
                // Each Debtor entry's gender code must be a GenderEnum name, and the entry adds up
                // to three age rows whose labels end with that gender description. A debtor with
                // only a minimum age of 21 adds one row with the value 21.
                for (Debtor debtor : debtors) {
                    String sex = GenderEnum.valueOf(debtor.getGender()).getDescription();
                    String value;
                    if(debtor.getMinAge() != null) {
                        value = "Минимальный возраст заемщика для " + sex;
                        list.add(new ListItem(value, debtor.getMinAge().toString()));
                    }
                    if(debtor.getMaxAge() != null) {
                        value = "Максимальный возраст заемщика для " + sex;
                        list.add(new ListItem(value, debtor.getMaxAge().toString()));
                    }
                    if(debtor.getMaxRepaymentAge() != null) {
                        value = "Максимальный возраст заемщика на момент погашения кредита для " + sex;
                        list.add(new ListItem(value, debtor.getMaxRepaymentAge().toString()));
                    }
                }
            }

            // Whenever the requirements block exists, its registration code must be a valid
            // RegistrationEnum name, and the Регистрация row is always added.
            RegistrationEnum re = RegistrationEnum.valueOf(dr.getRegistration());
            list.add(new ListItem("Регистрация", re.getDescription()));

            // Each boolean requirement adds a row only when true. A false flag leaves no row at
            // all, rather than a "not required" row.
            if(dr.isCitizenship())
                list.add(new ListItem("Гражданство страны ображения", "Требуется"));
            if(dr.getTotalWorkExperience() != null)
                list.add(new ListItem("Общий стаж работы", dr.getTotalWorkExperience()));
            if(dr.getLastWorkExperience() != null)
                list.add(new ListItem("Стаж на последнем месте работы", dr.getLastWorkExperience()));
            if(dr.isGoodCreditHistory())
                list.add(new ListItem("Хорошая кредитная история", "Обязательно"));
            if (dr.isHomePhone())
                list.add(new ListItem("Домашний телефон", "Требуется"));
            if (dr.isJobPhone())
                list.add(new ListItem("Рабочий телефон", "Требуется"));
            if(dr.isPensionary())
                list.add(new ListItem(ListItemEnum.COMMENT, "Условия кредита действуют только для пенсионеров"));

            // Here an empty string is skipped as well as null, unlike the other text fields in
            // this method.
            if(dr.getRestrictions() != null && dr.getRestrictions().length() > 0)
                list.add(new ListItem(ListItemEnum.COMMENT, dr.getRestrictions()));
        }
        return list;
    }

    /**
     * Reads the payment block directly, so the credit must have one. The header appears only when
     * the method list is non-null, and a non-null empty list gives just the header.
     */
    protected List<ListItem> getPaymentMethods(CommonCredit credit){
        List<ListItem> list = new ArrayList<ListItem>();

        List<Method> methods = credit.getPayment().getMethods();
        if(methods != null) {
            list.add(new ListItem("Способы оплаты"));
            for(Method method : methods){
                MethodEnum me = MethodEnum.valueOf(method.getValue());
                // Each payment method becomes a COMMENT row holding only its MethodEnum
                // description, with no label.
                list.add(new ListItem(ListItemEnum.COMMENT, me.getDescription()));
            }
        }
        return list;
    }

    /**
     * Returns an empty list when there is no additional-info block; otherwise every sub-part is
     * optional.
     */
    protected List<ListItem> getAdditionalInfo(CommonCredit credit) {
        List<ListItem> list = new ArrayList<ListItem>();

        AdditionalInfo ai = credit.getAdditionalInfo();
        if(ai != null) {
            list.add(new ListItem("Дополнительная информация"));
            if(ai.getAdditionalInfo() != null)
                list.add(new ListItem(ListItemEnum.COMMENT, ai.getAdditionalInfo()));
            if(ai.getPaymentsDeferral() != null)
                list.add(new ListItem("Отсрочка платежей", ai.getPaymentsDeferral()));

            // A missing delivery mode skips its row. Each delivery method adds its own Форма
            // выдачи кредита row, so several methods repeat that label.
            CreditDelivery cd = ai.getCreditDelivery();
            if(cd != null) {
                if(cd.getMode() != null) {
                    CreditDeliveryModeEnum cdme = CreditDeliveryModeEnum.valueOf(cd.getMode());
                    list.add(new ListItem("Вариант выдачи кредита", cdme.getDescription()));
                }

                List<Method> methods = cd.getMethods();
                if(methods != null) {
                    for(Method method : methods){
                        CreditDeliveryMethodEnum cdme = CreditDeliveryMethodEnum.valueOf(method.getValue());
                        list.add(new ListItem("Форма выдачи кредита", cdme.getDescription()));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Gives an empty list when the credit has no insurance block, and otherwise a header followed
     * by optional requirement comments and the conditions text.
     */
    protected List<ListItem> getInsurance(CommonCredit credit){
        List<ListItem> list = new ArrayList<ListItem>();

        Insurance insurance = credit.getInsurance();
        if(insurance != null) {
            list.add(new ListItem("Страхование"));

            List<Requirement> requirements = insurance.getRequirements();
            if (requirements != null && requirements.size() > 0) {
                for (Requirement requirement : requirements) {
                    String requirementValue = requirement.getValue();

                    // Requirements are matched by exact string instead of through an enum, and any
                    // value other than the three listed adds no row. The literal comes first, so a
                    // null value simply matches nothing.
                    if ("LIFE_HEALTH_INSURANCE".equals(requirementValue))
                        list.add(new ListItem(ListItemEnum.COMMENT, "Обязательно страхование жизни и здоровья заемщика"));
                    else {
                        if ("KASKO".equals(requirementValue))
                            list.add(new ListItem(ListItemEnum.COMMENT, "Обязательное КАСКО"));
                        else {
                            if ("OSAGO".equals(requirementValue))
                                list.add(new ListItem(ListItemEnum.COMMENT, "Обязательное ОСАГО"));
                        }
                    }
                }
            }
            if(insurance.getConditions() != null)
                list.add(new ListItem(ListItemEnum.COMMENT, insurance.getConditions()));
        }
        return list;
    }

    /**
     * The header and the restrictions row are added together, and only when the credit has
     * restriction text; otherwise the list is empty.
     */
    private List<ListItem> getSpecific(CommonCredit credit){
        List<ListItem> list = new ArrayList<ListItem>();

        if(credit.getRestrictions() != null) {
            list.add(new ListItem("Специфические атрибуты"));
            list.add(new ListItem("Ограничения по кредиту", credit.getRestrictions()));
        }
        return list;
    }


    /**
     * Rows follow the order pendency, comment, then validity. A pendency code, when present, must
     * be a valid ApplicationPendencyEnum name.
     */
    protected  List<ListItem> getDecisionTiming(CommonCredit credit){
        List<ListItem> list = new ArrayList<ListItem>();

        DecisionTiming dt = credit.getDecisionTiming();
        if(dt != null) {
            list.add(new ListItem("Сроки принятия решения"));
            if(dt.getApplicationPendency() != null) {
                ApplicationPendencyEnum ape = ApplicationPendencyEnum.valueOf(dt.getApplicationPendency());
                list.add(new ListItem("Срок рассмотрения заявки", ape.getDescription()));
            }
            if(dt.getComment() != null)
                list.add(new ListItem(ListItemEnum.COMMENT, dt.getComment()));
            if(dt.getValidityOfDecision() != null)
                list.add(new ListItem("Срок действия решения", dt.getValidityOfDecision()));
        }
        return list;
    }

    /**
     * Favorite handling is left to subclasses, and none of these three methods is called anywhere
     * in this class.
     */
    protected abstract void addToFavorite();
    protected abstract boolean inFavorite();
    public abstract void removeFromFavorite();

}
