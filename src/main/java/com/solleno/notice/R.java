package com.solleno.notice;

import cn.elromex.common.R_Util;

public class R {
    public static final class id {
        /** 公告内容 */
        public static final int notice_text = R_Util.getR_IntValueByClassName("notice_text", "id",AlertDialog_Notice._packageName);
        /** 公告图片 */
        public static final int notice_image = R_Util.getR_IntValueByClassName("notice_image", "id",AlertDialog_Notice._packageName);
        
    }
    
    /** 公告面板 */
    public static final class layout {
        public static final int notice = R_Util.getR_IntValueByClassName("notice", "layout",AlertDialog_Notice._packageName);
    }
    
}
