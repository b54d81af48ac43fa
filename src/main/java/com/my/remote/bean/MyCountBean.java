/*
 * Holds twelve Strings in six pairs. Each of the prefixes rc, sp, dz, gr, yy and gy has one text
 * field and one Ajax_count field, and all twelve have plain accessors.
 */
package com.my.remote.bean;

public class MyCountBean {

	/**
	 * The accessors for each pair are independent, so setting rctext does not touch rcAjax_count.
	 * A caller must set both fields of a pair to keep them matched.
	 */
	private String rctext;
	private String sptext;
	private String dztext;
	private String grtext;
	private String yytext;
	private String gytext;
	
	/**
	 * The counts are Strings, so each is returned exactly as stored, and summing or comparing them
	 * needs each one parsed to a number first. A count never set reads as null rather than 0.
	 */
	private String rcAjax_count;
	private String spAjax_count;
	private String gyAjax_count;
	private String grAjax_count;
	private String yyAjax_count;
	private String dzAjax_count;
	
	public String getYytext() {
		return yytext;
	}

	public void setYytext(String yytext) {
		this.yytext = yytext;
	}

	public String getDztext() {
		return dztext;
	}

	public void setDztext(String dztext) {
		this.dztext = dztext;
	}

	public String getGytext() {
		return gytext;
	}

	public void setGytext(String gytext) {
		this.gytext = gytext;
	}

	public String getSptext() {
		return sptext;
	}

	public void setSptext(String sptext) {
		this.sptext = sptext;
	}

	public String getGrtext() {
		return grtext;
	}

	public void setGrtext(String grtext) {
		this.grtext = grtext;
	}

	public String getRctext() {
		return rctext;
	}

	public void setRctext(String rctext) {
		this.rctext = rctext;
	}

	public String getRcAjax_count() {
		return rcAjax_count;
	}

	public void setRcAjax_count(String rcAjax_count) {
		this.rcAjax_count = rcAjax_count;
	}

	public String getSpAjax_count() {
		return spAjax_count;
	}

	public void setSpAjax_count(String spAjax_count) {
		this.spAjax_count = spAjax_count;
	}

	public String getGyAjax_count() {
		return gyAjax_count;
	}

	public void setGyAjax_count(String gyAjax_count) {
		this.gyAjax_count = gyAjax_count;
	}

	public String getGrAjax_count() {
		return grAjax_count;
	}

	public void setGrAjax_count(String grAjax_count) {
		this.grAjax_count = grAjax_count;
	}

	public String getYyAjax_count() {
		return yyAjax_count;
	}

	public void setYyAjax_count(String yyAjax_count) {
		this.yyAjax_count = yyAjax_count;
	}

	public String getDzAjax_count() {
		return dzAjax_count;
	}

	public void setDzAjax_count(String dzAjax_count) {
		this.dzAjax_count = dzAjax_count;
	}

	
}
