/*
 * Builds the query string for a mortgage search, ordered by COST. setExtendsProperties records the
 * dwelling, instalment, insurance and other filters. getRequest appends an '&'-prefixed fragment
 * for each one that is set, after the base string. Booleans are sent only when true, enums by
 * constant name, and proofOfIncome in both its true and false states. Until setExtendsProperties
 * is called, every filter is false or null, so only the base part is produced.
 */
package com.calnelio.extracredits.services.Search.Request;

import com.calnelio.extracredits.services.enums.AdvancedRepaymentEnum;
import com.calnelio.extracredits.services.enums.DecisionPeriodEnum;
import com.calnelio.extracredits.services.enums.DwellingEnum;
import com.calnelio.extracredits.services.enums.DwellingReadyEnum;
import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.calnelio.extracredits.services.enums.PaymentShemeEnum;
import com.calnelio.extracredits.services.enums.TimeEnum;

public class MortgageRequest extends ServiceRequest {
    /**
     * Appended verbatim without URL encoding; null omits the parameter.
     */
    private String minInitialInstalment;
    private boolean instalmentInPercents;
    private DwellingEnum dwelling;
    private DwellingReadyEnum dwellingReady;
    private AdvancedRepaymentEnum advancedRepayment;
    private boolean withoutPenalty;
    private boolean withoutMoratorium;
    private boolean withoutAllPurpose;
    private boolean noCitizenship;
    /**
     * Boxed for three states: null omits the key, while TRUE and FALSE are both sent.
     */
    private Boolean proofOfIncome;
    private boolean withoutGuarantee;
    private boolean withoutAdditionalFee;
    private boolean withoutLifeInsurance;
    private boolean refinansing;
    private PaymentShemeEnum paymentSheme;
    private boolean withoutTitleInsurance;
    private boolean withoutMortgageInsurance;
    private DecisionPeriodEnum decisionPeriod;

    public MortgageRequest(String region, ExchangeEnum currency , Integer sum, TimeEnum period){
        super("banks/mortgages/", region, currency, sum, period);
        // Runs after super, so COST replaces any ordering the base constructor set.
        order = "COST";
    }
    /**
     * The parameter order differs from the field order; withoutLifeInsurance, for one, comes after
     * withoutMortgageInsurance. The many adjacent booleans mean a misplaced argument compiles and
     * sends the wrong flag. restrictions goes to the inherited field, and no fragment here emits
     * it.
     */
    public void setExtendsProperties(String minInitialInstalment, boolean instalmentInPercents, DwellingEnum dwelling,
                                     DwellingReadyEnum dwellingReady, AdvancedRepaymentEnum advancedRepayment,
                                     boolean withoutPenalty, boolean withoutMoratorium, boolean withoutAllPurpose,
                                     boolean noCitizenship, Boolean proofOfIncome, boolean withoutGuarantee,
                                     boolean withoutAdditionalFee, boolean refinansing, PaymentShemeEnum paymentSheme,
                                     boolean withoutTitleInsurance, boolean withoutMortgageInsurance, boolean withoutLifeInsurance,
                                     DecisionPeriodEnum decisionPeriod, Boolean restrictions){
        this.minInitialInstalment = minInitialInstalment;
        this.instalmentInPercents = instalmentInPercents;
        this.dwelling = dwelling;
        this.dwellingReady = dwellingReady;
        this.advancedRepayment = advancedRepayment;
        this.withoutPenalty = withoutPenalty;
        this.withoutMoratorium = withoutMoratorium;
        this.withoutAllPurpose = withoutAllPurpose;
        this.noCitizenship = noCitizenship;
        this.proofOfIncome= proofOfIncome;
        this.withoutGuarantee = withoutGuarantee;
        this.withoutAdditionalFee = withoutAdditionalFee;
        this.refinansing = refinansing;
        this.paymentSheme = paymentSheme;
        this.withoutTitleInsurance = withoutTitleInsurance;
        this.withoutMortgageInsurance = withoutMortgageInsurance;
        this.withoutLifeInsurance = withoutLifeInsurance;
        this.decisionPeriod = decisionPeriod;
        this.restrictions = restrictions;
    }

