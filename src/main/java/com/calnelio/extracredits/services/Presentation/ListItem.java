/*
 * One row of FullResultAdapter: a type fixed at construction plus up to four strings. Which
 * strings are filled depends on the constructor and the type passed; the rest stay null, and the
 * adapter reads only the fields that match the row's type.
 */
package com.calnelio.extracredits.services.Presentation;

import com.calnelio.extracredits.services.enums.ListItemEnum;

public class ListItem {

	/**
	 * Final; the adapter picks the row layout from it.
	 */
	private final ListItemEnum listItemType;
	private String parameter;
	private String value;
	private String header;
	private String comment;
	
	//конструктор для параметра и его значения
	public ListItem(String parameter, String value) {
		this.listItemType = ListItemEnum.PARAMETER_VALUE;
		header = null;
		this.parameter = parameter;
		this.value = value;
	}
	
	//заголовок
	public ListItem(String title) {
		this.listItemType = ListItemEnum.HEADER;
		this.header = title;
		parameter = null;
		value = null;
	}
	
	//заголовки и коментарии
	public ListItem(ListItemEnum type, String text) {
		this.listItemType = type;
		//заголовки
		if (type == ListItemEnum.HEADER) {
			header = text;
			parameter = null;
			value = null;
		} 
		//комментарии к услуге
		else if (type == ListItemEnum.COMMENT) {
			comment = text;
			parameter = null;
			value = null;
		}
	}
	
	//название услуги
	public ListItem(ListItemEnum type, String serviceName, String bankName) {
		this.listItemType = type;
		if (type == ListItemEnum.SERVICE_NAME) {
			header = serviceName;
			comment = bankName;
		}
	}
	
	public String getParameter() {
		return parameter;
	}
	public String getValue() {
		return value;
	}
	public String getHeader() {
		return header;
	}
	public ListItemEnum getListItemType() {
		return listItemType;
	}
	public String getComment() {
		return comment;
	}
	
}
