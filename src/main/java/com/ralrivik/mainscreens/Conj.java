package com.ralrivik.mainscreens;

//class wrapper for conjugation string so that it can be stored
//in JLists and also flag if conjugation is irregular
public class Conj
{

	public String conjString;
	public boolean conjIrreg;

	/**
	 * Leaves conjString null and conjIrreg false.
	 */
	public Conj() { }

	/**
	 * Entries built this way are never flagged irregular.
	 */
	public Conj(String conjugation)
	{
		this.conjString = conjugation;
		this.conjIrreg = false;
	}

	public Conj(String conjugation, boolean irreg)
	{
		this.conjString = conjugation;
		this.conjIrreg = irreg;
	}

	public String getConj()
	{
		return conjString;
	}

	public boolean isIrreg()
	{
		return conjIrreg;
	}
}
