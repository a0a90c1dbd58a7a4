/*
 * Maps an office type string to the labels for the people that office serves, falling back to
 * PATIENT.
 */
package com.nornevel.utils;

public enum OfficeTypesEnum
{
	PATIENT(1, "dental", "Patient", "Patients", "patient"), 
	CUSTOMER(4, "other", "Customer", "Customers", "customer");

	private String title;
	private String pluralTitle;
	private String singleWord;
	private String type;
	private int id;

	/**
	 * Arguments come as id, type, title, plural title, single word, which differs from the field
	 * order.
	 */
	OfficeTypesEnum(int id, String type, String title, String pluralTitle, String singleWord)
	{
		this.type = type;
		this.title = title;
		this.pluralTitle = pluralTitle;
		this.singleWord = singleWord;
		this.id = id;
	}

	public String getSingleWord()
	{
		return singleWord;
	}
	
	public String getTitle()
	{
		return title;
	}

	public String getPluralTitle()
	{
		return pluralTitle;
	}
	
	public String getType()
	{
		return this.type;
	}

	/**
	 * Lowercases the input before comparing, so "OTHER" gives CUSTOMER; null or an unmatched type
	 * such as "vet" gives PATIENT.
	 */
	public static OfficeTypesEnum getEnumFromType(String type)
	{
		if (type != null)
		{
			for (OfficeTypesEnum ote : values())
			{
				if (ote.type.equals(type.toLowerCase()))
						return ote;
			}
		}
		return OfficeTypesEnum.PATIENT;
	}

}
