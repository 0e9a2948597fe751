/*
 * Builds the URL for one bank's details from its numeric id and region. It writes the whole URL
 * itself rather than extending the base request string.
 */
package com.calnelio.extracredits.services.Search.Request;

import java.net.URLEncoder;

public class BankRequest extends ServiceRequest{
    protected final int bankID;

    public BankRequest(int bankID, String region){
        this.bankID = bankID;
        this.region = region;
    }

    @Override
    public String getRequest(){
        StringBuilder sb = new StringBuilder("http://")
                .append("api.uslugi.yandex.ru/1.0/")
                .append("banks/");
        sb.append(bankID);
        sb.append("?key=")
                .append("YOUR_API_KEY");
        sb.append("&region=")
        .append(URLEncoder.encode(region));
        return sb.toString();
    }
}
