/*
 * Assigns an int id to each channel. The 76 constants run from 0 to 75 with no gaps and no
 * repeats, so one switch or array index can cover them all. Their names are used exactly as
 * written.
 */
package org.talvedor.sdk.base;

public class SdkChannelID {
	/**
	 * These are compile-time constants, so Java copies their values into calling classes;
	 * renumbering one needs every user to be recompiled.
	 */
	public static final int XXY     =0;
	public static final int JI_GUANG =1;
	public static final int Fei_Yu =2;
	public static final int BenJiangShan =3;
	public static final int chuangyou =4;
	public static final int duckgame =5;
	public static final int S29_OUER =6;
	public static final int GAO_YANG=7;
	public static final int HUI_SHANG =8;
	public static final int KUAI_LE_XING_LIAN =9;
	public static final int LE_YOU =10;
	public static final int NA_LAN =11;
	public static final int PIANYIWAN =12;
	public static final int JUN_ZI =13;
	public static final int QING_YOU =14;
	public static final int XIAO_BING_GAME =15;
	public static final int XIONG_MAO =16;
	public static final int YI_WAN =17;
	public static final int ZHONG_HENG =18;
	public static final int ZHONG_YOU =19;
	public static final int ZHONG_YOU_V2 =20;
	public static final int MAO_MING =21;

	/**
	 * Numbering continues directly from 21, keeping the sequence gap-free.
	 */
	public static final int s8U =22;
	public static final int HAO_CHEN =23;
	public static final int LING_XIANG =24;
	public static final int s28_zhe =25;
	public static final int s0777  = 26;
	public static final int s9123  = 27;
	public static final int KA_QI =28;
	public static final int BAI_CAI = 29;
	public static final int BO_BO = 30;
	public static final int CHUANG_CHAO = 31;
	public static final int YAO_HOU = 32;
	public static final int HU_YOU = 33;
	public static final int HAI_WAN = 34;
	public static final int HAI_YANG = 35;
	public static final int HONG_MAO = 36;
	public static final int HUN_LUO = 37;
	public static final int JIAJIA = 38;
	public static final int TIAN_YU = 39;
	public static final int s99_SHOU_YOU = 40;
	public static final int s9_WAN = 41;
	public static final int JI_YU = 42;
	public static final int KUAI_CHUANG = 43;
	public static final int LE_DONG = 44;
	public static final int LING_CHONG = 45;
	public static final int LING_MI = 46;
	public static final int MIAO_QUAN = 47;
	public static final int NAN_JING_HONG_CHU = 48;
	public static final int NAN_JING_KU_CHANG = 49;
	public static final int PENG_KE = 50;
	public static final int RUAN_TUI = 51;
	public static final int SHOU_ZHI_WAN = 52;
	public static final int WEI_HU = 53;
	public static final int XIAO_ZHI = 54;
	public static final int XIN_DONG = 55;
	public static final int YI_NIU = 56;
	public static final int YI_QU_WAN = 57;
	public static final int YOU_XI_GOU = 58;
	public static final int YUN_LING = 59;
	public static final int ZHAO_SHOU_YOU = 60;
	public static final int ZHONG_CHUANG = 61;
	public static final int ZHUO_YUE = 62;
	public static final int s3011 = 63;
	public static final int SI_MO = 64;
	public static final int NAN_TONG_92_WAN = 65;
	public static final int GUAI_WAN = 66;
	public static final int WULIAO_WAN = 67;
	public static final int s9199wan = 68;
	public static final int YOU_WAN = 69;
	public static final int GT = 70;
	public static final int JIAO_ZI = 71;
	
	/**
	 * New ids are added after the current highest, 75, so no existing value changes. Nothing
	 * checks for a repeated number, and a duplicate would compile without error.
	 */
	public static final int XIAN_QU = 72;
	public static final int YOU_XI_YA = 73;
	public static final int LIAN_YUN_XING_YI = 74;
	public static final int HAO_YOU = 75;
}
