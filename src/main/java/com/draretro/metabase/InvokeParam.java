/*
 * Holds the constants that the game side and the Android side pass to each other: ad type and ad
 * location names, level status names, resource names and integer command codes.
 * MetaPlatform.invokePlat switches on the codes and compares its string param with these names, so
 * each value must match what the caller sends. Each command family has its own numeric block: MA
 * from 1, MP from 256, MV from 512, MFB from 768 and MR from 1024, which is 256 times 1, 2, 3 and
 * 4.
 */
package com.draretro.metabase;

public class InvokeParam {

	/**
	 * Ad type names, where each value equals its field name. invokePlat returns MSTypeRate when
	 * the rate prompt replaces the ad at MSLocationOverBefore, and MSTypeNull at the later Over
	 * locations of that same round.
	 */
	public static final String MSTypeVideoReward = "MSTypeVideoReward";
	public static final String MSTypeInterstitial = "MSTypeInterstitial";
	public static final String MSTypeNative = "MSTypeNative";
	public static final String MSTypeRate = "MSTypeRate";
	public static final String MSTypeVideo = "MSTypeVideo";
	public static final String MSTypeNull = "MSTypeNull";
	
	/**
	 * Level status values read from the status key of an MP_LEVEL_ANALYSIS request and compared
	 * ignoring case, so "msstartlevel" also matches MSStartLevel.
	 */
	public static final String MSStartLevel ="MSStartLevel";
	public static final String MSFailLevel ="MSFailLevel";
	public static final String MSFinishLevel ="MSFinishLevel";
	
	/**
	 * Ad location names sent as the param of MA_SHOWGAMEAD. invokePlat acts only on the three
	 * MSLocationOver values, and any other location returns an empty string.
	 */
	public static final String MSLocationOverBefore ="MSLocationOverBefore";
	public static final String MSLocationOverAfter ="MSLocationOverAfter";
	public static final String MSLocationOverOver ="MSLocationOverOver";
	
	public static final String MSLocationPauseBefore ="MSLocationPauseBefore";
	public static final String MSLocationPauseAfter ="MSLocationPauseAfter";
	public static final String MSLocationPauseOver ="MSLocationPauseOver";
	
	public static final String MSLocationNativeBefore ="MSLocationNativeBefore";
	public static final String MSLocationNativeAfter ="MSLocationNativeAfter";
	public static final String MSLocationNativeOver ="MSLocationNativeOver";
	
	public static final String MSLocationEveryBefore = "MSLocationEveryBefore";
	public static final String MSLocationEveryOver = "MSLocationEveryOver";
	
	
	public static final String MA_BANNER_CENNER_TOP = "0";
	public static final String MA_BANNER_CENNER_BOTTOM = "1";
	
	public static final String TAG = "MetaSDK";
	
	/**
	 * Of the MA codes, only MA_SHOWGAMEAD has a case in invokePlat. The rest reach its default
	 * branch and yield an empty string. The value 11 is not assigned.
	 */
	public static final int MA_SETADLOAD = 1;
	public static final int MA_SETNATIVE_CONFIG = 2;
	public static final int MA_HIDEBANNER = 3;
	public static final int MA_SHOWBANNER = 4;
	public static final int MA_BANNERPOSITION = 5;
	public static final int MA_SHOWGAMEAD = 6;
	public static final int MA_SHOWMOREGAMES = 7;
	public static final int MA_NATIVEICONCACHE = 8;
	public static final int MA_NATIVEICONCLICKED = 9;
	public static final int MA_EXIT = 10;
	public static final int MA_SLENPUSH = 12;
	
	/**
	 * MFB codes run from 768 to 778. None of them has a case in invokePlat, so passing one there
	 * returns an empty string.
	 */
	public static final int MFB_FBLOGIN = 768;
	public static final int MFB_FBLOGOUT = 769;
	public static final int MFB_FBISLOGIN = 770;
	public static final int MFB_FBSHARE = 771;
	public static final int MFB_FBINVITE = 772;
	public static final int MFB_FBGETUSERINFO = 773;
	public static final int MFB_FBGETRANK = 774;
	public static final int MFB_UPLOADSCORE = 775;
	public static final int MFB_UPLOADARCHIVE = 776;
	public static final int MFB_ADDDOWNLOAD = 777;
	public static final int MFB_GETHEADIMGPATH = 778;
	
	/**
	 * MV codes start at 512 and, like the MFB and MR blocks, have no case in invokePlat.
	 */
	public static final int MV_ISREADY_REWARD = 512;
	public static final int MV_SHOW_REWARD = 513;
	public static final int MV_SUCWATCH = 514;
	
	/**
	 * MP codes start at 256, and most are case labels in invokePlat. Two case labels with the same
	 * value will not compile, so a new code needs an unused number. The numbering skips 282 to 287
	 * and 298 to 303.
	 */
	public static final int MP_GETITEMKEY = 256;
	
