/*
 * Maps an integer channel id to a newly created channel implementation. initImpl switches on the
 * id, compares it with the SdkChannelID constants, and constructs the class paired with the
 * matching label using no arguments. An id that matches no label leaves the result null and logs
 * an error naming that id. ChannelManager calls this once from its constructor and keeps the
 * returned object for all later calls. No state is kept here, and every call builds a fresh
 * instance.
 */
package org.talvedor.sdk.poly;

import android.content.Context;

import org.talvedor.sdk.base.SdkChannelID;
import org.talvedor.sdk.base.impl.SdkImpl0777;
import org.talvedor.sdk.base.impl.SdkImpl28Zhe;
import org.talvedor.sdk.base.impl.SdkImpl29OuEr;
import org.talvedor.sdk.base.impl.SdkImpl3011;
import org.talvedor.sdk.base.impl.SdkImpl3XXY;
import org.talvedor.sdk.base.impl.SdkImpl8U;
import org.talvedor.sdk.base.impl.SdkImpl9123;
import org.talvedor.sdk.base.impl.SdkImpl9199Wan;
import org.talvedor.sdk.base.impl.SdkImpl99ShouYou;
import org.talvedor.sdk.base.impl.SdkImpl9Wan;
import org.talvedor.sdk.base.impl.SdkImplBaiCai;
import org.talvedor.sdk.base.impl.SdkImplBenJiangShan;
import org.talvedor.sdk.base.impl.SdkImplBoBo;
import org.talvedor.sdk.base.impl.SdkImplChuangChao;
import org.talvedor.sdk.base.impl.SdkImplChuangYou;
import org.talvedor.sdk.base.impl.SdkImplDuckGame;
import org.talvedor.sdk.base.impl.SdkImplFeiYu;
import org.talvedor.sdk.base.impl.SdkImplGT;
import org.talvedor.sdk.base.impl.SdkImplGaoYang;
import org.talvedor.sdk.base.impl.SdkImplGuaiWan;
import org.talvedor.sdk.base.impl.SdkImplHaiYang;
import org.talvedor.sdk.base.impl.SdkImplHaiwan;
import org.talvedor.sdk.base.impl.SdkImplHaoChen;
import org.talvedor.sdk.base.impl.SdkImplHaoYu;
import org.talvedor.sdk.base.impl.SdkImplHongMao;
import org.talvedor.sdk.base.impl.SdkImplHuYu;
import org.talvedor.sdk.base.impl.SdkImplHuiShang;
import org.talvedor.sdk.base.impl.SdkImplHunLuo;
import org.talvedor.sdk.base.impl.SdkImplJiGuang;
import org.talvedor.sdk.base.impl.SdkImplJiYu;
import org.talvedor.sdk.base.impl.SdkImplJiaJia;
import org.talvedor.sdk.base.impl.SdkImplJiaoZi;
import org.talvedor.sdk.base.impl.SdkImplJunZi;
import org.talvedor.sdk.base.impl.SdkImplKaQi;
import org.talvedor.sdk.base.impl.SdkImplKuaiChuang;
import org.talvedor.sdk.base.impl.SdkImplKuaiLeXingLian;
import org.talvedor.sdk.base.impl.SdkImplLeDong;
import org.talvedor.sdk.base.impl.SdkImplLeYou;
import org.talvedor.sdk.base.impl.SdkImplLianYunXingYi;
import org.talvedor.sdk.base.impl.SdkImplLingChong;
import org.talvedor.sdk.base.impl.SdkImplLingMi;
import org.talvedor.sdk.base.impl.SdkImplLingXiang;
import org.talvedor.sdk.base.impl.SdkImplMaoMing;
import org.talvedor.sdk.base.impl.SdkImplMiaoQuan;
import org.talvedor.sdk.base.impl.SdkImplNaLan;
import org.talvedor.sdk.base.impl.SdkImplNanJingHongChu;
import org.talvedor.sdk.base.impl.SdkImplNanJingKuChang;
import org.talvedor.sdk.base.impl.SdkImplNanTong92Wan;
import org.talvedor.sdk.base.impl.SdkImplPengKe;
import org.talvedor.sdk.base.impl.SdkImplPianYiWan;
import org.talvedor.sdk.base.impl.SdkImplQingYou;
import org.talvedor.sdk.base.impl.SdkImplRuanTui;
import org.talvedor.sdk.base.impl.SdkImplShouZhiWan;
import org.talvedor.sdk.base.impl.SdkImplSiMo;
import org.talvedor.sdk.base.impl.SdkImplTianYu;
import org.talvedor.sdk.base.impl.SdkImplWeiHu;
import org.talvedor.sdk.base.impl.SdkImplWuLiaoWan;
import org.talvedor.sdk.base.impl.SdkImplXianQu;
import org.talvedor.sdk.base.impl.SdkImplXiaoBingGame;
import org.talvedor.sdk.base.impl.SdkImplXiaoZhi;
import org.talvedor.sdk.base.impl.SdkImplXinDong;
import org.talvedor.sdk.base.impl.SdkImplXiongMao;
import org.talvedor.sdk.base.impl.SdkImplYaoHou;
import org.talvedor.sdk.base.impl.SdkImplYiNiu;
import org.talvedor.sdk.base.impl.SdkImplYiQuWan;
import org.talvedor.sdk.base.impl.SdkImplYiWan;
import org.talvedor.sdk.base.impl.SdkImplYouWan;
import org.talvedor.sdk.base.impl.SdkImplYouXiGou;
import org.talvedor.sdk.base.impl.SdkImplYouXiYa;
import org.talvedor.sdk.base.impl.SdkImplYunLing;
import org.talvedor.sdk.base.impl.SdkImplZhaoShouYou;
import org.talvedor.sdk.base.impl.SdkImplZhongChuang;
import org.talvedor.sdk.base.impl.SdkImplZhongHeng;
import org.talvedor.sdk.base.impl.SdkImplZhongYou;
import org.talvedor.sdk.base.impl.SdkImplZhongYouV2;
import org.talvedor.sdk.base.impl.SdkImplZhuoYue;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.util.Logger;

