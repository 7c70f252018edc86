/*
 * Plain holder for one ward row. It carries district, local-body and ward numbers, names in two
 * languages, a constituency code, a display order and record-keeping fields. There are no
 * @SerializedName annotations, so Gson would bind these fields by their exact underscored names.
 * No toString is defined, so printing a Ward shows the default Object text rather than a name.
 */
package com.solmevex.election2073.objects;

import java.math.BigDecimal;

public class Ward {

	private int district_cd;
	private int vdc_cd;
	private int ward_no;
	private String name_nep;
	private String name_eng;
	private int constituency_cd;
	private int order_no;
	private String status;
	private String entered_by;
	private String entered_date;
	/**
	 * tran_no is a BigDecimal, so it holds values beyond int range without rounding. Compare
	 * values with compareTo, since equals also weighs scale and treats 1.0 and 1.00 as different.
	 */
	private BigDecimal tran_no;
	/**
	 * status and visible are free Strings, and no accepted values are enforced here.
	 */
	private String visible;
	
	public int getDistrict_cd() {
		return district_cd;
	}
	public void setDistrict_cd(int district_cd) {
		this.district_cd = district_cd;
	}
	public int getVdc_cd() {
		return vdc_cd;
	}
	public void setVdc_cd(int vdc_cd) {
		this.vdc_cd = vdc_cd;
	}
	public int getWard_no() {
		return ward_no;
	}
	public void setWard_no(int ward_no) {
		this.ward_no = ward_no;
	}
	public String getName_nep() {
		return name_nep;
	}
	public void setName_nep(String name_nep) {
		this.name_nep = name_nep;
	}
	public String getName_eng() {
		return name_eng;
	}
	public void setName_eng(String name_eng) {
		this.name_eng = name_eng;
	}
	public int getConstituency_cd() {
		return constituency_cd;
	}
	public void setConstituency_cd(int constituency_cd) {
		this.constituency_cd = constituency_cd;
	}
	public int getOrder_no() {
		return order_no;
	}
	public void setOrder_no(int order_no) {
		this.order_no = order_no;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getEntered_by() {
		return entered_by;
	}
	public void setEntered_by(String entered_by) {
		this.entered_by = entered_by;
	}
	public String getEntered_date() {
		return entered_date;
	}
	public void setEntered_date(String entered_date) {
		this.entered_date = entered_date;
	}
	public BigDecimal getTran_no() {
		return tran_no;
	}
	public void setTran_no(BigDecimal tran_no) {
		this.tran_no = tran_no;
	}
	public String getVisible() {
		return visible;
	}
	public void setVisible(String visible) {
		this.visible = visible;
	}
}
