/*
 * Builds the query string for an auto-loan search. The constructor passes the path prefix and the
 * core search values to the base request and sets a cost ordering. setExtendsProperties stores the
 * optional filters, and getRequest appends one fragment per filter after the base string. Each
 * fragment method returns an empty string when its filter is off, so unset filters add nothing.
 * Fields start as false or null, so calling getRequest before setExtendsProperties yields only the
 * base part.
 */
package com.calnelio.extracredits.services.Search.Request;

import com.calnelio.extracredits.services.enums.AdvancedRepaymentEnum;
import com.calnelio.extracredits.services.enums.AgeTypeEnum;
import com.calnelio.extracredits.services.enums.DecisionPeriodEnum;
import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.calnelio.extracredits.services.enums.PaymentShemeEnum;
import com.calnelio.extracredits.services.enums.SellerEnum;
import com.calnelio.extracredits.services.enums.TimeEnum;
import com.calnelio.extracredits.services.enums.VehicleTypeEnum;
import com.calnelio.extracredits.services.enums.VendorTypeEnum;

public class AutocreditRequest extends ServiceRequest {
    /**
     * Kept as text and appended as-is, without URL encoding; null means the parameter is left out.
     */
    private String minInitialInstalment;
    private boolean instalmentInPercents;
    private VehicleTypeEnum vehicleType;
    private VendorTypeEnum vendorType;
    private AgeTypeEnum ageType;
    private AdvancedRepaymentEnum advancedRepayment;
    private boolean withoutPenalty;
    private boolean withoutMoratorium;
    private boolean withoutGuarantee;
    private boolean withoutAdditionalFee;
    private boolean withoutKasko;
    private boolean withoutLifeInsurance;
    private boolean noCitizenship;
    private SellerEnum seller;
    private boolean stateProgram;
    private boolean refinansing;
    /**
     * Boxed so it has three states: null leaves the parameter out, while true and false are both
     * sent explicitly.
     */
    private Boolean proofOfIncome;
    private PaymentShemeEnum paymentSheme;
    private DecisionPeriodEnum decisionPeriod;

    public AutocreditRequest(String region, ExchangeEnum currency, Integer sum, TimeEnum period){
        super("banks/autocredits/", region, currency, sum, period);
        // Assigned after the super call, so it replaces any order the base constructor set; the
        // loan requests use COST, while deposits use INCOME.
        order = "COST";
    }

    /**
     * Replaces every filter in one call, and there is no per-field setter, so changing one filter
     * means passing all the others again. Many neighbouring parameters are plain booleans, so a
     * swapped argument still compiles and silently sends the wrong flag. restrictions goes to an
     * inherited field that none of the fragment methods below reads.
     */
    public void setExtendsProperties(String minInitialInstalment, boolean instalmentInPercents, VehicleTypeEnum vehicleType,
                                     VendorTypeEnum vendorType, AgeTypeEnum ageType, AdvancedRepaymentEnum advancedRepayment,
                                     boolean withoutPenalty, boolean withoutMoratorium, boolean withoutGuarantee,
                                     boolean withoutAdditionalFee, boolean withoutKasko, boolean withoutLifeInsurance,
                                     boolean noCitizenship, SellerEnum seller, boolean stateProgram,
                                     boolean refinansing, Boolean proofOfIncome, PaymentShemeEnum paymentSheme,
                                     DecisionPeriodEnum decisionPeriod, Boolean restrictions){
        this.minInitialInstalment = minInitialInstalment;
        this.instalmentInPercents = instalmentInPercents;
        this.vehicleType = vehicleType;
        this.vendorType = vendorType;
        this.ageType = ageType;
        this.advancedRepayment = advancedRepayment;
        this.withoutPenalty = withoutPenalty;
        this.withoutMoratorium = withoutMoratorium;
        this.withoutGuarantee = withoutGuarantee;
        this.withoutAdditionalFee = withoutAdditionalFee;
        this.withoutKasko = withoutKasko;
        this.withoutLifeInsurance = withoutLifeInsurance;
        this.noCitizenship = noCitizenship;
        this.seller = seller;
        this.stateProgram = stateProgram;
        this.refinansing = refinansing;
        this.proofOfIncome = proofOfIncome;
        this.paymentSheme = paymentSheme;
        this.decisionPeriod = decisionPeriod;
        this.restrictions = restrictions;
    }