/**
 * Holds only a static factory and no fields, so it needs no instance, and the class it returns is
 * chosen by channelId alone.
 */
public class ChannelManagerImpl {

    /**
     * 根据channelId实例化相关的实现类，如果没有匹配到相关的channelID，则返回null
     */
    public static CommonInterface initImpl(Context context, int channelId) {
        // Starting at null is what makes an unmatched id pass through default and come back as
        // null.
        CommonInterface impl = null;
        // Java requires every case label to be a compile-time constant and rejects two labels with
        // the same value, so each id selects at most one branch and the order of the cases does
        // not change the result.
        switch (channelId) {
            // Example: if channelId equals SdkChannelID.XXY, control jumps here and impl becomes a
            // new SdkImpl3XXY. The break then leaves the switch, the null check below is skipped,
            // and that object is returned.
            case SdkChannelID.XXY:
                impl = new SdkImpl3XXY();
                // Each break is needed: without it execution falls into the next case, so this
                // branch would go on to build SdkImplJiGuang and overwrite impl, continuing until
                // some break is reached.
                break;
            case SdkChannelID.JI_GUANG:
                impl = new SdkImplJiGuang();
                break;
            case SdkChannelID.Fei_Yu:
                // Constant names mix styles (Fei_Yu, chuangyou, XXY), and Java matches them
                // exactly, so each label must be spelled as declared in SdkChannelID.
                impl = new SdkImplFeiYu();
                break;
            case SdkChannelID.BenJiangShan:
                impl = new SdkImplBenJiangShan();
                break;
            case SdkChannelID.chuangyou:
                impl = new SdkImplChuangYou();
                break;
            case SdkChannelID.duckgame:
                impl = new SdkImplDuckGame();
                break;
            case SdkChannelID.S29_OUER:
                impl = new SdkImpl29OuEr();
                break;
            case SdkChannelID.GAO_YANG:
                impl = new SdkImplGaoYang();
                break;
            case SdkChannelID.HUI_SHANG:
                impl = new SdkImplHuiShang();
                break;
            case SdkChannelID.KUAI_LE_XING_LIAN:
                impl = new SdkImplKuaiLeXingLian();
                break;
            case SdkChannelID.LE_YOU:
                impl = new SdkImplLeYou();
                break;
            case SdkChannelID.NA_LAN:
                impl = new SdkImplNaLan();
                break;
            case SdkChannelID.PIANYIWAN:
                impl = new SdkImplPianYiWan();
                break;
            case SdkChannelID.JUN_ZI:
                impl = new SdkImplJunZi();
                break;
            case SdkChannelID.QING_YOU:
                impl = new SdkImplQingYou();
                break;
            case SdkChannelID.XIAO_BING_GAME:
                impl = new SdkImplXiaoBingGame();
                break;
            case SdkChannelID.XIONG_MAO:
                impl = new SdkImplXiongMao();
                break;
            case SdkChannelID.YI_WAN:
                impl = new SdkImplYiWan();
                break;
            case SdkChannelID.ZHONG_HENG:
                impl = new SdkImplZhongHeng();
                break;
            // ZHONG_YOU and ZHONG_YOU_V2 are separate labels with separate classes; which one is
            // built depends only on the id value.
            case SdkChannelID.ZHONG_YOU:
                impl = new SdkImplZhongYou();
                break;
            case SdkChannelID.ZHONG_YOU_V2:
                impl = new SdkImplZhongYouV2();
                break;
            case SdkChannelID.MAO_MING:
                impl = new SdkImplMaoMing();
                break;
            // Labels refer to constants by name, so their numeric values live in SdkChannelID;
            // renumbering one there changes which id picks this class without any edit here.
            case SdkChannelID.s8U:
                impl = new SdkImpl8U();
                break;
            case SdkChannelID.HAO_CHEN:
                impl = new SdkImplHaoChen();
                break;
            case SdkChannelID.LING_XIANG:
                impl = new SdkImplLingXiang();
                break;
            case SdkChannelID.s28_zhe:
                impl = new SdkImpl28Zhe();
                break;
            case SdkChannelID.s0777:
                impl = new SdkImpl0777();
                break;
            case SdkChannelID.s9123:
                impl = new SdkImpl9123();
                break;
            case SdkChannelID.KA_QI:
                impl = new SdkImplKaQi();
                break;
            case SdkChannelID.BAI_CAI:
                impl = new SdkImplBaiCai();
                break;
            case SdkChannelID.BO_BO:
                impl = new SdkImplBoBo();
                break;
            case SdkChannelID.CHUANG_CHAO:
                impl = new SdkImplChuangChao();
                break;
            case SdkChannelID.YAO_HOU:
                impl = new SdkImplYaoHou();
                break;
            case SdkChannelID.HU_YOU:
                impl = new SdkImplHuYu();
                break;
            case SdkChannelID.HAI_WAN:
                impl = new SdkImplHaiwan();
                break;
            case SdkChannelID.HAI_YANG:
                impl = new SdkImplHaiYang();
                break;
            case SdkChannelID.HONG_MAO:
                impl = new SdkImplHongMao();
                break;
            // The constructors are called with no arguments; the Activity and InitModel reach the
            // channel only later, through ChannelManager.init.
            case SdkChannelID.HUN_LUO:
                impl = new SdkImplHunLuo();
                break;
            case SdkChannelID.JIAJIA:
                impl = new SdkImplJiaJia();
                break;
            case SdkChannelID.TIAN_YU:
                impl = new SdkImplTianYu();
                break;
            case SdkChannelID.s99_SHOU_YOU:
                impl = new SdkImpl99ShouYou();
                break;
            case SdkChannelID.s9_WAN:
                impl = new SdkImpl9Wan();
                break;
            case SdkChannelID.JI_YU:
                impl = new SdkImplJiYu();
                break;
            case SdkChannelID.KUAI_CHUANG:
                impl = new SdkImplKuaiChuang();
                break;
            case SdkChannelID.LE_DONG:
                impl = new SdkImplLeDong();
                break;
            case SdkChannelID.LING_CHONG:
                impl = new SdkImplLingChong();
                break;
            case SdkChannelID.LING_MI:
                impl = new SdkImplLingMi();
                break;
            case SdkChannelID.MIAO_QUAN:
                impl = new SdkImplMiaoQuan();
                break;
            case SdkChannelID.NAN_JING_HONG_CHU:
                impl = new SdkImplNanJingHongChu();
                break;
            case SdkChannelID.NAN_JING_KU_CHANG:
                impl = new SdkImplNanJingKuChang();
                break;
            case SdkChannelID.PENG_KE:
                impl = new SdkImplPengKe();
                // Each call builds a new object even for the same id, so two ChannelManager
                // instances end up holding two separate channel objects.
                break;
            case SdkChannelID.RUAN_TUI:
                impl = new SdkImplRuanTui();
                break;
            case SdkChannelID.SHOU_ZHI_WAN:
                impl = new SdkImplShouZhiWan();
                break;
            case SdkChannelID.WEI_HU:
                impl = new SdkImplWeiHu();
                break;
            case SdkChannelID.XIAO_ZHI:
                impl = new SdkImplXiaoZhi();
                break;
            case SdkChannelID.XIN_DONG:
                impl = new SdkImplXinDong();
                break;
            case SdkChannelID.YI_NIU:
                impl = new SdkImplYiNiu();
                break;
            case SdkChannelID.YI_QU_WAN:
                impl = new SdkImplYiQuWan();
                break;
            case SdkChannelID.YOU_XI_GOU:
                impl = new SdkImplYouXiGou();
                break;
            case SdkChannelID.YUN_LING:
                impl = new SdkImplYunLing();
                break;
            case SdkChannelID.ZHAO_SHOU_YOU:
                // The factory returns the CommonInterface type, so no code here needs to know a
                // class's optional interfaces; ChannelManager discovers IOrder, IActivityCycle and
                // the others later with instanceof.
                impl = new SdkImplZhaoShouYou();
                break;
            case SdkChannelID.ZHONG_CHUANG:
                impl = new SdkImplZhongChuang();
                break;
            case SdkChannelID.ZHUO_YUE:
                impl = new SdkImplZhuoYue();
                break;
            case SdkChannelID.s3011:
                impl = new SdkImpl3011();
                break;
            case SdkChannelID.SI_MO:
                impl = new SdkImplSiMo();
                break;
            case SdkChannelID.NAN_TONG_92_WAN:
                impl = new SdkImplNanTong92Wan();
                break;
            case SdkChannelID.GUAI_WAN:
                impl = new SdkImplGuaiWan();
                break;
            case SdkChannelID.WULIAO_WAN:
                impl = new SdkImplWuLiaoWan();
                break;
            case SdkChannelID.s9199wan:
                impl = new SdkImpl9199Wan();
                break;
            case SdkChannelID.YOU_WAN:
                impl = new SdkImplYouWan();
                break;
            case SdkChannelID.GT:
                impl = new SdkImplGT();
                break;
            case SdkChannelID.JIAO_ZI:
                impl = new SdkImplJiaoZi();
                break;
            case SdkChannelID.XIAN_QU:
                impl = new SdkImplXianQu();
                break;
            case SdkChannelID.YOU_XI_YA:
                impl = new SdkImplYouXiYa();
                break;
            case SdkChannelID.LIAN_YUN_XING_YI:
                impl = new SdkImplLianYunXingYi();
                break;
            // New channels go before default, as an import plus a case that assigns impl and
            // breaks; a constant whose value is already used by another label will not compile.
            case SdkChannelID.HAO_YOU:
                impl = new SdkImplHaoYu();
                break;
            // Reached for any id that no label matches, and impl stays null.
            default:
                break;
        }
        // Only failure is logged; a successful match returns silently, and ChannelManager logs the
        // chosen channel's name and version later, in its init.
        if (impl == null) {
            Logger.e("impl is null，未找到渠道号" + channelId + "，初始化失败！！！");
        }
        // Callers must handle null: ChannelManager keeps this as mCommonInterface and guards only
        // some of its methods against it.
        return impl;
    }

}
