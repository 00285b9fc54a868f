package com.galvivik.rateapplib;

public final class R {
    public static final class drawable {
        public static final int bg_corners_rate=0x7f020041;
        public static final int btn_main=0x7f020047;
        public static final int btn_main_bg=0x7f020049;
        public static final int btn_main_bot=0x7f02004a;
        public static final int btn_main_normal=0x7f02004b;
        public static final int btn_main_pressed=0x7f02004d;
        public static final int star129=0x7f02008e;
    }
    public static final class dimen {
        public static final int big=0x7f070001;
        public static final int corners=0x7f070003;
        public static final int extra=0x7f070004;
        public static final int extra1=0x7f070005;
        public static final int extra1_5=0x7f070006;
        public static final int extra2=0x7f070007;
        public static final int extra2_25=0x7f070008;
        public static final int extra2_5=0x7f070009;
        public static final int extra3=0x7f07000a;
        public static final int extra3_5=0x7f07000c;
        public static final int extra4=0x7f07000d;
        public static final int frame_height=0x7f07000f;
        public static final int frame_width=0x7f070010;
        public static final int medium=0x7f070015;
        public static final int size_scratch=0x7f070017;
        public static final int small=0x7f070018;
        public static final int sub_title=0x7f07001a;
        public static final int title_big=0x7f070022;
        public static final int xsmall=0x7f070023;
    }
    public static final class id {
        public static final int icon=0x7f0c002b;
        public static final int lyLevelCosdmpleted=0x7f0c0075;
        public static final int lyMoreThadsnFive=0x7f0c0076;
        public static final int lyMainRate=0x7f0c0073;
        public static final int scrollPddowerUps=0x7f0c0074;
        public static final int txtScans2=0x7f0c006a;
        public static final int ly_bas678969=0x7f0c0077;
        public static final int imageVirew=0x7f0c0079;
        public static final int imageVir4ew=0x7f0c007a;
        public static final int itmageView=0x7f0c007b;
        public static final int imageVimew=0x7f0c007c;
        public static final int imageVieyw=0x7f0c007d;
        public static final int txtSubTitleScansDialog=0x7f0c0078;
        public static final int lyButtonsRate=0x7f0c007e;
        public static final int lyButtn=0x7f0c007f;
        public static final int btnRateIt=0x7f0c0080;
        public static final int ly_bas7656=0x7f0c0081;
        public static final int btnRateLater=0x7f0c0082;
        public static final int btnRateNo=0x7f0c0083;
    }
    public static final class string {
        public static final int market_amazon_app_url=0x7f060059;
        public static final int market_google_url=0x7f06005a;
        public static final int later=0x7f060033;
        public static final int no_thanks=0x7f060034;
        public static final int rate=0x7f060035;
        public static final int text_info=0x7f060039;
    }
    public static final class layout {
        public static final int dialog_rate=0x7f03001b;
    }
}
