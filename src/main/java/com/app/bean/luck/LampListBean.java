/*
 * Holds one record of eleven text fields, each reached only through its own getter and setter
 * pair, with no logic, validation or conversion between them. Getter and setter names keep the
 * underscores of the field names, such as getRotary_title.
 */
package com.app.bean.luck;

public class LampListBean {

	/**
	 * Every field starts as null and stays null until its setter runs, so readers must allow for
	 * null from any getter.
	 */
	private String nickname;
	private String value;
	private String id;
	private String userid;
	private String use_eggs;
	private String roid;
	private String rotary_title;
	private String rotary_icon;
	private String rotary_type;
	/**
	 * Counts such as use_eggs and rotary_nums are kept as strings, so callers parse them before
	 * any arithmetic.
	 */
	private String rotary_nums;
	private String addtime;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUse_eggs() {
		return use_eggs;
	}

	public void setUse_eggs(String use_eggs) {
		this.use_eggs = use_eggs;
	}

	public String getRoid() {
		return roid;
	}

	public void setRoid(String roid) {
		this.roid = roid;
	}

	public String getRotary_title() {
		return rotary_title;
	}

	public void setRotary_title(String rotary_title) {
		this.rotary_title = rotary_title;
	}

	public String getRotary_icon() {
		return rotary_icon;
	}

	public void setRotary_icon(String rotary_icon) {
		this.rotary_icon = rotary_icon;
	}

	public String getRotary_type() {
		return rotary_type;
	}

	public void setRotary_type(String rotary_type) {
		this.rotary_type = rotary_type;
	}

	public String getRotary_nums() {
		return rotary_nums;
	}

	public void setRotary_nums(String rotary_nums) {
		this.rotary_nums = rotary_nums;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

}