    @Override
    public String getRequest(){
        // Every fragment begins with '&', so they join as extra query parameters after whatever
        // the base produces. For example, with only withoutKasko true and proofOfIncome false, the
        // base string gains '&without-kasko=true&proof-of-income=false'. The order of this chain,
        // not the field order, fixes the parameter order.
        String request = super.getRequest();
                request += getMinInitialInstalmentRequest() +
                getInstalmentInPercentsRequest() +
                getVehicleTypeRequest() +
                getVendorTypeRequest() +
                getAgeTypeRequest() +
                getAdvancedRepaymentRequest() +
                getWithoutPenaltyRequest() +
                getWithoutMoratoriumRequest() +
                getWithoutGuaranteeRequest() +
                getWithoutAdditionalFeeRequest() +
                getWithoutKaskoRequest() +
                getWithoutLifeInsuranceRequest() +
                getNoCitizenshipRequest() +
                getSellerRequest() +
                getStateProgramRequest() +
                getRefinansingRequest() +
                getProofOfIncomeRequest() +
                getPaymentShemeRequest() +
                getDecisionPeriodRequest();
        return request;
    }

    public String getMinInitialInstalmentRequest(){
        // The string is concatenated raw, so it must already be fit for a query string.
        return minInitialInstalment != null ? "&min-initial-instalment=" + minInitialInstalment : "";
    }

    public String getInstalmentInPercentsRequest(){
        // Boolean filters like this one are emitted only when true; there is no way to send false
        // for them.
        return instalmentInPercents ? "&instalment-in-percents=true" : "";
    }

    public String getVehicleTypeRequest() {
        // Enum filters send the constant's name(), so renaming an enum constant changes the value
        // put in the URL.
        return vehicleType != null ? "&vehicle-type=" + vehicleType.name() : "";
    }

    public String getVendorTypeRequest() {
        return vendorType != null ? "&vendor-type=" + vendorType.name() : "";
    }

    public String getAgeTypeRequest() {
        return ageType != null ? "&age-type=" + ageType.name() : "";
    }

    public String getAdvancedRepaymentRequest(){
        return advancedRepayment != null ? "&advanced-repayment=" + advancedRepayment.name() : "";
    }

    public String getWithoutPenaltyRequest() {
        return withoutPenalty ? "&without-penalty=true" : "";
    }

    public String getWithoutMoratoriumRequest(){
        return withoutMoratorium ? "&without-moratorium=true" : "";
    }

    public String getWithoutGuaranteeRequest(){
        return withoutGuarantee ? "&without-guarantee=true" : "";
    }

    public String getWithoutAdditionalFeeRequest(){
        return withoutAdditionalFee ? "&without-additional-fee=true" : "";
    }

    public String getWithoutKaskoRequest() {
        return withoutKasko ? "&without-kasko=true" : "";
    }

    public String getWithoutLifeInsuranceRequest(){
        return withoutLifeInsurance ? "&without-life-insurance=true" : "";
    }

    public String getNoCitizenshipRequest(){
        return noCitizenship ? "&no-citizenship=true" : "";
    }

    public String getRefinansingRequest() {
        // The field is spelled refinansing, but the key sent is 'refinancing'.
        return refinansing ? "&refinancing=true" : "";
    }

    public String getSellerRequest() {
        return seller != null ? "&seller=" + seller.name() : "";
    }

    public String getStateProgramRequest() {
        return stateProgram ? "&state-program=true" : "";
    }

    public String getProofOfIncomeRequest() {
        // null gives '', TRUE gives '&proof-of-income=true' and FALSE gives
        // '&proof-of-income=false'. The null test must come first, because unboxing a null Boolean
        // throws NullPointerException.
        return proofOfIncome == null ? "" : proofOfIncome ? "&proof-of-income=true" : "&proof-of-income=false";
    }

    public String getPaymentShemeRequest() {
        // NOMATTER is treated like null and left out, so only a concrete scheme produces
        // '&payment-scheme=' followed by its name.
        return paymentSheme != null && paymentSheme != PaymentShemeEnum.NOMATTER ?
                "&payment-scheme=" + paymentSheme.name() : "";
    }

    public String getDecisionPeriodRequest(){
        return decisionPeriod != null ? "&decision-period=" + decisionPeriod.name() : "";
    }
}
