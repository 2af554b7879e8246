package com.e23.sjjn;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040001;
        public static final int newslist_item_bg_normal=0x7f040002;
        public static final int newslist_item_bg_press=0x7f040003;
        public static final int list_item_line=0x7f040004;
        public static final int lvdivider=0x7f040005;
        public static final int trans=0x7f040006;
        public static final int topbg=0x7f040007;
        public static final int mainbg=0x7f040008;
        public static final int grid_item_press=0x7f040009;
        public static final int griditems_bg=0x7f04000a;
        public static final int commo_text_color=0x7f04000b;
        public static final int line=0x7f04000c;
        public static final int white=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bg_gv=0x7f020001;
        public static final int caizhengjinrong=0x7f020002;
        public static final int dashuju=0x7f020003;
        public static final int gdp=0x7f020004;
        public static final int gongye=0x7f020005;
        public static final int grid_item_bg=0x7f020006;
        public static final int guoneiwaimaoyi=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int list_item_bg=0x7f020009;
        public static final int list_item_r=0x7f02000a;
        public static final int loadimg=0x7f02000b;
        public static final int minshengwujia=0x7f02000c;
        public static final int progressbar=0x7f02000d;
        public static final int quanguozhibiao=0x7f02000e;
        public static final int quanshengzhibiao=0x7f02000f;
        public static final int shijiezhibiao=0x7f020010;
        public static final int sjjn=0x7f020011;
        public static final int sjsm=0x7f020012;
        public static final int slid=0x7f020013;
        public static final int tablecell=0x7f020014;
        public static final int touzi=0x7f020015;
    }
    public static final class id {
        public static final int backbtn=0x7f08000a;
        public static final int dashuju=0x7f080000;
        public static final int gv=0x7f080001;
        public static final int loadimg=0x7f080003;
        public static final int loadprogressbar=0x7f080005;
        public static final int loadtxt=0x7f080004;
        public static final int lv=0x7f08000c;
        public static final int name=0x7f080008;
        public static final int sjsm=0x7f08000d;
        public static final int tablecell=0x7f080009;
        public static final int title=0x7f08000b;
        public static final int wv=0x7f08000e;
        public static final int refreshlayout=0x7f080002;
        public static final int iv=0x7f080010;
        public static final int tv=0x7f08000f;
        public static final int itemImage=0x7f080007;
        public static final int txt=0x7f080006;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int emgrid_item=0x7f030001;
        public static final int list_item=0x7f030002;
        public static final int lists=0x7f030003;
        public static final int show=0x7f030004;
        public static final int sjsm=0x7f030005;
        public static final int slide=0x7f030006;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int regetdata=0x7f060003;
        public static final int clictwicequit=0x7f060004;
        public static final int txt=0x7f060005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
