package com.brivito.dsbframework.controller.persistence;

/**
 * This class represents the columns of the DB needed by the TableHelper 
 * 
 * @see TableHelper
 *
 */
public class TableColumn {

	private String name;
	private String typeName;
	private int order;
	private int typeIndex; //see the constants in TableHelper
	
	
	public TableColumn(String name, String typeName, int order) {
		this.name = name;
		this.order = order;
		
		// Uppercasing lets the name comparisons below match any input case.
		typeName = typeName.trim().toUpperCase(); 
		this.typeName = typeName; //stores the full type, including length (e.g. VARCHAR(10))
		
		// The base type is cut at '(' or space, e.g. "varchar(10)" gives "VARCHAR" and "DOUBLE
		// PRECISION" gives "DOUBLE".
		int ind = typeName.indexOf('('); //first looks for '(' character in type (e.g. VARCHAR(10)) 
		if (ind == -1) {
			ind = typeName.indexOf(' '); //then looks for ' ' char. (e.g. DOUBLE PRECISION)
		}
		
		if (ind != -1) { 
			typeName = typeName.substring(0, ind);
			typeName = typeName.trim(); 
		}
		
		// Any other base type leaves typeIndex at 0.
		if (typeName.equals(TableHelper.LONG_DATATYPE_NAME)) 
			typeIndex = TableHelper.LONG_DATATYPE_INDEX;
		if (typeName.equals(TableHelper.INT_DATATYPE_NAME)) 
			typeIndex = TableHelper.INT_DATATYPE_INDEX;
		if (typeName.equals(TableHelper.VARCHAR_DATATYPE_NAME)) 
			typeIndex = TableHelper.VARCHAR_DATATYPE_INDEX;
		if (typeName.equals(TableHelper.CHAR_DATATYPE_NAME)) 
			typeIndex = TableHelper.CHAR_DATATYPE_INDEX;
		if (typeName.equals(TableHelper.BLOB_DATATYPE_NAME)) 
			typeIndex = TableHelper.BLOB_DATATYPE_INDEX;
	}


	public String getName() {
		return name;
	}


	public String getTypeName() {
		return typeName;
	}


	public int getTypeIndex() {
		return typeIndex;
	}


	public int getOrder() {
		return order;
	}
	
	
	
}
