/*
 * Builds the server's endpoint addresses as string constants by appending path segments to one
 * base address, so a caller only picks the field for the request it sends. Static fields are
 * initialised in textual order when the class first loads: PRIMARY_URL first, then INDEX from it,
 * then the rest. Apart from PRIMARY_URL and INDEX, each field's last path segment equals the
 * field's own name, as with login ending in login.
 */
package com.app.http;

/**
 * PRIMARY_URL is read once, when this class loads, from the system property "app.server.url"
 * (default https://app.example), so the start and the tests can point the app at another server.
 * None of these is a compile-time constant: readers take the values from this class at run time.
 */
public class HttpUrls {
	/**
	 * The property must be set before anything first touches this class, since a later
	 * System.setProperty leaves every address unchanged. A base ending in a slash gives a doubled
	 * slash before App, because every path appended here starts with one.
	 */
	public static final String PRIMARY_URL = System.getProperty("app.server.url", "https://app.example");

	/**
	 * INDEX ends in a slash so that names are appended bare: with the default base, login becomes
	 * that base followed by /App/Index/login.
	 */
	public final static String INDEX = PRIMARY_URL + "/App/Index/";
	/**
	 * file is written out with a double slash instead of being built from INDEX, so it does not
	 * follow a change to INDEX. The same holds for USER.
	 */
	public final static String file = PRIMARY_URL + "/App/Index//file";
	public static final String USER = PRIMARY_URL + "/App/Index//USER";
	/**
	 * Fields built from INDEX must stay below it: Java rejects a simple-name forward reference to
	 * a static field in an initializer, so moving INDEX lower stops compilation.
	 */
	public static final String login = INDEX + "login";
	public static final String regist = INDEX + "regist";
	public static final String sms = INDEX + "sms";
	public static final String userSign = INDEX + "userSign";
	public static final String profile = INDEX + "profile";
	public static final String nav = INDEX + "nav";
	public static final String dynamic = INDEX + "dynamic";
	public static final String bubble = INDEX + "bubble";
	public static final String updatePass = INDEX + "updatePass";
	public static final String invite = INDEX + "invite";
	public static final String uploadOneImg = INDEX + "uploadOneImg";
	public static final String works = INDEX + "works";
	public static final String teams = INDEX + "teams";
	public static final String rank = INDEX + "rank";
	public static final String feedback = INDEX + "feedback";
	public static final String version = INDEX + "version";
	public static final String attack = INDEX + "attack";
	public static final String helps = INDEX + "helps";
	public static final String goit = INDEX + "goit";
	public static final String notice = INDEX + "notice";
	public static final String findpass = INDEX + "findpass";
	public static final String skin = INDEX + "skin";
	public static final String init = INDEX + "init";
	public static final String pddOrder = INDEX + "pddOrder";
	public static final String pddGoods = INDEX + "pddGoods";
	/**
	 * wxShare is the only address here under /App/Wechat/ rather than INDEX, so it does not follow
	 * a change to INDEX.
	 */
	public static final String wxShare = PRIMARY_URL + "/App/Wechat/wxShare";
	public static final String screenIsShow = INDEX + "screenIsShow";
	public static final String closeScreen = INDEX + "closeScreen";
	public static final String pddOpt = INDEX + "pddOpt";
	public static final String pddGoodsDetail = INDEX + "pddGoodsDetail";
	public static final String aopAuth = INDEX + "aopAuth";
	public static final String rotary = INDEX + "rotary";
	public static final String changeLink = INDEX + "changeLink";
	public static final String rotaryPlay = INDEX + "rotaryPlay";
	public static final String updateMobile = INDEX + "updateMobile";
	public static final String adCounts = INDEX + "adCounts";
	public static final String secretSet = INDEX + "secretSet";
	public static final String videoClick = INDEX + "videoClick";
	public static final String videoSee = INDEX + "videoSee";
	public static final String oneKeyFeed = INDEX + "oneKeyFeed";
	public static final String cpaReply = INDEX + "cpaReply";
	public static final String cpaCommit = INDEX + "cpaCommit";
	public static final String cpaCancle = INDEX + "cpaCancle";
	public static final String userRoute = INDEX + "userRoute";
	public static final String route = INDEX + "route";
	public static final String routeOrder = INDEX + "routeOrder";
	public static final String cpaCates = INDEX + "cpaCates";
	public static final String cpaList = INDEX + "cpaList";
	public static final String cpaInfo = INDEX + "cpaInfo";
	public static final String cpaOrder = INDEX + "cpaOrder";
	public static final String wechatAuth = INDEX + "wechatAuth";
	public static final String chicken = INDEX + "chicken";
	public static final String withdraw = INDEX + "withdraw";
	public static final String withdrawList = INDEX + "withdrawList";
	public static final String withdrawDo = INDEX + "withdrawDo";
	public static final String recRedpack = INDEX + "recRedpack";
	public static final String redpack = INDEX + "redpack";
	public static final String redpackList = INDEX + "redpackList";
	public static final String redpackGet = INDEX + "redpackGet";
	public static final String chickenInfo = INDEX + "chickenInfo";
	public static final String redpackDo = INDEX + "redpackDo";
	public static final String getUserInfo = INDEX + "getUserInfo";
	/**
	 * Because each name appears both as the field and inside the path string, renaming a field
	 * keeps its old path unless the string is changed too.
	 */
	public static final String userFeed = INDEX + "userFeed";

}
