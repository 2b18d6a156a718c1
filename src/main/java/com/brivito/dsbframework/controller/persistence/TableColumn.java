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
		this.typeName = typeName.trim().toUpperCase(); //stores the full type, including length (e.g. VARCHAR(10))
		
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
		
		// These numbers must equal TableHelper's index constants; any other base type leaves
		// typeIndex at 0.
		if (typeName.equals("LONG")) 
			typeIndex = 1;
		if (typeName.equals("INTEGER")) 
			typeIndex = 2;
		if (typeName.equals("VARCHAR")) 
			typeIndex = 3;
		if (typeName.equals("CHAR")) 
			typeIndex = 4;
		if (typeName.equals("BLOB")) 
			typeIndex = 5;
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
