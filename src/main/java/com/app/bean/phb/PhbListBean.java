/*
 * Models a ranking reply as a tree of plain holders: the outer bean inherits from ErrorBean and
 * carries one PhbListBody, which holds a list of PhBListItem entries plus one Rank. Nothing here
 * computes, sorts or checks values; every count and position is stored as a String, and every
 * accessor only reads or writes its field. A reader walks getBody, then getList or getRank, and
 * must handle null at each step because no field is initialised.
 */
package com.app.bean.phb;

import com.app.bean.ErrorBean;

import java.util.List;

/**
 * 排行榜
 */
public class PhbListBean extends ErrorBean {
    
	/**
	 * Left without an access modifier, so code in the same package can reach body directly as well
	 * as through getBody and setBody.
	 */
	PhbListBody body;

	public PhbListBody getBody() {
		return body;
	}

	public void setBody(PhbListBody body) {
		this.body = body;
	}

	/**
	 * Groups the list of entries with a single Rank; both fields are package-private and null
	 * until set.
	 */
	public static class PhbListBody{
		/**
		 * setList stores the given list itself and getList returns that same reference, so a
		 * change made through either caller shows up in the other.
		 */
		List<PhBListItem> list;
		Rank rank;

		public List<PhBListItem> getList() {
			return list;
		}

		public void setList(List<PhBListItem> list) {
			this.list = list;
		}

		public Rank getRank() {
			return rank;
		}

		public void setRank(Rank rank) {
			this.rank = rank;
		}
	}

	/**
	 * Rank repeats sons, headimg and eggs_total from PhBListItem under the same names and adds a
	 * rank position; the two types share no superclass, so a change to one does not reach the
	 * other.
	 */
	public static class Rank {
		private String sons; // 邀请好友数
		private String headimg; // 头像
		private String rank; // 排名
		private String eggs_total; // 获取鸡蛋数量

		public String getSons() {
			return sons;
		}

		public void setSons(String sons) {
			this.sons = sons;
		}

		public String getHeadimg() {
			return headimg;
		}

		public void setHeadimg(String headimg) {
			this.headimg = headimg;
		}

		public String getRank() {
			return rank;
		}

		public void setRank(String rank) {
			this.rank = rank;
		}

		public String getEggs_total() {
			return eggs_total;
		}

		public void setEggs_total(String eggs_total) {
			this.eggs_total = eggs_total;
		}

	}

	/**
	 * Each entry holds twenty-six fields, all Strings except two typed Object; like Rank it has
	 * only the default constructor, so every field is null until its setter runs.
	 */
	public static class PhBListItem {


		private String id; // 用户id
		private String code; // 用户邀请码
		private String parent; // 上级id
		private String foods; // 虫子数量
		private String eggs; // 鸡蛋数量
		private String eggs_total; // 收鸡蛋总数
		private String eggs_use; // 使用了的鸡蛋
		private String money; // 钱包余额
		private String parent_nickname; // 上级姓名
		private String nickname; // 用户昵称
		private String headimg; // 用户头像
		private String mobile; // 电话号码
		private String pass; // 密码
		private String tpass; // 提现密码
		private String sex; // 性别
		private String level; // 级别
		private String status;
		private String addtime; // 注册时间
		private String islogin; // 在线状态
		private String secret_parent_see; // 是否允许上级查看我
		private String secret_son_see; // 是否允许下级看我
		private String wechat_auth;
		/**
		 * wx_openid and aop_user_id are typed Object, so their getters return whatever was stored
		 * and callers must check the runtime type before casting.
		 */
		private Object wx_openid;
		private Object aop_user_id;
		private String aop_auth;
		/**
		 * sons is declared last while its getter and setter come first; member order has no effect
		 * on behaviour.
		 */
		private String sons;//邀请好友数

		public String getSons() {
			return sons;
		}

		public void setSons(String sons) {
			this.sons = sons;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getParent() {
			return parent;
		}

		public void setParent(String parent) {
			this.parent = parent;
		}

		public String getFoods() {
			return foods;
		}

		public void setFoods(String foods) {
			this.foods = foods;
		}

		public String getEggs() {
			return eggs;
		}

		public void setEggs(String eggs) {
			this.eggs = eggs;
		}

		public String getEggs_total() {
			return eggs_total;
		}

		public void setEggs_total(String eggs_total) {
			this.eggs_total = eggs_total;
		}

		public String getEggs_use() {
			return eggs_use;
		}

		public void setEggs_use(String eggs_use) {
			this.eggs_use = eggs_use;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getParent_nickname() {
			return parent_nickname;
		}

		public void setParent_nickname(String parent_nickname) {
			this.parent_nickname = parent_nickname;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getHeadimg() {
			return headimg;
		}

		public void setHeadimg(String headimg) {
			this.headimg = headimg;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getPass() {
			return pass;
		}

		public void setPass(String pass) {
			this.pass = pass;
		}

		public String getTpass() {
			return tpass;
		}

		public void setTpass(String tpass) {
			this.tpass = tpass;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getLevel() {
			return level;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getAddtime() {
			return addtime;
		}

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}

		public String getIslogin() {
			return islogin;
		}

		public void setIslogin(String islogin) {
			this.islogin = islogin;
		}

		public String getSecret_parent_see() {
			return secret_parent_see;
		}

		public void setSecret_parent_see(String secret_parent_see) {
			this.secret_parent_see = secret_parent_see;
		}

		public String getSecret_son_see() {
			return secret_son_see;
		}

		public void setSecret_son_see(String secret_son_see) {
			this.secret_son_see = secret_son_see;
		}

		public String getWechat_auth() {
			return wechat_auth;
		}

		public void setWechat_auth(String wechat_auth) {
			this.wechat_auth = wechat_auth;
		}

		public Object getWx_openid() {
			return wx_openid;
		}

		public void setWx_openid(Object wx_openid) {
			this.wx_openid = wx_openid;
		}

		public Object getAop_user_id() {
			return aop_user_id;
		}

		public void setAop_user_id(Object aop_user_id) {
			this.aop_user_id = aop_user_id;
		}

		public String getAop_auth() {
			return aop_auth;
		}

		public void setAop_auth(String aop_auth) {
			this.aop_auth = aop_auth;
		}
	}

}
