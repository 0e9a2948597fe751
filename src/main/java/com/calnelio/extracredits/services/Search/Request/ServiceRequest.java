/*
 * Builds the GET URL for a service search. getRequest appends the region, currency, sum, period,
 * restrictions, start, limit and order parameters, in that order, to a base path chosen by
 * hostOfService. Each get…Request helper returns one "&name=value" piece. The optional helpers
 * return an empty string when their field is null, so that parameter is left out. setStart and
 * setLimit can change paging before the URL is rebuilt.
 */
package com.calnelio.extracredits.services.Search.Request;

import com.calnelio.extracredits.services.enums.ExchangeEnum;
import com.calnelio.extracredits.services.enums.TimeEnum;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ServiceRequest implements Serializable, IRequest{

    protected String hostOfService;
    protected String region;
    protected ExchangeEnum currency;
    protected Integer sum;
    protected TimeEnum period;
    protected Boolean restrictions;
    protected Integer start;
    protected Integer limit;
    /**
     * Sort key sent as the order parameter; the five-argument constructor sets it to COST and
     * nothing here changes it.
     */
    protected String order;


    public ServiceRequest(String hostOfService, String region, ExchangeEnum currency, Integer sum, TimeEnum period) {
        this.hostOfService = hostOfService;
        this.region = region;
        this.currency = currency;
        this.sum = sum;
        this.period = period;
        // Null here means getRestrictions, getStartRequest and getLimitRequest add nothing to the
        // URL.
        restrictions = null;
        start = null;
        limit = null;
        order = "COST";
    }

    public ServiceRequest(String hostOfService, String region, ExchangeEnum currency, Integer sum, TimeEnum period, Boolean restrictions, Integer start, Integer limit) {
        this(hostOfService, region, currency, sum, period);
        this.restrictions = restrictions;
        this.start = start;
        this.limit = limit;
    }

    /**
     * Leaves every field null, including order; currency and period must be set before getRequest,
     * since getCurrencyRequest and getPeriodRequest dereference them.
     */
    public ServiceRequest() {
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public String getLimitRequest() {
        return limit == null ? "" : "&limit=" + limit;
    }

    public String getStartRequest() {
        return start == null ? "" : "&start=" + start;
    }


    public String getPeriodRequest() {
        String s;

        // Deposit requests send the period's own parameter name. Other requests remap the three
        // shortest periods, e.g. THREE_MONTH becomes "&period=4%20months", and any other period
        // falls back to its parameter name.
        if (this instanceof DepositRequest) {
            s = "&period=" + period.getParameterName();
        }
        else {
            String prefix = "&period=";

            switch (period) {
                case ONE_MONTH:
                    s =  prefix + "2%20months";
                    break;
                case THREE_MONTH:
                    s =  prefix + "4%20months";
                    break;
                case SIX_MONTH:
                    s =  prefix + "7%20months";
                    break;
                default:
                    s =  "&period=" + period.getParameterName();
            }

        }

        return s;
    }

    public String getSumRequest() {
        return "&sum=" + sum;
    }

    public String getRegionRequest() throws UnsupportedEncodingException {
        return region != null ? "&region=" + URLEncoder.encode(region, "UTF-8") : "";
    }

    public String getCurrencyRequest() {
        return "&currency=" + currency.getIsoName();
    }

    @Override
    public String getRequest() {
        // The path ends in "search?" and every piece starts with '&', so the query begins
        // "?&region=..." or, with no region, "?&currency=...".
        String request = "http://api.uslugi.yandex.ru/1.0/" + hostOfService + "search?";
        try {
            request += getRegionRequest()
                    + getCurrencyRequest()
                    + getSumRequest()
                    + getPeriodRequest()
                    + getRestrictions()
                    + getStartRequest()
                    + getLimitRequest()
                    + getOrder();
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, request stays the bare base path with no parameters, because the
            // concatenation never completes.
            e.printStackTrace();
        }
        return request;
    }


    public String getHostOfService() {
        return hostOfService;
    }

    public String getRegion() {
        return region;
    }

    public ExchangeEnum getCurrency() {
        return currency;
    }

    public Integer getSum() {
        return sum;
    }

    public TimeEnum getPeriod() {
        return period;
    }

    public String getRestrictions() {
        return restrictions == null ? "" : restrictions ? "&restrictions=true" : "&restrictions=false";
    }

    public Integer getStart() {
        return start;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getOrder() {
        return "&order=" + order;
    }
}
