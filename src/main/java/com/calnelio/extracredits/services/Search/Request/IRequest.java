/*
 * The single contract for any object that renders itself as a request string.
 */
package com.calnelio.extracredits.services.Search.Request;

public interface IRequest
{
    String getRequest();
}
