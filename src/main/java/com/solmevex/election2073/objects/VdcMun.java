/*
 * Plain data holder for a local body. It has a district code and its own code, names in both
 * languages, a type code and a ward count, each reachable through a getter and setter.
 */
package com.solmevex.election2073.objects;

public class VdcMun {

	private int district_cd;
	private int vdc_cd;
	private String name_nep;
	private String name_eng;
	private int vdc_mun_type;
	private int total_ward;
	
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
	public int getVdc_mun_type() {
		return vdc_mun_type;
	}
	public void setVdc_mun_type(int vdc_mun_type) {
		this.vdc_mun_type = vdc_mun_type;
	}
	public int getTotal_ward() {
		return total_ward;
	}
	public void setTotal_ward(int total_ward) {
		this.total_ward = total_ward;
	}
	
	@Override
	public String toString() {
		// Shows both names joined by a dash, English first. With name_eng X and name_nep Y the
		// result is X - Y, and a null name prints as the text null.
		return name_eng+" - "+name_nep;
	}
}
