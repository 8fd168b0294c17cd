package com.mj.mj.r;

/**
 * The demo's button ids, which MainActivity.onClick switches on; the same values are fixed in
 * res/values/ids.xml, so each button reaches its case.
 */
public final class R {
    public static final class layout {
        /** port_user_login: 登录 */
        public static final int tysdkn_login_dialog_detection_list = 0x7f0b0001;
        /** port_user_switch: 切换账号 */
        public static final int tysdkn_main_f_adapter_item_2 = 0x7f0b0002;
        /** port_user_logout: 退出账号 */
        public static final int tysdkn_login_dialog_game_notice = 0x7f0b0003;
        /** port_user_create_role: 创建角色 */
        public static final int tysdkn_login_dialog_account_list_item = 0x7f0b0004;
        /** port_user_role_login: 角色登录 */
        public static final int tysdkn_main_f = 0x7f0b0005;
        /** port_user_role_level_up: 角色升级 */
        public static final int tysdkn_logout_dialog = 0x7f0b0006;
        /** port_user_show_float: 显示浮窗 */
        public static final int tysdkn_main_f_adapter_item = 0x7f0b0007;
        /** port_user_hide_float: 隐藏浮窗 */
        public static final int tysdkn_login_dialog_auto = 0x7f0b0008;
        /** port_real_name: 实名认证 */
        public static final int tysdkn_login_dialog_account_list = 0x7f0b0009;
        /** port_user_pay: 支付 */
        public static final int tysdkn_logining_dialog = 0x7f0b000a;
        /** port_exit: 退出游戏 */
        public static final int tysdkn_login_dialog = 0x7f0b000b;
    }
}
