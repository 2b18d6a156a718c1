/*
 * A contract the app implements so that generic table code can read and write a row's values by
 * column order.
 */
package com.brivito.dsbframework.controller.persistence;

/**
 * A row of a table, implemented by the app: each value is reached by its column order.
 *
 * @see TableHelper
 */
public interface Entity {

	public Object getColumnValue(int order);

	public void setColumnValue(int order, Object value);
}