    @Override
    public String getRequest(){
        String request = super.getRequest();
        // The fragments follow this chain's order after the base. For example, dwellingReady set
        // and withoutTitleInsurance true add '&dwelling-readiness=' with the constant name, then,
        // later, '&without-title-insurance=true'.
        request += getMinInitialInstalmentRequest() +
                getInstalmentInPercentsRequest() +
                getDwellingRequest() +
                getDwellingReadinessRequest() +
                getAdvancedRepaymentRequest() +
                getWithoutPenaltyRequest() +
                getWithoutMoratoriumRequest() +
                getAllPurposeRequest() +
                getNoCitizenshipRequest() +
                getProofOfIncomeRequest() +
                getWithoutGuaranteeRequest() +
                getWithoutAdditionalFeeRequest() +
                getRefinansingRequest() +
                getPaymentShemeRequest() +
                getWithoutTitleInsuranceRequest() +
                getWithoutMortgageInsuranceRequest() +
                getWithoutLifeInsuranceRequest() +
                getDecisionPeriodRequest();
        return request;
    }

    public String getMinInitialInstalmentRequest(){
        // Concatenated raw, so the value must already be fit for a query string.
        return minInitialInstalment != null ? "&min-initial-instalment=" + minInitialInstalment : "";
    }

    public String getInstalmentInPercentsRequest(){
        return instalmentInPercents ? "&instalment-in-percents=true" : "";
    }

    public String getDwellingRequest(){
        // Enum filters send name(), so renaming a constant changes the value sent.
        return dwelling != null ? "&dwelling=" + dwelling.name() : "";
    }

    public String getDwellingReadinessRequest(){
        return dwellingReady != null ? "&dwelling-readiness=" + dwellingReady.name() : "";
    }

    public String getAdvancedRepaymentRequest(){
        return advancedRepayment != null ? "&advanced-repayment=" + advancedRepayment.name() : "";
    }

    public String getWithoutPenaltyRequest(){
        return withoutPenalty ? "&without-penalty=true" : "";
    }

    public String getWithoutMoratoriumRequest(){
        return withoutMoratorium ? "&without-moratorium=true" : "";
    }

    public String getAllPurposeRequest(){
        // The withoutAllPurpose field sends the key 'all-purpose-dwelling-pledge-credit=true' when
        // true; false omits it.
        return withoutAllPurpose ? "&all-purpose-dwelling-pledge-credit=true" : "";
    }

    public String getNoCitizenshipRequest(){
        return noCitizenship ? "&no-citizenship=true" : "";
    }

    public String getWithoutGuaranteeRequest(){
        return withoutGuarantee ? "&without-guarantee=true" : "";
    }

    public String getWithoutAdditionalFeeRequest(){
        return withoutAdditionalFee ? "&without-additional-fee=true" : "";
    }
    public String getWithoutLifeInsuranceRequest(){
        return withoutLifeInsurance ? "&without-life-insurance=true" : "";
    }

    public String getRefinansingRequest(){
        // The refinansing field is sent under the key 'refinancing'.
        return refinansing ? "&refinancing=true" : "";
    }

    public String getProofOfIncomeRequest(){
        // Testing for null before unboxing avoids a NullPointerException; FALSE is sent as
        // '&proof-of-income=false'.
        return proofOfIncome == null ? "" : proofOfIncome ? "&proof-of-income=true" : "&proof-of-income=false";
    }

    public String getPaymentShemeRequest() {
        // NOMATTER is handled like null, so no payment-scheme key is sent.
        return paymentSheme != null && paymentSheme != PaymentShemeEnum.NOMATTER ?
                "&payment-scheme=" + paymentSheme.name() : "";
    }

    public String getDecisionPeriodRequest(){
        return decisionPeriod != null ? "&decision-period=" + decisionPeriod.name() : "";
    }

    public String getWithoutTitleInsuranceRequest(){
        // Emitted only when true; there is no way to send false for this flag or the
        // mortgage-insurance one below.
        return withoutTitleInsurance ? "&without-title-insurance=true" : "";
    }

    public String getWithoutMortgageInsuranceRequest(){
        return withoutMortgageInsurance ? "&without-mortgage-insurance=true" : "";
    }
}
