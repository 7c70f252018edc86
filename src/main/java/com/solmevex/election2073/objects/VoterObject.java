/*
 * Holds one voter's registration details as decoded by Gson, with each @SerializedName key from
 * the reply bound to one field. The VotersDetail key maps to a list of the same type, so the outer
 * reply object carries the matches and each match is itself a VoterObject. Every value, including
 * date of birth, gender, ward and center numbers, is kept as a String exactly as received, with no
 * parsing or checks. A key absent from the reply leaves its field null.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoterObject {
	
	/**
	 * Voter and citizen ids are Strings, so leading zeros or separators in the reply survive
	 * unchanged.
	 */
	@SerializedName("VoterID")
	private String voterId;
	
	@SerializedName("GENDER")
    private String gender;
	
	/**
	 * DOB is stored as raw text, so any date arithmetic or formatting must parse it first.
	 */
	@SerializedName("DOB")
    private String dob;
	
	@SerializedName("LocalBodyName")
	private String localBodyName;
	
	/**
	 * Ward is text here, while Ward.ward_no is an int, so comparing the two needs a conversion.
	 */
	@SerializedName("Ward")
	private String ward;
	
	/**
	 * Both center numbers are kept as Strings despite their names, so they are never summed or
	 * range-checked here.
	 */
	@SerializedName("CentralElectionCenterNo")
	private String centralElectionCenterNo;
	
	@SerializedName("StateElectionCenterNo")
	private String stateElectionCenterNo;
	
	@SerializedName("CitizenID")
    private String citizenId;
	
	@SerializedName("PollingStationName")
    private String pollingStation;
	
	@SerializedName("FullName")	
	private String name;
	
	/**
	 * Null whenever the reply lacks the VotersDetail array.
	 */
	@SerializedName("VotersDetail")
	private List<VoterObject> votersDetail;
	
	@SerializedName("DistrictName")
	private String districtName;
	
	@SerializedName("Tole")
	private String tole;
	
	@SerializedName("FatherName")
	private String fatherName;
	
	@SerializedName("MotherName")
	private String motherName;
	
	@SerializedName("SpouseName")
	private String spouseName;
	
	
    
	public String getDob() {
		return dob;
	}
	public void setDob(String dob) {
		this.dob = dob;
	}
	public String getDistrictName() {
		return districtName;
	}
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
	public String getFatherName() {
		return fatherName;
	}
	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}
	public String getMotherName() {
		return motherName;
	}
	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}
	public String getSpouseName() {
		return spouseName;
	}
	public void setSpouseName(String spouseName) {
		this.spouseName = spouseName;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getLocalBodyName() {
		return localBodyName;
	}
	public void setLocalBodyName(String localBodyName) {
		this.localBodyName = localBodyName;
	}
	public String getWard() {
		return ward;
	}
	public void setWard(String ward) {
		this.ward = ward;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPollingStation() {
		return pollingStation;
	}
	public void setPollingStation(String pollingStation) {
		this.pollingStation = pollingStation;
	}
	public String getVoterId() {
		return voterId;
	}
	public void setVoterId(String voterId) {
		this.voterId = voterId;
	}
	public String getCitizenId() {
		return citizenId;
	}
	public void setCitizenId(String citizenId) {
		this.citizenId = citizenId;
	}
	public String getTole() {
		return tole;
	}
	public void setTole(String tole) {
		this.tole = tole;
	}
	public String getCentralElectionCenterNo() {
		return centralElectionCenterNo;
	}
	public void setCentralElectionCenterNo(String centralElectionCenterNo) {
		this.centralElectionCenterNo = centralElectionCenterNo;
	}
	public String getStateElectionCenterNo() {
		return stateElectionCenterNo;
	}
	public void setStateElectionCenterNo(String stateElectionCenterNo) {
		this.stateElectionCenterNo = stateElectionCenterNo;
	}
	public List<VoterObject> getVotersDetail() {
		return votersDetail;
	}
	public void setVotersDetail(List<VoterObject> votersDetail) {
		this.votersDetail = votersDetail;
	}
}
