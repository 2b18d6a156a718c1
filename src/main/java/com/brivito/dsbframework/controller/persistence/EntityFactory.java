/*
 * A factory the app implements so that table code can get an empty Entity to fill from each row it
 * reads.
 */
package com.brivito.dsbframework.controller.persistence;

/**
 * Implemented by the app: creates the Entity for a row of the named table.
 *
 * @see TableHelper
 */
public interface EntityFactory {

	public Entity newEntity(String tableName);
}