	public static final int MP_UPLOADSCORE = 257;
	public static final int MP_UPLOADARCHIVE = 258;
	public static final int MP_MOREGAME = 259;
	public static final int MP_SHOWRANK = 260;
	//set the rate dialog setting
	public static final int MP_SHOWRATE = 261;
	public static final int MP_SHOWSHARE = 262;
	public static final int MP_FBLIKE = 263;
	public static final int MP_TWITTERFOLLOW = 264;
	public static final int MP_TWITTERSHARE = 265;
	public static final int MP_GETIEMIKEY = 266;
	public static final int MP_BUY = 267;
	public static final int MP_RESTORE = 268;
	/**
	 * MP_BUY_SUC, MP_BUY_FAIL and MP_RESTORE_SUC have no case in invokePlat, so sending them there
	 * returns an empty string.
	 */
	public static final int MP_BUY_SUC = 269;
	public static final int MP_BUY_FAIL = 270;
	public static final int MP_RESTORE_SUC = 271;
	public static final int MP_REMOVEADS = 272;
	public static final int MP_ISREMOVEADS = 273;
	public static final int MP_VIBRATE = 274;
	//c++ to java GetClimpboard
	public static final int MP_CLIPBOARD = 275;
	//The event count statistics(event string);
	public static final int MP_EVENTCOUNT = 276;
	//Get share-link;
	public static final int MP_GETSHARELINK = 277;
	//GetGetIsChineseResion;
	public static final int MP_GETISCHINESEUSER = 278;
	//Add notification
	public static final int MP_ADD_LOCALNOTICE = 279;
	public static final int MP_REMOVE_LOCALNOTICE = 280;
    public static final int MP_ISOPENMENURATE = 281;
	public static final int MP_GETUSERNAME = 288;
	public static final int MP_GETLEADERSCORE = 289;
	//show all achievement
	public static final int MP_SHOWACHIEVEMENT = 290;
	public static final int MP_ISPOPRATE = 291;
	public static final int MP_GOGLTRACKER = 292;
	public static final int MP_HAVEMOREGAME = 293;
	//get sign in info
	public static final int MP_GAME_SIGN_IN = 294;
	//Get sku detail,if it is bottom product;
	public static final int MP_GETSKUDETAIL = 295;
	//The event count statistics (event string,event count);
	public static final int MP_EVENTCALC = 296;
	//The plugin dealLevel;
	public static final int MP_LEVEL_ANALYSIS = 297;
	public static final int MP_MAIL_US = 304;
	public static final int MP_GET_MAIL_SUBJECT = 305;
	public static final int MP_GET_PARAM_FROM_SERVER = 306;
	//open the url
	public static final int MP_ACTION_URL = 307;
	
	
	/**
	 * MR codes run from 1024 to 1034 and, like MV and MFB, are not handled by invokePlat.
	 */
	public static final int MR_AUTORECORD = 1024;
	public static final int MR_STARTRECORD = 1025;
	public static final int MR_PAUSERECORD = 1026;
	public static final int MR_RESUMERECORD = 1027;
	public static final int MR_STOPRECORD = 1028;
	public static final int MR_PLAYLASTRECORD = 1029;
	
	public static final int MR_CALL_SHOW = 1030;
	public static final int MR_CALL_HIDE = 1031;
	public static final int MR_CALL_SCORE = 1032;
	public static final int MR_CALL_LEVEL = 1033;
	public static final int MR_CALL_PLAYRECORD = 1034;
	
	
	public static final String FacebookAppID = "FacebookAppID";
	
	
	public static final String PRODUCT_ID = "PRODUCT_ID";
	public static final String PRODUCT_ID_AM = "PRODUCT_ID_AM";
	public static final String PRODUCT_EV = "PRODUCT_EV";
	public static final String PRODUCT_IAP_UNCOMSUME = "PRODUCT_IAP_UNCOMSUME";
	public static final String PRODUCT_ID_FB = "PRODUCT_ID_FB";
	public static final String PRODUCT_ID_VG = "PRODUCT_ID_VG";
	public static final String PRODUCT_ID_AC = "PRODUCT_ID_AC";
	public static final String PRODUCT_ID_UM = "PRODUCT_ID_UM";
	public static final String PRODUCT_ID_MQ = "PRODUCT_ID_MQ";
	public static final String PRODUCT_ID_CB = "PRODUCT_ID_CB";
	public static final String PRODUCT_SN_CB = "PRODUCT_SN_CB";
	public static final String PRODUCT_ID_U3 = "PRODUCT_ID_U3";
	
	/**
	 * These name the string resources that MetaBase.initMeta reads through
	 * ResourceHelper.getParamValue into setPauseTimes and setOverTimes. The field name and its
	 * value are both spelled PUASE, and the resource must use that same spelling.
	 */
	public static final String PRODUCT_ADTIME_PUASE = "PRODUCT_ADTIME_PUASE";
	public static final String PRODUCT_ADTIME_OVER = "PRODUCT_ADTIME_OVER";
	
	public static final String PRODUCT_ADJUST = "PRODUCT_ADJUST";
	
	
	
	/**
	 * These pages are opened by MP_FBLIKE and MP_TWITTERFOLLOW through PlatformHelper.openPage.
	 */
	public static final String URL_FBHOME = "http://fbhome.example/page";
	public static final String URL_TWHOME = "http://twhome.example/page";
	
}
