/*
 * Builds the query string for a credit search in the same pattern as the other loan requests. The
 * superclass constructor receives the base path and parameters, and the ordering is set to COST.
 * setExtendsProperties stores the optional filters, and getRequest appends one '&'-prefixed
 * fragment per active filter after the base string. Unset booleans are false and unset references
 * null, so neither contributes anything.
 */
package com.calnelio.extracredits.services.Search.Request;

import com.calnelio.extracredits.services.enums.AdvancedRepaymentEnum;
import com.calnelio.extracredits.services.enums.DecisionPeriodEnum;
import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.calnelio.extracredits.services.enums.PaymentShemeEnum;
import com.calnelio.extracredits.services.enums.PurposeEnum;
import com.calnelio.extracredits.services.enums.TimeEnum;

//Запрос на получение перечня кредитов по указаным параметрам
public class CreditRequest extends ServiceRequest {
    private PurposeEnum purpose;
    private AdvancedRepaymentEnum advRepayment;
    private boolean withoutPenalty;
    private boolean withoutMoratorium;
    private boolean withoutPledge;
    private boolean withoutGuarantee;
    private boolean withoutAdditionalFee;
    private boolean isCash;
    /**
     * Boxed for three states: null leaves the parameter out, while TRUE and FALSE are each sent
     * explicitly.
     */
    private Boolean proofOfIncome;
    private boolean withoutLifeInsurance;
    private boolean noCitizenship;
    private PaymentShemeEnum paymentSheme;
    private DecisionPeriodEnum decisionPeriod;

    public CreditRequest(String region, ExchangeEnum currency , Integer sum, TimeEnum period){
        super("banks/credits/", region, currency, sum, period);
        // Set after super, so COST overrides any ordering chosen by the base constructor.
        order = "COST";
    }

    /**
     * Overwrites all filters at once; callers must pass every argument in position, and the run of
     * adjacent booleans makes a swap compile unnoticed. restrictions lands in an inherited field
     * that no fragment method here emits.
     */
    public void setExtendsProperties(PurposeEnum purpose, AdvancedRepaymentEnum advRepayment,
                                     boolean withoutPenalty, boolean withoutMoratorium, boolean withoutPledge, boolean withoutGuarantee,
                                     boolean withoutAdditionalFee, boolean isCash, Boolean proofOfIncome,
                                     boolean withoutLifeInsurance, boolean noCitizenship, PaymentShemeEnum paymentSheme,
                                     DecisionPeriodEnum decisionPeriod, Boolean restrictions){
        this.purpose = purpose;
        this.advRepayment = advRepayment;
        this.withoutPenalty = withoutPenalty;
        this.withoutMoratorium = withoutMoratorium;
        this.withoutPledge = withoutPledge;
        this.withoutGuarantee = withoutGuarantee;
        this.withoutAdditionalFee = withoutAdditionalFee;
        this.isCash = isCash;
        this.proofOfIncome = proofOfIncome;
        this.withoutLifeInsurance = withoutLifeInsurance;
        this.noCitizenship = noCitizenship;
        this.paymentSheme = paymentSheme;
        this.decisionPeriod = decisionPeriod;
        this.restrictions = restrictions;
    }


    @Override
    public String getRequest(){
        // A StringBuilder gives the same result as concatenation: the base comes first, then the
        // fragments in chain order. For example, a set purpose plus isCash true gives the base,
        // then '&purpose=' with the constant name, then '&cash=true'.
        StringBuilder sb = new StringBuilder();
        sb.append(super.getRequest());
        sb.append(getPurposeRequest())
                .append(getAdvRepaymentRequest())
                .append(getWithoutPenaltyRequest())
                .append(getWithoutMoratoriumRequest())
                .append(getWithoutPledgeRequest())
                .append(getWithoutGuaranteeRequest())
                .append(getWithoutAdditionalFeeRequest())
                .append(getCashRequest())
                .append(getProofOfIncomeRequest())
                .append(getWithoutLifeInsuranceRequest())
                .append(getNoCitizenshipRequest())
                .append(getPaymentShemeRequest())
                .append(getDecisionPeriodRequest());
        return sb.toString();
    }

    public String getPurposeRequest(){
        return purpose != null ? "&purpose=" + purpose.name() : "";
    }

    public String getAdvRepaymentRequest(){
        // The advRepayment field sends the same 'advanced-repayment' key that the other loan
        // requests use.
        return advRepayment != null ? "&advanced-repayment=" + advRepayment.name() : "";
    }

    public String getWithoutPenaltyRequest(){
        return withoutPenalty ? "&without-penalty=true" : "";
    }

    public String getWithoutMoratoriumRequest() {
        return withoutMoratorium ? "&without-moratorium=true" : "";
    }

    public String getWithoutPledgeRequest() {
        return withoutPledge ? "&without-pledge=true" : "";
    }

    public String getWithoutGuaranteeRequest() {
        return withoutGuarantee ? "&without-guarantee=true" : "";
    }

    public String getWithoutAdditionalFeeRequest(){
        return withoutAdditionalFee ? "&without-additional-fee=true" : "";
    }

    public String getCashRequest() {
        // The isCash field maps to the key 'cash', sent only when true.
        return  isCash ? "&cash=true" : "";
    }

    public String getProofOfIncomeRequest(){
        // The null check comes first so a null Boolean is never unboxed; null omits the key, and
        // false sends '&proof-of-income=false'.
        return proofOfIncome == null ? "" : proofOfIncome ? "&proof-of-income=true" : "&proof-of-income=false";
    }

    public String getWithoutLifeInsuranceRequest() {
        return withoutLifeInsurance ? "&without-life-insurance=true" : "";
    }

    public String getNoCitizenshipRequest(){
        return noCitizenship ? "&no-citizenship=true" : "";
    }

    public String getPaymentShemeRequest() {
        // NOMATTER counts as no filter, the same as null.
        return paymentSheme != null && paymentSheme != PaymentShemeEnum.NOMATTER ?
                "&payment-scheme=" + paymentSheme.name() : "";
    }

    public String getDecisionPeriodRequest(){
        return decisionPeriod != null ? "&decision-period=" + decisionPeriod.name() : "";
    }
}
