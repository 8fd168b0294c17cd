package org.talvedor.sdk.poly;

import android.content.Context;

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
 * Maps the numeric channel id read from the manifest metadata to its implementation class. The
 * class holds no state of its own.
 */
public class ChannelManagerImpl {

    /**
     * 根据channelId实例化相关的实现类，如果没有匹配到相关的channelID，则返回null
     */
    public static CommonInterface initImpl(Context context, int channelId) {
        // Stays null unless one of the cases below matches.
        CommonInterface impl = null;
        // Each id is a fixed contract with the channel id configured in packaged builds.
        // Renumbering a case makes an existing build load a different channel. Java rejects
        // duplicate case labels, so one id can never select two classes. Ids currently run without
        // gaps from 0 to 75. A new channel takes the next free id, 76, and needs its import added
        // above.
        switch (channelId) {
            // Id 0 is a real channel, not an unset marker, so it selects SdkImpl3XXY like any
            // other match.
            case 0:
                // Every call builds a new instance and nothing is cached. The caller must keep the
                // returned object, as ChannelManager does in its field.
                impl = new SdkImpl3XXY();
                break;
            case 1:
                impl = new SdkImplJiGuang();
                break;
            case 2:
                impl = new SdkImplFeiYu();
                break;
            case 3:
                impl = new SdkImplBenJiangShan();
                break;
            case 4:
                impl = new SdkImplChuangYou();
                break;
            case 5:
                impl = new SdkImplDuckGame();
                break;
            case 6:
                impl = new SdkImpl29OuEr();
                break;
            case 7:
                impl = new SdkImplGaoYang();
                break;
            case 8:
                impl = new SdkImplHuiShang();
                break;
            case 9:
                impl = new SdkImplKuaiLeXingLian();
                break;
            case 10:
                impl = new SdkImplLeYou();
                break;
            case 11:
                impl = new SdkImplNaLan();
                break;
            case 12:
                impl = new SdkImplPianYiWan();
                break;
            case 13:
                impl = new SdkImplJunZi();
                break;
            case 14:
                impl = new SdkImplQingYou();
                break;
            case 15:
                impl = new SdkImplXiaoBingGame();
                break;
            case 16:
                impl = new SdkImplXiongMao();
                break;
            case 17:
                impl = new SdkImplYiWan();
                break;
            case 18:
                impl = new SdkImplZhongHeng();
                break;
            case 19:
                impl = new SdkImplZhongYou();
                break;
            // ZhongYou and ZhongYouV2 have separate ids. Moving a build to the second one means
            // changing its configured id from 19 to 20.
            case 20:
                impl = new SdkImplZhongYouV2();
                break;
            case 21:
                impl = new SdkImplMaoMing();
                break;
            case 22:
                impl = new SdkImpl8U();
                break;
            case 23:
                impl = new SdkImplHaoChen();
                break;
            case 24:
                impl = new SdkImplLingXiang();
                break;
            case 25:
                impl = new SdkImpl28Zhe();
                break;
            case 26:
                impl = new SdkImpl0777();
                break;
            case 27:
                impl = new SdkImpl9123();
                break;
            case 28:
                impl = new SdkImplKaQi();
                break;
            case 29:
                impl = new SdkImplBaiCai();
                break;
            case 30:
                impl = new SdkImplBoBo();
                break;
            case 31:
                impl = new SdkImplChuangChao();
                break;
            case 32:
                impl = new SdkImplYaoHou();
                break;
            case 33:
                impl = new SdkImplHuYu();
                break;
            case 34:
                impl = new SdkImplHaiwan();
                break;
            case 35:
                impl = new SdkImplHaiYang();
                break;
            case 36:
                impl = new SdkImplHongMao();
                break;
            case 37:
                impl = new SdkImplHunLuo();
                break;
            case 38:
                impl = new SdkImplJiaJia();
                break;
            case 39:
                impl = new SdkImplTianYu();
                break;
            case 40:
                impl = new SdkImpl99ShouYou();
                break;
            case 41:
                impl = new SdkImpl9Wan();
                break;
            case 42:
                impl = new SdkImplJiYu();
                break;
            case 43:
                impl = new SdkImplKuaiChuang();
                break;
            case 44:
                impl = new SdkImplLeDong();
                break;
            case 45:
                impl = new SdkImplLingChong();
                break;
            case 46:
                impl = new SdkImplLingMi();
                break;
            case 47:
                impl = new SdkImplMiaoQuan();
                break;
            case 48:
                impl = new SdkImplNanJingHongChu();
                break;
            case 49:
                impl = new SdkImplNanJingKuChang();
                break;
            case 50:
                impl = new SdkImplPengKe();
                break;
            case 51:
                impl = new SdkImplRuanTui();
                break;
            case 52:
                impl = new SdkImplShouZhiWan();
                break;
            case 53:
                impl = new SdkImplWeiHu();
                break;
            case 54:
                impl = new SdkImplXiaoZhi();
                break;
            case 55:
                impl = new SdkImplXinDong();
                break;
            case 56:
                impl = new SdkImplYiNiu();
                break;
            case 57:
                impl = new SdkImplYiQuWan();
                break;
            case 58:
                impl = new SdkImplYouXiGou();
                break;
            case 59:
                impl = new SdkImplYunLing();
                break;
            case 60:
                impl = new SdkImplZhaoShouYou();
                break;
            case 61:
                impl = new SdkImplZhongChuang();
                break;
            case 62:
                impl = new SdkImplZhuoYue();
                break;
            case 63:
                impl = new SdkImpl3011();
                break;
            case 64:
                impl = new SdkImplSiMo();
                break;
            case 65:
                impl = new SdkImplNanTong92Wan();
                break;
            case 66:
                impl = new SdkImplGuaiWan();
                break;
            case 67:
                impl = new SdkImplWuLiaoWan();
                break;
            case 68:
                impl = new SdkImpl9199Wan();
                break;
            case 69:
                impl = new SdkImplYouWan();
                break;
            case 70:
                impl = new SdkImplGT();
                break;
            case 71:
                impl = new SdkImplJiaoZi();
                break;
            case 72:
                impl = new SdkImplXianQu();
                break;
            case 73:
                impl = new SdkImplYouXiYa();
                break;
            case 74:
                impl = new SdkImplLianYunXingYi();
                break;
            case 75:
                impl = new SdkImplHaoYu();
                break;
            // Any other id, including negative values or values above 75, falls through here and
            // leaves impl null.
            default:
                break;
        }
        // The failure is only logged here. The caller gets null and must handle it, as
        // ChannelManager does by showing a toast from init and login.
        if (impl == null) {
            Logger.e("impl is null，未找到渠道号" + channelId + "，初始化失败！！！");
        }
        // Null means no channel was found. A non-null result is a fresh object whose init is
        // called later through ChannelManager.
        return impl;
    }

}
